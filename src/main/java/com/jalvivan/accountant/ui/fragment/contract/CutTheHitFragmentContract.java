/*
 * Declares the calls between a course-tree screen and its presenter. The presenter has three
 * request methods, and results come back through httpCallback overloads chosen by the compile-time
 * response type, with httpError for failures.
 */
package com.jalvivan.accountant.ui.fragment.contract;

import com.jalvivan.accountant.base.BaseMvpCallback;
import com.jalvivan.accountant.bean.KcmlBean;
import com.jalvivan.accountant.bean.KcmlTreeListBean;
import com.jalvivan.accountant.bean.NodeListBean;
import com.jalvivan.accountant.response.NodeListResponse;
import com.jalvivan.accountant.response.TreeListResponse;
import com.jalvivan.accountant.response.VideoCourseResponse;

public interface CutTheHitFragmentContract {
    interface View extends BaseMvpCallback {

        //获取课程体系视频选项卡
        void httpCallback(VideoCourseResponse response);
        void httpError(String errorMsg);
        /**
         * The overloads differ only in parameter type, so a caller passing a bare null must cast
         * it to pick one.
         */
        void httpCallback(TreeListResponse response);
        void httpCallback(NodeListResponse response);
    }

    interface Presenter  {
        void getCourseTree(KcmlBean kcmlBean);
        void  kcmlTreeList(KcmlTreeListBean kcmlTreeListBean);
        void getNodeList(NodeListBean nodeListBean);
    }
}
