/*
 * Login reply parsed by Gson, with the account data under the result key. result stays null when
 * the reply omits that key, so check isSuccess or null before reading it.
 */
package com.jalvivan.accountant.response;

import com.jalvivan.accountant.base.BaseResponse;

/**
 * The logged-in user's account: token and membership.
 */
public class LoginResponse extends BaseResponse {
    private UserInfo result;

    public UserInfo getResult() {
        return result;
    }

    /**
     * Every field is kept as a string, including level, dueTime and isOpenMember. Callers must
     * compare or parse them as text.
     */
    public static class UserInfo {
        private String token;
        private String account;
        private String nickName;
        private String headImg;
        private String level;
        private String dueTime;
        private String isOpenMember;

        /**
         * No setters: these values change only when a new reply is parsed into a new object.
         */
        public String getToken() {
            return token;
        }

        public String getAccount() {
            return account;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getLevel() {
            return level;
        }

        public String getDueTime() {
            return dueTime;
        }

        public String getIsOpenMember() {
            return isOpenMember;
        }
    }
}
