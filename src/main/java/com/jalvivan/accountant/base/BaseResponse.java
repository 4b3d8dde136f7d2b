package com.jalvivan.accountant.base;

/**
 * Common reply of the course server: code "0" means success, msg explains a refusal.
 */
public class BaseResponse {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
