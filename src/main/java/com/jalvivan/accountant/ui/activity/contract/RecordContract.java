package com.jalvivan.accountant.ui.activity.contract;

import com.jalvivan.accountant.base.BaseMvpCallback;
import com.jalvivan.accountant.base.BaseResponse;
import com.jalvivan.accountant.bean.NoteBean;
import com.jalvivan.accountant.response.NoteListResponse;

/**
 * The user's records (favourites, learning records, notes, shares) and the note on one entry.
 */
public interface RecordContract {
    interface View extends BaseMvpCallback {
        void httpError(String errorMsg);

        void httpCallback(NoteListResponse response);

        void httpCallback(BaseResponse response);
    }

    interface Presenter {
        void getRecordList(String kind);

        void getNote(String resId);

        void saveNote(NoteBean noteBean);
    }
}
