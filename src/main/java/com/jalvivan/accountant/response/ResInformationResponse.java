/*
 * Single-entry reply parsed by Gson. result stays null when the reply has no result key, so
 * callers need a null check before reading the entry.
 */
package com.jalvivan.accountant.response;

import com.jalvivan.accountant.base.BaseResponse;

/**
 * Details of one entry, as seen by the requesting user.
 */
public class ResInformationResponse extends BaseResponse {
    /**
     * Holds one entry, not a list, even though the reply type extends the common BaseResponse.
     */
    private ResInformationInfo result;

    public ResInformationInfo getResult() {
        return result;
    }

    /**
     * Read-only after parsing, so a value changes only when a new reply is fetched. Strings absent
     * from the reply read null. starTimes, starType and resTime read 0.
     */
    public static class ResInformationInfo {
        private String id;
        private String name;
        private String detail;
        private String resContent;
        private String coverImgUrl;
        private String resStatus;
        private int starTimes;
        private int starType;
        private int resTime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getResContent() {
            return resContent;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getResStatus() {
            return resStatus;
        }

        public int getStarTimes() {
            return starTimes;
        }

        public int getStarType() {
            return starType;
        }

        public int getResTime() {
            return resTime;
        }
    }
}
