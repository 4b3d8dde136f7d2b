package com.jalvivan.accountant.bean;

/**
 * Trial courses request: how many to show (0 for all).
 */
public class ProfessionalEditionBean {
    private int pageSize;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
