/*
 * Declares a course screen's contract: getCourseTree takes a CourseTreeBean, and the view hears
 * the outcome through httpCallback with a VideoCourseResponse or through httpError with a message.
 */
package com.jalvivan.accountant.ui.fragment.contract;

import com.jalvivan.accountant.base.BaseMvpCallback;
import com.jalvivan.accountant.bean.CourseTreeBean;
import com.jalvivan.accountant.response.VideoCourseResponse;

public interface GraphicTutorialsFragmentContract {
    interface View extends BaseMvpCallback {

        //获取课程体系视频选项卡
        void httpCallback(VideoCourseResponse response);
        void httpError(String errorMsg);

    }

    interface Presenter  {
        void getCourseTree(CourseTreeBean courseTreeBean);
    }
}
