package com.jalvivan.accountant.response;

/**
 * Latest graphic entries of the home screen.
 */
public class ResListResponse extends VideoCourseResponse {
}
