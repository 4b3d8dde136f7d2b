package com.jalvivan.accountant.bean;

/**
 * Version check request with the installed version code.
 */
public class VersionUpdataBean {
    private int versionCode;

    public VersionUpdataBean(int versionCode) {
        this.versionCode = versionCode;
    }
}
