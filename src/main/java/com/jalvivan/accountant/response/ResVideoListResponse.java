package com.jalvivan.accountant.response;

/**
 * Video courses of the home screen.
 */
public class ResVideoListResponse extends VideoCourseResponse {
}
