/*
 * Version-check reply. result is null when the reply omits it, so getResult needs a null check.
 */
package com.jalvivan.accountant.response;

import com.jalvivan.accountant.base.BaseResponse;

/**
 * The latest version of the app and where to download it.
 */
public class VersionUpdataResponse extends BaseResponse {
    private VersionInfo result;

    public VersionInfo getResult() {
        return result;
    }

    public static class VersionInfo {
        /**
         * Numeric counterpart of the versionCode sent in VersionUpdataBean, and 0 when absent.
         * versionName is the readable form, and apkUrl is where the package is fetched from.
         */
        private int versionCode;
        private String versionName;
        private String apkUrl;
        private String content;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
