/*
 * Request body serialized by Gson from its fields, so the field names become the JSON keys. It has
 * setters only and is never read back through this class.
 */
package com.jalvivan.accountant.bean;

/**
 * Paged course-tree request: page number, page size and the filters in param.
 */
public class CourseTreeBean {
    /**
     * A page number or size that is never set goes out as 0. A param that is never set stays null,
     * and Gson leaves null fields out by default.
     */
    private int pageNum;
    private int pageSize;
    private CourseTreeInfo param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(CourseTreeInfo param) {
        this.param = param;
    }

    /**
     * Filter object sent under the param key; resType and level also go out as 0 when unset.
     */
    public static class CourseTreeInfo {
        private int resType;
        private int level;

        public void setResType(int resType) {
            this.resType = resType;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
