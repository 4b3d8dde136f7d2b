/*
 * Login screen: it checks the two fields, sends a User through the presenter's login request and
 * handles the reply in the LoginResponse callback. Because it implements the home page's view
 * contract, it must also implement the other reply callbacks, which do nothing here. The presenter
 * comes from injection in initInject.
 */
package com.jalvivan.accountant.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvivan.accountant.R;
import com.jalvivan.accountant.base.BaseMvpActivity;
import com.jalvivan.accountant.bean.User;
import com.jalvivan.accountant.response.AccountInformationResponse;
import com.jalvivan.accountant.response.BannerListResponse;
import com.jalvivan.accountant.response.LoginResponse;
import com.jalvivan.accountant.response.ProfessionalEditionResponse;
import com.jalvivan.accountant.response.ResListBySubResponse;
import com.jalvivan.accountant.response.ResListResponse;
import com.jalvivan.accountant.response.ResVideoListResponse;
import com.jalvivan.accountant.response.VersionUpdataResponse;
import com.jalvivan.accountant.ui.fragment.contract.HomeFragmentContract;
import com.jalvivan.accountant.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.accountant.utils.CommUtils;
import com.jalvivan.accountant.utils.TitleBarUtils;
import com.jalvivan.accountant.utils.ToastUtils;

/**
 * Login with account and password. It reuses the home presenter, which has the login request; a
 * successful login stores the token and account and closes the screen.
 */
public class NotLoginActivity extends BaseMvpActivity<HomeFragmentPreserter> implements HomeFragmentContract.View {
    private EditText et_account;
    private EditText et_password;

    @Override
    protected int getLayout() {
        return R.layout.activity_not_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        TitleBarUtils.withBack(this, "登录");
        et_account = findViewById(R.id.et_account);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
    }

    /**
     * Both fields are trimmed, and the account is checked before the password, so with both empty
     * only the account prompt shows. Nothing is sent until both are non-empty.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String account = et_account.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.shortShowStr(this, "请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.shortShowStr(this, "请输入密码");
                } else {
                    mPresenter.login(new User(account, password));
                }
                break;
        }
    }

    @Override
    public void httpCallback(LoginResponse response) {
        // Success needs both the status flag and a result. A successful status with no result is
        // treated as a failure and its message toasted. The account is saved before finish, so the
        // screen returned to can read it.
        if (response.isSuccess() && response.getResult() != null) {
            CommUtils.saveAccount(this, response.getResult());
            ToastUtils.shortShowStr(this, "登录成功");
            finish();
        } else {
            ToastUtils.shortShowStr(this, response.getMsg());
        }
    }

    @Override
    public void httpError(String errorMsg) {
        ToastUtils.shortShowStr(this, errorMsg);
    }

    /**
     * Replies to home-page requests are ignored, since this screen only sends the login request.
     */
    @Override
    public void httpCallback(BannerListResponse response) {
    }

    @Override
    public void httpCallback(ProfessionalEditionResponse response) {
    }

    @Override
    public void httpCallback(ResListBySubResponse response) {
    }

    @Override
    public void httpCallback(ResListResponse response) {
    }

    @Override
    public void httpCallback(ResVideoListResponse response) {
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
    }
}
