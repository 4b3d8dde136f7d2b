package com.jalvivan.accountant.base;

/**
 * Marks a view that a presenter calls back.
 */
public interface BaseMvpCallback {
}
