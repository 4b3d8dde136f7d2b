/*
 * Gson body whose note fields sit under a param key. Both values are fixed once in the NoteInfo
 * constructor, and neither has a getter.
 */
package com.jalvivan.accountant.bean;

/**
 * Saves the user's note on one entry.
 */
public class NoteBean {
    private NoteInfo param;

    public void setParam(NoteInfo param) {
        this.param = param;
    }

    public static class NoteInfo {
        private String resId;
        private String content;

        public NoteInfo(String resId, String content) {
            this.resId = resId;
            this.content = content;
        }
    }
}
