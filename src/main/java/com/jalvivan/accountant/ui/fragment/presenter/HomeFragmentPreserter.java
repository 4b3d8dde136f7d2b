/*
 * Issues eight requests for HomeFragmentContract.View: banners, trial courses, the resource list
 * by subject, the resource list, the video list, login, the version check and account data. Each
 * builds its ApiService proxy from the RetrofitUtils singleton, composes RxSchedulers.io_main and
 * binds the subscription to the view's lifecycle through AutoDispose, so mView must be attached
 * and must be a LifecycleOwner. The typed reply goes to the matching httpCallback overload, and a
 * failure message goes to httpError. No state is shared between calls; the home page starts four
 * at once, and the presenter does not order their replies.
 */
package com.jalvivan.accountant.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.jalvivan.accountant.base.BaseApplication;
import com.jalvivan.accountant.base.BaseMvpPresenter;
import com.jalvivan.accountant.bean.ProfessionalEditionBean;
import com.jalvivan.accountant.bean.ResListBean;
import com.jalvivan.accountant.bean.User;
import com.jalvivan.accountant.bean.VersionUpdataBean;
import com.jalvivan.accountant.http.DefaultObserver;
import com.jalvivan.accountant.http.RetrofitUtils;
import com.jalvivan.accountant.http.RxSchedulers;
import com.jalvivan.accountant.response.AccountInformationResponse;
import com.jalvivan.accountant.response.BannerListResponse;
import com.jalvivan.accountant.response.LoginResponse;
import com.jalvivan.accountant.response.ProfessionalEditionResponse;
import com.jalvivan.accountant.response.ResListBySubResponse;
import com.jalvivan.accountant.response.ResListResponse;
import com.jalvivan.accountant.response.ResVideoListResponse;
import com.jalvivan.accountant.response.VersionUpdataResponse;
import com.jalvivan.accountant.service.ApiService;
import com.jalvivan.accountant.ui.fragment.contract.HomeFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * Presenter of the home screen, also used by the login screen for login.
 */
public class HomeFragmentPreserter extends BaseMvpPresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {

    @Inject
    public HomeFragmentPreserter() {
    }

    @Override
    public void getBannerList() {
        // The banner reply reaches the view's banner handler, which on the home page ignores
        // unsuccessful replies.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getBannerList()
                .compose(RxSchedulers.<BannerListResponse>io_main())
                .as(AutoDispose.<BannerListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BannerListResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(BannerListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void professionalEdition(ProfessionalEditionBean professionalEditionBean) {
        // The bean's page size, 4 on the home page, goes to the server, and the
        // ProfessionalEditionResponse fills the trial grid.
        RetrofitUtils.getInstance().create(ApiService.class)
                .professionalEdition(professionalEditionBean)
                .compose(RxSchedulers.<ProfessionalEditionResponse>io_main())
                .as(AutoDispose.<ProfessionalEditionResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ProfessionalEditionResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(ProfessionalEditionResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void getResListBySub(ResListBean resListBean) {
        // The home page's ResListBySubResponse handler is empty, so there this reply has no
        // effect.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getResListBySub(resListBean)
                .compose(RxSchedulers.<ResListBySubResponse>io_main())
                .as(AutoDispose.<ResListBySubResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListBySubResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(ResListBySubResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void getResList(ResListBean resListBean) {
        // The ResListResponse fills the graphic entries; the home page sends ResListBean(1, 5).
        RetrofitUtils.getInstance().create(ApiService.class)
                .getResList(resListBean)
                .compose(RxSchedulers.<ResListResponse>io_main())
                .as(AutoDispose.<ResListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(ResListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void getVideoList(ResListBean resListBean) {
        // The ResVideoListResponse fills the course list; the home page sends ResListBean(1, 10).
        // Both list requests take the same bean type and differ only in endpoint and reply type.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getVideoList(resListBean)
                .compose(RxSchedulers.<ResVideoListResponse>io_main())
                .as(AutoDispose.<ResVideoListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResVideoListResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(ResVideoListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void login(User user) {
        // Login replies reach the attached view's LoginResponse handler, which is empty on the
        // home page.
        RetrofitUtils.getInstance().create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.<LoginResponse>io_main())
                .as(AutoDispose.<LoginResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void settingVersion(VersionUpdataBean versionUpdataBean) {
        // The home page sends this once its permission check passes, and its VersionUpdataResponse
        // handler offers the update on success.
        RetrofitUtils.getInstance().create(ApiService.class)
                .settingVersion(versionUpdataBean)
                .compose(RxSchedulers.<VersionUpdataResponse>io_main())
                .as(AutoDispose.<VersionUpdataResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>(BaseApplication.getInstance()) {
                    @Override
                    public void onSuccess(VersionUpdataResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(errorMsg);
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        // Example of the lifecycle scope: when showLoginTip calls this from onResume, the
        // subscription ends at the next onPause. If the page pauses before the reply arrives, the
        // account data is not saved.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getAccountInformation()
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
