package com.jalvivan.accountant.response;

/**
 * Trial courses of the home screen.
 */
public class ProfessionalEditionResponse extends VideoCourseResponse {
}
