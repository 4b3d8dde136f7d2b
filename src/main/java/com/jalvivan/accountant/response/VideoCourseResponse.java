/*
 * Shared page shape: ResListResponse, ResVideoListResponse, ResListBySubResponse and
 * ProfessionalEditionResponse extend it without adding fields. All four therefore read the same
 * list of VideoCourseBean.
 */
package com.jalvivan.accountant.response;

import com.jalvivan.accountant.base.BaseResponse;

import java.util.List;

/**
 * A page of courses or entries.
 */
public class VideoCourseResponse extends BaseResponse {
    /**
     * Null when the reply carries no list key, so an empty page must be checked for both null and
     * size 0.
     */
    private List<VideoCourseBean> list;

    public List<VideoCourseBean> getList() {
        return list;
    }

    /**
     * createTime stays a string exactly as sent. viewTimes and starTimes read 0 when absent, and
     * the missing strings read null.
     */
    public static class VideoCourseBean {
        private String id;
        private String name;
        private String coverImgUrl;
        private String createTime;
        private int viewTimes;
        private int starTimes;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getViewTimes() {
            return viewTimes;
        }

        public int getStarTimes() {
            return starTimes;
        }
    }
}
