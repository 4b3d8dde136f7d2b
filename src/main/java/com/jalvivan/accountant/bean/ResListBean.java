package com.jalvivan.accountant.bean;

/**
 * Paged list request of the home screen's lists.
 */
public class ResListBean {
    private int pageNum;
    private int pageSize;

    public ResListBean(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
