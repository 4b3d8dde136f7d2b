package com.jalvivan.accountant.response;

/**
 * Graphic entries under one chapter.
 */
public class ResListBySubResponse extends VideoCourseResponse {
}
