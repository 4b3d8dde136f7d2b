// Stand-in for ShareSDK (not served by any registry): a small working replacement that hands a share to the platform's installed app.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        return new Platform(context, name);
    }
}
