/*
 * Edits the note for the entry named by the resId and resName extras. Opening the screen asks the
 * presenter for the saved note, and the NoteListResponse reply fills the text field. Saving sends
 * a NoteBean, and the BaseResponse reply closes the screen on success. resId is read once in
 * initViewAndData and used by both requests.
 */
package com.jalvivan.accountant.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivan.accountant.R;
import com.jalvivan.accountant.base.BaseMvpActivity;
import com.jalvivan.accountant.base.BaseResponse;
import com.jalvivan.accountant.bean.NoteBean;
import com.jalvivan.accountant.response.NoteListResponse;
import com.jalvivan.accountant.ui.activity.contract.RecordContract;
import com.jalvivan.accountant.ui.activity.presenter.RecordPresenter;
import com.jalvivan.accountant.utils.TitleBarUtils;
import com.jalvivan.accountant.utils.ToastUtils;

/**
 * The user's note on one entry (resId, resName): loaded when the screen opens, saved on request.
 */
public class NoteToEditActivity extends BaseMvpActivity<RecordPresenter> implements RecordContract.View {
    private EditText et_note;
    private String resId;

    @Override
    protected int getLayout() {
        return R.layout.activity_note_edit;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        resId = getIntent().getStringExtra("resId");
        TitleBarUtils.withBack(this, "笔记");
        ((TextView) findViewById(R.id.tv_res_name)).setText(getIntent().getStringExtra("resName"));
        et_note = findViewById(R.id.et_note);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        mPresenter.getNote(resId);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Content is trimmed, so blank text counts as empty and is never sent. The trimmed
                // text is what gets saved.
                String content = et_note.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.shortShowStr(this, "请输入笔记内容");
                } else {
                    NoteBean noteBean = new NoteBean();
                    noteBean.setParam(new NoteBean.NoteInfo(resId, content));
                    mPresenter.saveNote(noteBean);
                }
                break;
        }
    }

    @Override
    public void httpCallback(NoteListResponse response) {
        // Only the first note of the list is shown. An empty, missing or failed list leaves the
        // field as it is, with no message.
        if (response.isSuccess() && response.getList() != null && response.getList().size() > 0) {
            et_note.setText(response.getList().get(0).getDetail());
        }
    }

    @Override
    public void httpCallback(BaseResponse response) {
        // On failure the screen stays open with the typed text, so the user can save again.
        if (response.isSuccess()) {
            ToastUtils.shortShowStr(this, "保存成功");
            finish();
        } else {
            ToastUtils.shortShowStr(this, response.getMsg());
        }
    }

    @Override
    public void httpError(String errorMsg) {
        // Both load and save failures end here, so a failed load also shows a toast.
        ToastUtils.shortShowStr(this, errorMsg);
    }
}
