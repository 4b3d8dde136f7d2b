/*
 * Issues the three catalogue requests for CutTheHitFragmentContract.View: a course tree from a
 * KcmlBean, a tree list from a KcmlTreeListBean and a node list from a NodeListBean. Each builds
 * its ApiService proxy from the RetrofitUtils singleton, composes RxSchedulers.io_main and binds
 * the subscription to the view's lifecycle, so mView must be attached and must be a
 * LifecycleOwner. Replies go to the httpCallback overload for their static type, and failures go
 * to httpError. The presenter holds no state, so the calls are independent and it does not order
 * their replies.
 */
package com.jalvivan.accountant.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.jalvivan.accountant.base.BaseApplication;
import com.jalvivan.accountant.base.BaseMvpPresenter;
import com.jalvivan.accountant.bean.KcmlBean;
import com.jalvivan.accountant.bean.KcmlTreeListBean;
import com.jalvivan.accountant.bean.NodeListBean;
import com.jalvivan.accountant.http.DefaultObserver;
import com.jalvivan.accountant.http.RetrofitUtils;
import com.jalvivan.accountant.http.RxSchedulers;
import com.jalvivan.accountant.response.NodeListResponse;
import com.jalvivan.accountant.response.TreeListResponse;
import com.jalvivan.accountant.response.VideoCourseResponse;
import com.jalvivan.accountant.service.ApiService;
import com.jalvivan.accountant.ui.fragment.contract.CutTheHitFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Presenter of the three catalogue tabs: each request passes its typed reply to the view.
 */
public class CutTheHitFragmentPresenter extends BaseMvpPresenter<CutTheHitFragmentContract.View> implements CutTheHitFragmentContract.Presenter {

    @Inject
    public CutTheHitFragmentPresenter() {
    }

    @Override
    public void getCourseTree(KcmlBean kcmlBean) {
        // The course tree reply is a VideoCourseResponse, the same reply type the graphic
        // tutorials presenter receives.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getCourseTree(kcmlBean)
                .compose(RxSchedulers.<VideoCourseResponse>io_main())
                .as(AutoDispose.<VideoCourseResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(VideoCourseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void kcmlTreeList(KcmlTreeListBean kcmlTreeListBean) {
        // AndroidLifecycleScopeProvider ends the subscription at the event opposite the one
        // current at subscription, for example onPause if subscribed while resumed; a reply after
        // that never reaches the view.
        RetrofitUtils.getInstance().create(ApiService.class)
                .kcmlTreeList(kcmlTreeListBean)
                .compose(RxSchedulers.<TreeListResponse>io_main())
                .as(AutoDispose.<TreeListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<TreeListResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(TreeListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void getNodeList(NodeListBean nodeListBean) {
        // The node list follows the same path; only the request bean and the reply type differ.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getNodeList(nodeListBean)
                .compose(RxSchedulers.<NodeListResponse>io_main())
                .as(AutoDispose.<NodeListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(NodeListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }
}
