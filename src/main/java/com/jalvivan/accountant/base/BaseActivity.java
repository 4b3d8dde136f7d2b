/*
 * Fixes the start-up order for every screen built on it: layout, then view binding, then subclass
 * setup, so initViewAndData can already use the bound fields. The binding is undone in onDestroy.
 */
package com.jalvivan.accountant.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views and hands over to initViewAndData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // content view that call installs.
        unbinder = ButterKnife.bind(this);
        initViewAndData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; unbinder is only set in onCreate, so this relies on
        // onCreate having completed.
        unbinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initViewAndData();
}
