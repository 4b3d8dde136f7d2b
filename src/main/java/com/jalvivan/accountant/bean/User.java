package com.jalvivan.accountant.bean;

/**
 * Login request: account (phone number) and password.
 */
public class User {
    private String account;
    private String password;

    public User(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
