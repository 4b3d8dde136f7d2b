/*
 * Robolectric tests that start WebUrlActivity from intent extras and check its title, what its
 * WebView loads, the favourite icon, the result code, the share dialog and the requests the course
 * server logs. open stores each new activity in act, and the helpers title, web, icon and click
 * always read that latest one. Results that depend on the server arrive later, so checks on them
 * go through waitFor; server, login, install and waitFor are inherited from AppTestBase.
 */
package com.jalvivan.accountant;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvivan.accountant.ui.activity.WebUrlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WebUrlTest extends AppTestBase {
    private WebUrlActivity act;

    private void open(Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebUrlActivity.class).putExtras(extras);
        // setup takes the activity through create, start and resume, so its views exist and its
        // first load has begun when get returns it.
        act = Robolectric.buildActivity(WebUrlActivity.class, i).setup().get();
    }

    /** Opens graphic entry g1 as the tutorial list does. */
    private void openG1(boolean scJr) throws Exception {
        open(new Intent().putExtra("url", "tw").putExtra("resId", "g1").putExtra("isScJr", scJr));
        // No title extra is given here, so the title only appears once the entry's details have
        // loaded; later checks on the URL, icon and requests rely on that.
        waitFor(() -> title().equals("资产负债表"));
    }

    private String title() {
        return ((TextView) act.findViewById(R.id.title_middle_text)).getText().toString();
    }

    private ShadowWebView web() {
        return shadowOf((WebView) act.findViewById(R.id.urlView));
    }

    private int icon() {
        LayerDrawable fab = (LayerDrawable) act.findViewById(R.id.btn_sc).getBackground(); // icon is the top layer
        // getCreatedFromResId gives the resource id the drawable came from, so assertions can
        // compare it with R.mipmap.sp_sc or R.mipmap.sp_ysc.
        return shadowOf(fab.getDrawable(fab.getNumberOfLayers() - 1)).getCreatedFromResId();
    }

    private long count(String part) {
        // The server logs each request as method and path, plus the body for POST, so a part like
        // "POST res/share {..." matches the route and the start of the JSON body together.
        return server.received().stream().filter(r -> r.contains(part)).count();
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        // Idling the main looper lets the work a click posts finish before the next assertion.
        shadowOf(act.getMainLooper()).idle();
    }

    @Test
    public void titledPageLoadsUrlOrHtmlAndBackArrowFinishes() {
        String url = server.url() + "page/help";
        open(new Intent().putExtra("url", url).putExtra("title", "帮助反馈"));
        assertEquals("帮助反馈", title());
        assertEquals(url, web().getLastLoadedUrl());
        assertEquals(View.GONE, act.findViewById(R.id.float_menu).getVisibility());
        click(R.id.title_left_img);
        assertTrue(act.isFinishing());
        // With tag 0 and markup in the url extra, nothing is loaded as a URL; the markup goes to
        // loadDataWithBaseURL as text/html.
        open(new Intent().putExtra("url", "<p>关于我们</p>").putExtra("title", "关于").putExtra("tag", 0));
        assertNull(web().getLastLoadedUrl());
        assertEquals("<p>关于我们</p>", web().getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", web().getLastLoadDataWithBaseURL().mimeType);
    }

    @Test
    public void tutorialEntryLoadsItsDetails() throws Exception {
        login("13800000001");
        openG1(false);
        assertEquals("http://127.0.0.1/g1.html", web().getLastLoadedUrl());
        assertEquals(View.VISIBLE, act.findViewById(R.id.float_menu).getVisibility());
        assertEquals(R.mipmap.sp_sc, icon());
        waitFor(() -> count("POST res/learningTime {\"param\":{\"resId\":\"g1\"") == 1 && count("\"type\":1") == 1);
    }

    @Test
    public void favouriteRefusedRevertsThenTogglesWithResultAndShowsOnReopen() throws Exception {
        openG1(true);
        waitFor(() -> ShadowToast.shownToastCount() == 1); // learning time refused: not logged in
        click(R.id.btn_sc);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.sp_sc, icon());
        assertNotEquals(10, shadowOf(act).getResultCode());
        login("13800000001");
        click(R.id.btn_sc);
        waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The log keeps the refused favourite post as well as this accepted one, so the count is
        // 2.
        assertEquals(2, count("\"isEnshrine\":1"));
        assertEquals(R.mipmap.sp_ysc, icon());
        assertEquals(10, shadowOf(act).getResultCode());
        // Reopening reads the favourite state back from the entry's details, so the new activity
        // starts on sp_ysc.
        openG1(false);
        assertEquals(R.mipmap.sp_ysc, icon());
        click(R.id.btn_sc);
        waitFor(() -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count("\"isEnshrine\":2"));
        assertEquals(R.mipmap.sp_sc, icon());
        assertNotEquals(10, shadowOf(act).getResultCode());
    }

    @Test
    public void shareNeedsWeChatAndReportsACompletedShare() throws Exception {
        login("13800000001");
        openG1(false);
        click(R.id.btn_fx);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_wx).performClick();
        // Without the com.tencent.mm package installed, choosing ll_wx only shows a toast and
        // closes the dialog.
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        install("com.tencent.mm");
        click(R.id.btn_fx);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_pyq).performClick();
        // The share stub sends ACTION_SEND to com.tencent.mm, which Robolectric records as a
        // started activity.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1/g1.html"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> count("POST res/share {\"param\":{\"resId\":\"g1\"") == 1);
    }

    @Test
    public void favouriteAndShareWaitForTheEntry() throws Exception {
        // With the server stopped, the details request fails and the entry never loads.
        server.stop();
        install("com.tencent.mm");
        open(new Intent().putExtra("url", "tw").putExtra("resId", "g1"));
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        click(R.id.btn_sc);
        click(R.id.btn_fx);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_wx).performClick();
        // No share intent was started, because the entry had not loaded.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
