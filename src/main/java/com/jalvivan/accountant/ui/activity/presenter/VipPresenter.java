/*
 * Fetches the membership plan list and submits payments for the membership screen. Each call
 * builds an ApiService proxy from the RetrofitUtils singleton, composes it with
 * RxSchedulers.io_main, and ties the subscription to the view's lifecycle through AutoDispose. For
 * that reason mView must already be attached and must be a LifecycleOwner, or the cast throws.
 * Replies go to the view's httpCallback overload for their static type, and failures go to
 * httpError with the observer's message. The presenter keeps no state of its own between calls.
 */
package com.jalvivan.accountant.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.jalvivan.accountant.base.BaseApplication;
import com.jalvivan.accountant.base.BaseMvpPresenter;
import com.jalvivan.accountant.bean.PayBean;
import com.jalvivan.accountant.http.DefaultObserver;
import com.jalvivan.accountant.http.RetrofitUtils;
import com.jalvivan.accountant.http.RxSchedulers;
import com.jalvivan.accountant.response.AccountInformationResponse;
import com.jalvivan.accountant.response.VipListResponse;
import com.jalvivan.accountant.service.ApiService;
import com.jalvivan.accountant.ui.activity.contract.VipContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Presenter of the membership screen: plans and payment.
 */
public class VipPresenter extends BaseMvpPresenter<VipContract.View> implements VipContract.Presenter {

    @Inject
    public VipPresenter() {
    }

    @Override
    public void getVipList() {
        // The AndroidLifecycleScopeProvider scope ends at the lifecycle event that matches the one
        // current when subscribing, and a reply arriving after that is dropped.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getVipList()
                .compose(RxSchedulers.<VipListResponse>io_main())
                .as(AutoDispose.<VipListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VipListResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(VipListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void pay(PayBean payBean) {
        // The payment reply is typed as AccountInformationResponse, so the view receives it
        // through that httpCallback overload. A failed payment reaches only httpError.
        RetrofitUtils.getInstance().create(ApiService.class)
                .pay(payBean)
                .compose(RxSchedulers.<AccountInformationResponse>io_main())
                .as(AutoDispose.<AccountInformationResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(AccountInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }
}
