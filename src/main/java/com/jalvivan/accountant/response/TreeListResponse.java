/*
 * Flat list of course-tree nodes parsed by Gson. Nodes point to their parent through parentId, and
 * level separates chapters from lessons. KcmlChapterBean holds a chapter together with a list of
 * these nodes.
 */
package com.jalvivan.accountant.response;

import com.jalvivan.accountant.base.BaseResponse;

import java.util.List;

/**
 * Course tree nodes: level 2 chapters and level 3 lessons.
 */
public class TreeListResponse extends BaseResponse {
    /**
     * Null, not empty, when the reply has no list key.
     */
    private List<TreeListResponseInfo> list;

    public List<TreeListResponseInfo> getList() {
        return list;
    }

    public static class TreeListResponseInfo {
        private String id;
        private String parentId;
        private String name;
        private int level;
        private int orderNo;
        /**
         * The only mutable field: a selection flag that is false unless the reply carries select
         * or setSelect changes it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
