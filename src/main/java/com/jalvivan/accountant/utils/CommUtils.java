package com.jalvivan.accountant.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalvivan.accountant.response.LoginResponse;
import com.jalvivan.accountant.response.VersionUpdataResponse;
import com.jalvivan.accountant.ui.activity.NotLoginActivity;
import com.jalvivan.accountant.ui.activity.VipActivity;

public class CommUtils {
    /**
     * Logged in while a login token is stored.
     */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty((String) new MySharedPreferences(context, "Shared").getValue("token", ""));
    }

    /**
     * The entry gate of the course screens: not logged in opens the login screen; membership
     * switched on ("1") without a level, or with a due time that has passed, opens the VIP screen.
     * Returns true only when the entry may be opened.
     */
    public static boolean checkEntry(Context context) {
        if (!isLogin(context)) {
            context.startActivity(new Intent(context, NotLoginActivity.class));
            return false;
        }
        MySharedPreferences sp = new MySharedPreferences(context, "Shared");
        if ("1".equals(sp.getValue("isOpenMember", ""))) {
            String level = (String) sp.getValue("level", "");
            String dueTime = (String) sp.getValue("dueTime", "");
            if (TextUtils.isEmpty(level) || (!TextUtils.isEmpty(dueTime) && Util.timeCompare(dueTime) <= 0)) {
                context.startActivity(new Intent(context, VipActivity.class));
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the account of a login, an account refresh or a payment: the login token and the
     * membership that the course screens check.
     */
    public static void saveAccount(Context context, LoginResponse.UserInfo info) {
        MySharedPreferences sp = new MySharedPreferences(context, "Shared");
        sp.setValue("token", info.getToken());
        sp.setValue("account", info.getAccount());
        sp.setValue("nickName", info.getNickName());
        sp.setValue("headImg", info.getHeadImg());
        sp.setValue("level", info.getLevel());
        sp.setValue("dueTime", info.getDueTime());
        sp.setValue("isOpenMember", info.getIsOpenMember());
    }

    /**
     * Stores the latest version's download address and, when it is newer than this app, offers it;
     * "update" opens the address. Returns whether it was newer.
     */
    public static boolean offerUpdate(final Context context, final VersionUpdataResponse.VersionInfo info) {
        new MySharedPreferences(context, "Shared").setValue("apkUrl", info.getApkUrl());
        if (info.getVersionCode() <= Util.getPackageInfo(context).versionCode) {
            return false;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + info.getVersionName())
                .setMessage(info.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getApkUrl())));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
        return true;
    }
}
