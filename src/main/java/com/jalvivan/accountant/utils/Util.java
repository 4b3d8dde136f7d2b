package com.jalvivan.accountant.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public class Util {
    public static boolean isWeixinAvailable(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.qqlite");
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Copies an asset to a file in the cache and returns its path; when the asset cannot be read,
     * the file holds the fallback drawable instead.
     */
    public static String getAssetsResource(Context context, String fileName, int defaultResId) {
        File file = new File(context.getCacheDir(), fileName);
        try {
            copy(context.getAssets().open(fileName), file);
        } catch (IOException e) {
            try {
                copy(context.getResources().openRawResource(defaultResId), file);
            } catch (IOException ignored) {
            }
        }
        return file.getAbsolutePath();
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * A few seconds (1 to 60) added to a learning report.
     */
    public static int randomNum() {
        return new Random().nextInt(60) + 1;
    }

    /**
     * Days from now until a "yyyy-MM-dd HH:mm:ss" time, a part day counted as a day: positive until
     * it has passed, 0 or less after, 0 when the time cannot be read.
     */
    public static long timeCompare(String time) {
        try {
            long due = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
            return (long) Math.ceil((due - System.currentTimeMillis()) / (24d * 60 * 60 * 1000));
        } catch (ParseException e) {
            return 0;
        }
    }

    public static void displayRoundedImgView(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
