package com.jalvivan.accountant.base;

import android.app.Application;

import cn.sharesdk.framework.ShareSDK;

/**
 * Keeps the application context for the network layer, which reads its settings from it, and
 * starts the share SDK.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ShareSDK.initSDK(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
