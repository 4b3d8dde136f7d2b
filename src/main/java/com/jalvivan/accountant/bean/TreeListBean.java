package com.jalvivan.accountant.bean;

/**
 * Tree under one course: the course node and its lessons.
 */
public class TreeListBean {
    private TreeListInfo param;

    public void setParam(TreeListInfo param) {
        this.param = param;
    }

    public static class TreeListInfo {
        private String parentId;

        public TreeListInfo(String parentId) {
            this.parentId = parentId;
        }
    }
}
