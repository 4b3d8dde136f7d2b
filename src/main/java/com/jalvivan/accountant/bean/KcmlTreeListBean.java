package com.jalvivan.accountant.bean;

/**
 * Catalogue tree of one tab: the tab's type ("1", "2", "3") and the resource type (0 video).
 */
public class KcmlTreeListBean {
    private KcmlTreeListInfo param;

    public void setParam(KcmlTreeListInfo param) {
        this.param = param;
    }

    public static class KcmlTreeListInfo {
        private String type;
        private int resType;

        public KcmlTreeListInfo(String type, int resType) {
            this.type = type;
            this.resType = resType;
        }
    }
}
