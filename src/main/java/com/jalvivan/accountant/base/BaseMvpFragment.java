/*
 * Fragment counterpart of BaseMvpActivity, with the work done in onCreateView. Binding, injection
 * and attach therefore repeat each time the view is rebuilt while the fragment itself survives.
 * Views are unbound in onDestroyView, but the presenter is detached only in onDestroy.
 */
package com.jalvivan.accountant.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivan.accountant.di.component.DaggerFragmentComponent;
import com.jalvivan.accountant.di.component.FragmentComponent;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the layout, binds the views, injects and attaches the presenter, then hands over to
 * initViewAndData, each time the view is created.
 */
public abstract class BaseMvpFragment<P extends BaseMvpPresenter> extends Fragment {
    @Inject
    protected P mPresenter;
    private BaseActivity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity. getBindingActivity returns
        // null until this has run.
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Here injection follows view binding, the reverse of BaseMvpActivity. It must set
        // mPresenter before attachView, or that call throws NullPointerException.
        initInject();
        mPresenter.attachView((BaseMvpCallback) this);
        initViewAndData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // mPresenter stays null when the fragment is destroyed without its view ever being
        // created, so the check avoids a NullPointerException.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected BaseActivity getBindingActivity() {
        return mActivity;
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.create();
    }

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initViewAndData();
}
