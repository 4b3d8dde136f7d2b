/*
 * Couples the plan screen with its presenter. The plan reply and the payment reply have separate
 * callbacks, so the View tells them apart by type, and failures of either arrive only as a
 * message.
 */
package com.jalvivan.accountant.ui.activity.contract;

import com.jalvivan.accountant.base.BaseMvpCallback;
import com.jalvivan.accountant.bean.PayBean;
import com.jalvivan.accountant.response.AccountInformationResponse;
import com.jalvivan.accountant.response.VipListResponse;

/**
 * Membership plans and their payment; a paid reply carries the updated account.
 */
public interface VipContract {
    interface View extends BaseMvpCallback {
        void httpError(String errorMsg);

        void httpCallback(VipListResponse response);

        void httpCallback(AccountInformationResponse response);
    }

    interface Presenter {
        void getVipList();

        void pay(PayBean payBean);
    }
}
