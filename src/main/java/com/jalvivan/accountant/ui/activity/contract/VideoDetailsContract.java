/*
 * Pairs six requests with six typed replies for the video and web detail screens. The presenter
 * calls a View overload chosen by the reply's static type. Overloads are resolved at compile time,
 * so a reply of a new type needs its own method here.
 */
package com.jalvivan.accountant.ui.activity.contract;

import com.jalvivan.accountant.base.BaseMvpCallback;
import com.jalvivan.accountant.base.BaseResponse;
import com.jalvivan.accountant.bean.EnshrineBean;
import com.jalvivan.accountant.bean.LearningTimeBean;
import com.jalvivan.accountant.bean.NodeListBean;
import com.jalvivan.accountant.bean.ShareBean;
import com.jalvivan.accountant.bean.TreeListBean;
import com.jalvivan.accountant.response.EnshrineResponse;
import com.jalvivan.accountant.response.LearningTimeResponse;
import com.jalvivan.accountant.response.NodeListResponse;
import com.jalvivan.accountant.response.ResInformationResponse;
import com.jalvivan.accountant.response.TreeListResponse;

/**
 * Requests of the video details and web page screens, and their replies by response type.
 */
public interface VideoDetailsContract {
    interface View extends BaseMvpCallback {
        /**
         * Receives only the failure message, not the error itself.
         */
        void httpError(String message);

        /**
         * Takes replies that carry only the base status and message.
         */
        void httpCallback(BaseResponse response);

        void httpCallback(NodeListResponse response);

        void httpCallback(LearningTimeResponse response);

        void httpCallback(EnshrineResponse response);

        void httpCallback(ResInformationResponse response);

        void httpCallback(TreeListResponse response);
    }

    interface Presenter {
        void share(ShareBean shareBean);

        void learningTime(LearningTimeBean learningTimeBean);

        void enshrine(EnshrineBean enshrineBean);

        void getResInformation(String resId);

        void getNodeList(NodeListBean nodeListBean);

        void treeList(TreeListBean treeListBean);
    }
}
