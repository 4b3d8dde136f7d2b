package com.jalvivan.accountant.response;

/**
 * The current account, as refreshed from the server or after a payment.
 */
public class AccountInformationResponse extends LoginResponse {
}
