package com.jalvivan.accountant;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalvivan.accountant.base.BaseApplication;
import com.jalvivan.accountant.response.AccountInformationResponse;
import com.jalvivan.accountant.response.LoginResponse;
import com.jalvivan.accountant.stub.CourseServer;
import com.jalvivan.accountant.utils.CommUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs the app against its own course server stand-in on a free local port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected CourseServer server;

    /** Errors that reach RxJava's handler: on a device they end the app. */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void recordCrashes() {
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @Before
    public void startServer() {
        server = new CourseServer().start();
        System.setProperty("accountant.baseUrl", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @After
    public void failOnCrashes() {
        RxJavaPlugins.reset();
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /**
     * Logs in at the server and stores the account as the login screen does.
     */
    protected void login(String account) throws Exception {
        String json = post("user/login", "{\"account\":\"" + account + "\",\"password\":\"123456\"}");
        CommUtils.saveAccount(BaseApplication.getInstance(), new Gson().fromJson(json, LoginResponse.class).getResult());
    }

    /**
     * Logs in, pays (the test's own markPaid stands for the payment) and stores the reply as
     * VipActivity does.
     */
    protected void member(String account) throws Exception {
        login(account);
        server.markPaid(account);
        String json = post("vip/pay", "{\"param\":{\"planId\":\"p2\",\"payType\":1}}");
        CommUtils.saveAccount(BaseApplication.getInstance(), new Gson().fromJson(json, AccountInformationResponse.class).getResult());
    }

    /**
     * Sends a request with the stored token, as the app does, and checks that it succeeded.
     */
    protected String post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.url() + path).header("token", pref("token"))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        assertTrue(reply, reply.contains("\"code\":\"0\""));
        return reply;
    }

    /**
     * A value the app stored in its "Shared" preferences, "" when there is none.
     */
    protected static String pref(String key) {
        return BaseApplication.getInstance().getSharedPreferences("Shared", 0).getString(key, "");
    }

    /**
     * Runs the main looper until the condition holds (replies arrive from the io thread).
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /**
     * Installs an app (QQ or WeChat) that takes ACTION_SEND.
     */
    protected static void install(String pkg) {
        ShadowPackageManager pm = shadowOf(BaseApplication.getInstance().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        pm.installPackage(info);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Share";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setPackage(pkg), ri);
    }

    protected boolean received(String prefix) {
        for (String request : server.received()) {
            if (request.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
