/*
 * Declares a single version-update exchange: settingVersion takes a VersionUpdataBean, and the
 * view gets a VersionUpdataResponse through httpCallback or an error message through httpError.
 */
package com.jalvivan.accountant.ui.fragment.contract;

import com.jalvivan.accountant.base.BaseMvpCallback;
import com.jalvivan.accountant.bean.VersionUpdataBean;
import com.jalvivan.accountant.response.VersionUpdataResponse;

public interface MineFragmentContract {
    interface View extends BaseMvpCallback {
         void httpError(String errorMsg);
         void httpCallback(VersionUpdataResponse response);
    }


    interface Presenter  {
        void settingVersion(VersionUpdataBean versionUpdataBean);
    }
}
