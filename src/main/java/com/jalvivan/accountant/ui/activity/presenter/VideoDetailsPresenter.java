/*
 * Sends the video detail screen's six network requests and hands each result to the attached view:
 * share, learning time, enshrine, resource information, node list and tree list. Every method
 * follows one path. It gets an ApiService from the RetrofitUtils singleton and calls the matching
 * endpoint with its argument. It then applies the RxSchedulers io_main transformer, ties the
 * subscription to the view's lifecycle through AutoDispose, and subscribes a DefaultObserver.
 * Success passes the typed response to mView.httpCallback, and failure passes e.toString() to
 * mView.httpError. mView must be attached before any call and must be both a LifecycleOwner and a
 * Context, since every method casts it to both.
 */
package com.jalvivan.accountant.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.accountant.base.BaseMvpPresenter;
import com.jalvivan.accountant.bean.EnshrineBean;
import com.jalvivan.accountant.bean.LearningTimeBean;
import com.jalvivan.accountant.bean.NodeListBean;
import com.jalvivan.accountant.bean.ShareBean;
import com.jalvivan.accountant.bean.TreeListBean;
import com.jalvivan.accountant.http.DefaultObserver;
import com.jalvivan.accountant.http.RetrofitUtils;
import com.jalvivan.accountant.http.RxSchedulers;
import com.jalvivan.accountant.response.EnshrineResponse;
import com.jalvivan.accountant.response.LearningTimeResponse;
import com.jalvivan.accountant.response.NodeListResponse;
import com.jalvivan.accountant.response.NoteListResponse;
import com.jalvivan.accountant.response.ResInformationResponse;
import com.jalvivan.accountant.response.TreeListResponse;
import com.jalvivan.accountant.service.ApiService;
import com.jalvivan.accountant.ui.activity.contract.VideoDetailsContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Keeps no fields of its own; every method reads only the mView it inherits from BaseMvpPresenter.
 */
public class VideoDetailsPresenter extends BaseMvpPresenter<VideoDetailsContract.View> implements VideoDetailsContract.Presenter {

    @Inject
    public VideoDetailsPresenter() {
    }

    @Override
    public void share(ShareBean shareBean) {
        // The response is typed as NoteListResponse, so the share result reaches whichever
        // httpCallback overload of the view accepts that type. If mView is not a LifecycleOwner or
        // not a Context, the casts in this chain throw ClassCastException before the subscription
        // starts. AutoDispose disposes the subscription when the owner's lifecycle reaches the
        // matching end event, so results arriving later are not delivered.
        RetrofitUtils.getInstance().create(ApiService.class)
                .share(shareBean)
                .compose(RxSchedulers.<NoteListResponse>io_main())
                .as(AutoDispose.<NoteListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(NoteListResponse response) {
                        mView.httpCallback(response);
                    }

                    // The errorMsg argument is ignored. The view gets Throwable.toString(), the
                    // exception class name followed by its message when there is one, for example
                    // java.net.SocketTimeoutException: timeout.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void learningTime(LearningTimeBean learningTimeBean) {
        // Same chain as share but with the learning time body; the LearningTimeResponse is passed
        // to the view unchanged.
        RetrofitUtils.getInstance().create(ApiService.class)
                .learningTime(learningTimeBean)
                .compose(RxSchedulers.<LearningTimeResponse>io_main())
                .as(AutoDispose.<LearningTimeResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LearningTimeResponse>((Context) mView) {
                    @Override
                    public void onSuccess(LearningTimeResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void enshrine(EnshrineBean enshrineBean) {
        // Same chain with the enshrine body; the view alone decides what the EnshrineResponse
        // means.
        RetrofitUtils.getInstance().create(ApiService.class)
                .enshrine(enshrineBean)
                .compose(RxSchedulers.<EnshrineResponse>io_main())
                .as(AutoDispose.<EnshrineResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<EnshrineResponse>((Context) mView) {
                    @Override
                    public void onSuccess(EnshrineResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getResInformation(String resId) {
        // resId goes straight to the endpoint; this method does not check it for null or empty.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getResInformation(resId)
                .compose(RxSchedulers.<ResInformationResponse>io_main())
                .as(AutoDispose.<ResInformationResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResInformationResponse>((Context) mView) {
                    @Override
                    public void onSuccess(ResInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getNodeList(NodeListBean nodeListBean) {
        // Same chain with the node list body, delivering a NodeListResponse.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getNodeList(nodeListBean)
                .compose(RxSchedulers.<NodeListResponse>io_main())
                .as(AutoDispose.<NodeListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(NodeListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void treeList(TreeListBean treeListBean) {
        // Same chain with the tree list body, delivering a TreeListResponse.
        RetrofitUtils.getInstance().create(ApiService.class)
                .treeList(treeListBean)
                .compose(RxSchedulers.<TreeListResponse>io_main())
                .as(AutoDispose.<TreeListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<TreeListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(TreeListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
