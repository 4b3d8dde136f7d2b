package com.jalvivan.accountant.base;

/**
 * Holds the view that the presenter's replies go to, between attachView and detachView.
 */
public class BaseMvpPresenter<V extends BaseMvpCallback> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
