package com.jalvivan.accountant.bean;

/**
 * Membership payment: the chosen plan and the channel (1 WeChat, 2 Alipay).
 */
public class PayBean {
    private PayInfo param;

    public void setParam(PayInfo param) {
        this.param = param;
    }

    public static class PayInfo {
        private String planId;
        private int payType;

        public PayInfo(String planId, int payType) {
            this.planId = planId;
            this.payType = payType;
        }
    }
}
