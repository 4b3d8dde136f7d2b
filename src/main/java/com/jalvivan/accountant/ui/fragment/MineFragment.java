/*
 * Shows the stored account on the user's page and routes its menu entries. Account fields live in
 * a MySharedPreferences store named "Shared". showAccount reads them on every resume and again
 * after logout, which sets them to null. Record lists require login, the help pages are built from
 * the API base URL, and the version check goes through the presenter, whose reply always ends in
 * some toast.
 */
package com.jalvivan.accountant.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvivan.accountant.R;
import com.jalvivan.accountant.base.BaseMvpFragment;
import com.jalvivan.accountant.bean.VersionUpdataBean;
import com.jalvivan.accountant.http.RetrofitUtils;
import com.jalvivan.accountant.response.VersionUpdataResponse;
import com.jalvivan.accountant.ui.activity.NotLoginActivity;
import com.jalvivan.accountant.ui.activity.RecordListActivity;
import com.jalvivan.accountant.ui.activity.VipActivity;
import com.jalvivan.accountant.ui.activity.WebUrlActivity;
import com.jalvivan.accountant.ui.fragment.contract.MineFragmentContract;
import com.jalvivan.accountant.ui.fragment.presenter.MineFragmentPresenter;
import com.jalvivan.accountant.ui.view.XCRoundImageView;
import com.jalvivan.accountant.utils.CommUtils;
import com.jalvivan.accountant.utils.MySharedPreferences;
import com.jalvivan.accountant.utils.ToastUtils;
import com.jalvivan.accountant.utils.Util;

/**
 * The user's page: the stored account, the user's records, membership, version check, the
 * server's help / privacy / about pages and logout.
 */
public class MineFragment extends BaseMvpFragment<MineFragmentPresenter> implements MineFragmentContract.View {
    XCRoundImageView img_user;
    TextView tv_user_name;
    TextView tv_vip;
    TextView tv_vesion;
    ImageView img_zybkc;
    LinearLayout ll_view;

    private Context mContext;
    /**
     * Opened in initViewAndData, which must run before onResume reads it in showAccount.
     */
    private MySharedPreferences mySharedPreferences;

    @Override
    protected int getLayout() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        // Shown as "V" plus versionName, while the version check sends versionCode.
        tv_vesion.setText("V" + Util.getPackageInfo(mContext).versionName);
    }

    @Override
    public void onResume() {
        super.onResume();
        showAccount();
    }

    private void showAccount() {
        if (CommUtils.isLogin(mContext)) {
            // With no nickname stored, the account name is shown; with no level stored, the
            // plain-user text is shown. Otherwise the level is followed by its due time. Example:
            // level "VIP" and dueTime "D" show as "VIP 到期：D".
            String nickName = (String) mySharedPreferences.getValue("nickName", "");
            String level = (String) mySharedPreferences.getValue("level", "");
            tv_user_name.setText(TextUtils.isEmpty(nickName) ? (String) mySharedPreferences.getValue("account", "") : nickName);
            tv_vip.setText(TextUtils.isEmpty(level) ? "普通用户" : level + " 到期：" + mySharedPreferences.getValue("dueTime", ""));
            // Glide is bound to this fragment, and the launcher icon shows while the image loads.
            Glide.with(this).load((String) mySharedPreferences.getValue("headImg", "")).placeholder(R.mipmap.ic_launcher).into(img_user);
        } else {
            tv_user_name.setText("未登录");
            tv_vip.setText("登录后享受会员权益");
            img_user.setImageResource(R.mipmap.ic_launcher);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bbgx:
                // A manual check; unlike the one on the home page, its reply toasts when the app
                // is current.
                mPresenter.settingVersion(new VersionUpdataBean(Util.getPackageInfo(mContext).versionCode));
                break;
            case R.id.ll_vip:
            // The membership row and img_zybkc both open VipActivity.
            case R.id.img_zybkc:
                startActivity(new Intent(mContext, VipActivity.class));
                break;
            case R.id.ll_wdsc:
                // Each record list passes a kind key and a title; openRecords sends logged-out
                // users to the login screen instead.
                openRecords("enshrine", "我的收藏");
                break;
            case R.id.ll_wdls:
                openRecords("learning", "学习记录");
                break;
            case R.id.ll_wdbj:
                openRecords("note", "我的笔记");
                break;
            case R.id.ll_wdfx:
                openRecords("share", "我的分享");
                break;
            case R.id.rl_gwhp:
                // resolveActivity returns null when no installed app handles market links, and the
                // toast then replaces a start that would throw ActivityNotFoundException.
                Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName()));
                if (market.resolveActivity(mContext.getPackageManager()) == null) {
                    ToastUtils.shortShowStr(mContext, "未找到应用市场");
                } else {
                    startActivity(market);
                }
                break;
            case R.id.rl_bzfk:
                openPage("page/help", "帮助反馈");
                break;
            case R.id.rl_yszc:
                openPage("page/privacy", "隐私政策");
                break;
            case R.id.rl_gywm:
                openPage("page/about", "关于我们");
                break;
            case R.id.img_setting:
                // For logged-out users the settings icon opens login; logged-in users get a logout
                // confirmation.
                if (!CommUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, NotLoginActivity.class));
                } else {
                    new AlertDialog.Builder(mContext)
                            .setMessage("确定退出登录？")
                            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sets each of the six account keys to null, then redraws the
                                    // header from the cleared store. The cancel button has no
                                    // listener and only closes the dialog.
                                    for (String key : new String[]{"token", "account", "nickName", "headImg", "level", "dueTime"}) {
                                        mySharedPreferences.setValue(key, null);
                                    }
                                    showAccount();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
                break;
        }
    }

    private void openRecords(String kind, String title) {
        // The login gate comes first, so RecordListActivity always receives a kind and a title,
        // but only for logged-in users.
        if (!CommUtils.isLogin(mContext)) {
            startActivity(new Intent(mContext, NotLoginActivity.class));
            return;
        }
        Intent intent = new Intent(mContext, RecordListActivity.class);
        intent.putExtra("kind", kind);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void openPage(String path, String title) {
        Intent intent = new Intent(mContext, WebUrlActivity.class);
        // The path is appended to RetrofitUtils.getBaseUrl() by plain concatenation, with no
        // separator added.
        intent.putExtra("url", RetrofitUtils.getBaseUrl() + path);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        if (response.isSuccess() && response.getResult() != null) {
            // offerUpdate returning false is the only case that toasts the up-to-date message. An
            // unsuccessful reply or a null result toasts the server's msg instead.
            if (!CommUtils.offerUpdate(mContext, response.getResult())) {
                ToastUtils.shortShowStr(mContext, "已是最新版本");
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String errorMsg) {
        // Transport failures, such as a failed version check, toast the observer's message.
        ToastUtils.shortShowStr(mContext, errorMsg);
    }
}
