/*
 * Runs the record-list, note-load and note-save requests for its View. Each method creates the
 * Retrofit service, applies the RxSchedulers transformer, binds the subscription to the View's
 * lifecycle with AutoDispose, and forwards the reply or the failure message to the View. The View
 * must be attached and must be a LifecycleOwner, because each call casts mView to one.
 */
package com.jalvivan.accountant.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.jalvivan.accountant.base.BaseApplication;
import com.jalvivan.accountant.base.BaseMvpPresenter;
import com.jalvivan.accountant.base.BaseResponse;
import com.jalvivan.accountant.bean.NoteBean;
import com.jalvivan.accountant.http.DefaultObserver;
import com.jalvivan.accountant.http.RetrofitUtils;
import com.jalvivan.accountant.http.RxSchedulers;
import com.jalvivan.accountant.response.NoteListResponse;
import com.jalvivan.accountant.service.ApiService;
import com.jalvivan.accountant.ui.activity.contract.RecordContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Presenter of the user's record lists and of the note screen.
 */
public class RecordPresenter extends BaseMvpPresenter<RecordContract.View> implements RecordContract.Presenter {

    /**
     * Empty constructor marked for injection, so the component can build the presenter for the
     * activities' initInject.
     */
    @Inject
    public RecordPresenter() {
    }

    @Override
    public void getRecordList(String kind) {
        // A new service proxy is created on each call, and the request goes out at subscribe.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getRecordList(kind)
                .compose(RxSchedulers.<NoteListResponse>io_main())
                .as(AutoDispose.<NoteListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteListResponse>(BaseApplication.getInstance()) {
                    // Replies reach the View as they are, and checking isSuccess is left to the
                    // screen.
                    @Override
                    public void onSuccess(NoteListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Only the message crosses to the View; the Throwable is dropped here.
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void getNote(String resId) {
        // Same chain as getRecordList. The reply goes through the same NoteListResponse callback,
        // so the View tells them apart only by which request it made.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getNote(resId)
                .compose(RxSchedulers.<NoteListResponse>io_main())
                .as(AutoDispose.<NoteListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteListResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(NoteListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void saveNote(NoteBean noteBean) {
        // The save reply is typed as BaseResponse, which selects the View's base-response
        // callback.
        RetrofitUtils.getInstance().create(ApiService.class)
                .saveNote(noteBean)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }
}
