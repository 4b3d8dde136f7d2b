/*
 * Loads the course tree for a CourseTreeBean request and gives the reply, or the error text, to
 * the view. Each call builds its ApiService from RetrofitUtils and applies the
 * RxSchedulers.io_main transformer. AutoDispose then ties the subscription to the view's
 * lifecycle, so callbacks stop once that lifecycle ends. The inherited mView must be set and must
 * be a LifecycleOwner before getCourseTree runs, or the cast throws.
 */
package com.jalvivan.accountant.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.jalvivan.accountant.base.BaseApplication;
import com.jalvivan.accountant.base.BaseMvpPresenter;
import com.jalvivan.accountant.bean.CourseTreeBean;
import com.jalvivan.accountant.http.DefaultObserver;
import com.jalvivan.accountant.http.RetrofitUtils;
import com.jalvivan.accountant.http.RxSchedulers;
import com.jalvivan.accountant.response.VideoCourseResponse;
import com.jalvivan.accountant.service.ApiService;
import com.jalvivan.accountant.ui.fragment.contract.VideoCourseFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Presenter of the catalogue screen.
 */
public class VideoCourseFragmentPresenter extends BaseMvpPresenter<VideoCourseFragmentContract.View> implements VideoCourseFragmentContract.Presenter {

    @Inject
    public VideoCourseFragmentPresenter() {
    }

    @Override
    public void getCourseTree(CourseTreeBean courseTreeBean) {
        // The request bean is passed through unchanged, and the transformer is applied before the
        // lifecycle binding.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getCourseTree(courseTreeBean)
                .compose(RxSchedulers.<VideoCourseResponse>io_main())
                .as(AutoDispose.<VideoCourseResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(VideoCourseResponse response) {
                        // The view receives the full VideoCourseResponse and reads the tree from
                        // it.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Only the error message is forwarded; the Throwable is ignored.
                        mView.httpError(errorMsg);
                    }
                });
    }
}
