package com.jalvivan.accountant.bean;

/**
 * Report of a completed share of one entry.
 */
public class ShareBean {
    private ShareInfo param;

    public void setParam(ShareInfo param) {
        this.param = param;
    }

    public static class ShareInfo {
        private String resId;

        public ShareInfo(String resId) {
            this.resId = resId;
        }
    }
}
