package com.jalvivan.accountant.response;

import com.jalvivan.accountant.base.BaseResponse;

import java.util.List;

/**
 * The user's records of one kind (favourites, learning records, notes, shares): each names the
 * entry and how to open it.
 */
public class NoteListResponse extends BaseResponse {
    private List<NoteListInfo> list;

    public List<NoteListInfo> getList() {
        return list;
    }

    public static class NoteListInfo {
        private String resId;
        private String name;
        private String detail;
        private String parentId;
        private int resType;
        private int pos;

        public String getResId() {
            return resId;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getParentId() {
            return parentId;
        }

        public int getResType() {
            return resType;
        }

        public int getPos() {
            return pos;
        }
    }
}
