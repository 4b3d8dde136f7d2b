/*
 * Holds the membership-plan list from the plan request. VipInfo has only getters, so its values
 * come from deserializing the server reply and the screen treats them as read-only.
 */
package com.jalvivan.accountant.response;

import com.jalvivan.accountant.base.BaseResponse;

import java.util.List;

/**
 * Membership plans: type yjhy (lifetime), ndhy (year) or ydhy (month).
 */
public class VipListResponse extends BaseResponse {
    /**
     * Null when the reply carries no list, so callers check it before iterating.
     */
    private List<VipInfo> list;

    public List<VipInfo> getList() {
        return list;
    }

    public static class VipInfo {
        private String id;
        private String type;
        private String name;
        /**
         * Prices stay strings and are shown as sent, after a currency sign.
         */
        private String price;
        private String originalPrice;
        private String tag;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getTag() {
            return tag;
        }
    }
}
