package com.jalvivan.accountant.bean;

/**
 * Favourite toggle: isEnshrine 1 adds the entry to the favourites, 2 removes it.
 */
public class EnshrineBean {
    private EnshrineInfo param;

    public void setParam(EnshrineInfo param) {
        this.param = param;
    }

    public static class EnshrineInfo {
        private String resId;
        private int isEnshrine;

        public EnshrineInfo(String resId, int isEnshrine) {
            this.resId = resId;
            this.isEnshrine = isEnshrine;
        }
    }
}
