/*
 * Sends the version check to the server and gives the reply, or the error text, to the view. Each
 * call builds its ApiService from RetrofitUtils and applies the RxSchedulers.io_main transformer.
 * It then binds the subscription to the view's lifecycle with AutoDispose, so the view is not
 * called after that lifecycle ends. The inherited mView must be set and must be a LifecycleOwner
 * before settingVersion runs, or the cast throws.
 */
package com.jalvivan.accountant.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.jalvivan.accountant.base.BaseApplication;
import com.jalvivan.accountant.base.BaseMvpPresenter;
import com.jalvivan.accountant.bean.VersionUpdataBean;
import com.jalvivan.accountant.http.DefaultObserver;
import com.jalvivan.accountant.http.RetrofitUtils;
import com.jalvivan.accountant.http.RxSchedulers;
import com.jalvivan.accountant.response.VersionUpdataResponse;
import com.jalvivan.accountant.service.ApiService;
import com.jalvivan.accountant.ui.fragment.contract.MineFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Presenter of the mine screen: the version check.
 */
public class MineFragmentPresenter extends BaseMvpPresenter<MineFragmentContract.View> implements MineFragmentContract.Presenter {

    @Inject
    public MineFragmentPresenter() {
    }

    @Override
    public void settingVersion(VersionUpdataBean versionUpdataBean) {
        // The order matters: the scheduler transformer comes before the AutoDispose binding, and
        // subscribe is last, so the request starts only once it is bound to the lifecycle.
        RetrofitUtils.getInstance().create(ApiService.class)
                .settingVersion(versionUpdataBean)
                .compose(RxSchedulers.<VersionUpdataResponse>io_main())
                .as(AutoDispose.<VersionUpdataResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(VersionUpdataResponse response) {
                        // The whole response goes to the view, which decides what to do with the
                        // version data.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Only the message reaches the view; the Throwable is dropped here.
                        mView.httpError(errorMsg);
                    }
                });
    }
}
