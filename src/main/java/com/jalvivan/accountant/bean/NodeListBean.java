package com.jalvivan.accountant.bean;

/**
 * Node-list request; it carries no filter.
 */
public class NodeListBean {
}
