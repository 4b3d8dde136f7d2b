/*
 * Declares the home screen's contract: the presenter exposes eight requests, and results arrive
 * through eight httpCallback overloads distinguished only by response type, with one shared
 * httpError for failures. Because of the overloading, a request with a new response type needs a
 * new overload here and in every implementing view.
 */
package com.jalvivan.accountant.ui.fragment.contract;

import com.jalvivan.accountant.base.BaseMvpCallback;
import com.jalvivan.accountant.bean.ProfessionalEditionBean;
import com.jalvivan.accountant.bean.ResListBean;
import com.jalvivan.accountant.bean.User;
import com.jalvivan.accountant.bean.VersionUpdataBean;
import com.jalvivan.accountant.response.AccountInformationResponse;
import com.jalvivan.accountant.response.BannerListResponse;
import com.jalvivan.accountant.response.LoginResponse;
import com.jalvivan.accountant.response.ProfessionalEditionResponse;
import com.jalvivan.accountant.response.ResListBySubResponse;
import com.jalvivan.accountant.response.ResListResponse;
import com.jalvivan.accountant.response.ResVideoListResponse;
import com.jalvivan.accountant.response.VersionUpdataResponse;

public interface HomeFragmentContract {
    interface View extends BaseMvpCallback {
        /**
         * Shared by every request, so this call alone does not tell the view which request failed.
         */
        void httpError(String errorMsg);

        //获取bannerList
        void httpCallback(BannerListResponse response);

        //获取体验课程列表列表（专业版）
        void httpCallback(ProfessionalEditionResponse response);

        //获取题库（根据章节id) bySub
        void httpCallback(ResListBySubResponse response);

        //获取题库（获取最新题)
        void httpCallback(ResListResponse response);

        //视频播放获取视频列表
        void httpCallback(ResVideoListResponse response);

        //获取登录
        void httpCallback(LoginResponse response);

        //版本更新
        void httpCallback(VersionUpdataResponse response);

        /**
         * The account-information result; its request, getAccountInformation, takes no argument,
         * unlike the bean-based requests.
         */
        void httpCallback(AccountInformationResponse response);
    }


    interface Presenter  {

        //获取banner
        void getBannerList();

        //获取体验课程列表列表（专业版）
        void professionalEdition(ProfessionalEditionBean professionalEditionBean);

        //获取题库（根据章节id)
        void getResListBySub(ResListBean resListBean);

        //获取题库（获取最新题)
        void getResList(ResListBean resListBean);

        //视频播放获取视频列表
        void getVideoList(ResListBean resListBean);

        //登录
        void login(User user);

        //版本更新
        void settingVersion(VersionUpdataBean versionUpdataBean);

        void getAccountInformation();
    }
}
