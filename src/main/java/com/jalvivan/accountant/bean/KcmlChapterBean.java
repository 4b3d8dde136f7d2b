/*
 * Holds a chapter node's own fields plus the lesson nodes given to it through setList. The lessons
 * use the same node type that TreeListResponse parses.
 */
package com.jalvivan.accountant.bean;

import com.jalvivan.accountant.response.TreeListResponse;

import java.util.List;

/**
 * A catalogue chapter (level 2) with its lessons (level 3).
 */
public class KcmlChapterBean {
    /**
     * Stored by the constructor but has no getter, so callers cannot read it back.
     */
    private int level;
    private String name;
    private int orderNo;
    private String id;
    /**
     * Null until setList is called, so a fresh chapter reports null rather than an empty list.
     * getList returns the very list object that was passed in.
     */
    private List<TreeListResponse.TreeListResponseInfo> list;

    public KcmlChapterBean(int level, String name, int orderNo, String id) {
        this.level = level;
        this.name = name;
        this.orderNo = orderNo;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getId() {
        return id;
    }

    public List<TreeListResponse.TreeListResponseInfo> getList() {
        return list;
    }

    public void setList(List<TreeListResponse.TreeListResponseInfo> list) {
        this.list = list;
    }
}
