/*
 * Adds a presenter to BaseActivity. The subclass injects it in initInject, and it is attached
 * before the layout is set up. It is detached before the views are unbound, so it holds the screen
 * only while the screen lives.
 */
package com.jalvivan.accountant.base;

import android.os.Bundle;

import com.jalvivan.accountant.di.component.ActivityComponent;
import com.jalvivan.accountant.di.component.DaggerActivityComponent;

import javax.inject.Inject;

/**
 * Injects the presenter and attaches this screen to it before the views are set up.
 */
public abstract class BaseMvpActivity<P extends BaseMvpPresenter> extends BaseActivity {
    @Inject
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so injection happens before setContentView and before
        // initViewAndData. initInject must set mPresenter, or attachView below throws
        // NullPointerException.
        initInject();
        // The cast requires the concrete screen to implement BaseMvpCallback; otherwise it throws
        // ClassCastException.
        mPresenter.attachView((BaseMvpCallback) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    protected ActivityComponent getActivityComponent() {
        // Returns a new, stateless component on every call.
        return DaggerActivityComponent.create();
    }

    protected abstract void initInject();
}
