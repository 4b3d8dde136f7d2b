package com.jalvivan.accountant.bean;

/**
 * Course-tree request of the catalogue tabs; it carries no filter.
 */
public class KcmlBean {
}
