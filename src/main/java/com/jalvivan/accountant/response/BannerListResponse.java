/*
 * Gson fills these fields from reply keys that match the field names. A missing list stays null
 * rather than empty, and missing banner fields read as null.
 */
package com.jalvivan.accountant.response;

import com.jalvivan.accountant.base.BaseResponse;

import java.util.List;

/**
 * Home banners: image, link and title.
 */
public class BannerListResponse extends BaseResponse {
    private List<BannerInfo> list;

    public List<BannerInfo> getList() {
        return list;
    }

    /**
     * Read-only: Gson sets the fields by reflection, and there are no setters.
     */
    public static class BannerInfo {
        private String imgUrl;
        private String linkUrl;
        private String title;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
