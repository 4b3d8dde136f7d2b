/*
 * Tests VideoDetailsActivity on chapter c11: the lesson list and its highlight, the player source,
 * the membership gate on a forbidden lesson, favourite toggling and its count, sharing, notes,
 * player screen modes and a failed load. open builds the activity with parentId, pos and resId
 * extras and keeps both the controller, for pause, and the activity in fields. Most tests wait
 * through waitSum for the favourite count text before acting; count checks the requests the server
 * recorded, click idles the looper after a click, and pick taps an item in the latest dialog.
 */
package com.jalvivan.accountant;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvivan.accountant.response.ResInformationResponse;
import com.jalvivan.accountant.ui.activity.NoteToEditActivity;
import com.jalvivan.accountant.ui.activity.VideoDetailsActivity;
import com.jalvivan.accountant.ui.activity.VipActivity;
import com.jalvivan.accountant.ui.view.CustomMedia.JZMediaExo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class VideoDetailsTest extends AppTestBase {
    private ActivityController<VideoDetailsActivity> ctl;
    private VideoDetailsActivity act;

    /** Opens course c11 (sorted l112 l111 l114 l113) at pos, as the catalogue does. */
    private void open(int pos, boolean scJr) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("parentId", "c11")
                .putExtra("pos", pos).putExtra("resId", new String[]{"l112", "l111", "l114", "l113"}[pos]);
        // isScJr is only put when asked for; the favourite test opens the screen that way.
        ctl = Robolectric.buildActivity(VideoDetailsActivity.class, scJr ? i.putExtra("isScJr", true) : i).setup();
        act = ctl.get();
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private void waitSum(String n) throws Exception {
        // For n "5" it waits for "收藏（5人气）"; tests use it as the sign that the lesson details have
        // loaded.
        waitFor(() -> text(R.id.tv_sc_sum).equals("收藏（" + n + "人气）"));
    }

    private int rowColor(int row) {
        ListView lv = act.findViewById(R.id.listView);
        // A fresh adapter view reads any row; the highlight is checked by text colour.
        return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(R.id.tv_name)).getCurrentTextColor();
    }

    private int icon() {
        return shadowOf(((ImageView) act.findViewById(R.id.img_sc)).getDrawable()).getCreatedFromResId();
    }

    private long count(String part) {
        // Counts every recorded request containing part, whatever its path.
        return server.received().stream().filter(r -> r.contains(part)).count();
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        shadowOf(act.getMainLooper()).idle();
    }

    private void pick(int id) {
        // Clicks an item inside the most recent dialog, such as the share picker.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(id).performClick();
    }

    @Test
    public void opensCourseListAndSelectedLessonDetails() throws Exception {
        login("13800000001");
        open(1, false);
        // pos 1 opens l111, whose details show a favourite count of 5.
        waitSum("5");
        assertEquals("会计基础入门", text(R.id.tv_name));
        ListView lv = act.findViewById(R.id.listView);
        assertEquals(4, lv.getAdapter().getCount());
        String names = "";
        for (int r = 0; r < 4; r++) {
            names += ((TextView) lv.getAdapter().getView(r, null, lv).findViewById(R.id.tv_name)).getText() + " ";
        }
        assertEquals("什么是会计 会计要素 会计等式 会计科目 ", names);
        int blue = act.getResources().getColor(R.color.text_2680EB);
        assertEquals(blue, rowColor(1));
        assertNotEquals(blue, rowColor(0));
        JzvdStd player = act.findViewById(R.id.jzvdStd);
        assertEquals("http://127.0.0.1/l111.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(View.VISIBLE, player.startButton.getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.rl_gmkg).getVisibility());
        assertEquals(R.mipmap.sp_sc, icon());
        // Opening the lesson posts one learning-time record for it.
        waitFor(() -> count("POST res/learningTime {\"param\":{\"resId\":\"l111\"") == 1);
        // pos 4 is past the four rows, which run 0 to 3; the copied intent keeps resId l111, yet
        // row 3 must not be highlighted.
        act = Robolectric.buildActivity(VideoDetailsActivity.class, new Intent(act.getIntent()).putExtra("pos", 4)).setup().get();
        waitFor(() -> ((ListView) act.findViewById(R.id.listView)).getCount() == 4);
        assertNotEquals(blue, rowColor(3));
    }

    @Test
    public void forbidShowsBuyVipWhoseResultReloadsTheEntry() throws Exception {
        login("13800000001");
        open(2, false);
        JzvdStd player = act.findViewById(R.id.jzvdStd);
        View buy = act.findViewById(R.id.rl_gmkg);
        // l114 is refused to a logged-in non-member: the buy panel shows and the start button
        // hides.
        waitFor(() -> buy.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, player.startButton.getVisibility());
        click(R.id.rl_gmkg);
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("spxq", false));
        // Buying opens VipActivity for request code 10 with spxq set; result 10 after membership
        // makes the screen reload the lesson and hide the panel.
        assertEquals(10, started.requestCode);
        member("13800000001");
        shadowOf(act).receiveResult(started.intent, 10, null);
        waitFor(() -> buy.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, player.startButton.getVisibility());
        // Feeding a Forbid response straight to httpCallback brings the panel back, so its
        // visibility follows each response's resStatus.
        act.httpCallback(new Gson().fromJson("{\"code\":\"0\",\"result\":{\"id\":\"l114\",\"resContent\":\"http://127.0.0.1/l114.mp4\","
                + "\"resStatus\":\"Forbid\"}}", ResInformationResponse.class));
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals(View.GONE, player.startButton.getVisibility());
    }

    @Test
    public void tappingAnotherLessonMovesHighlightAndLoadsIt() throws Exception {
        login("13800000001");
        open(0, false);
        waitSum("8");
        ((ListView) act.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        // pos 0 opens l112 with count 8; tapping row 1 loads l111 with count 5 and moves the
        // highlight.
        waitSum("5");
        int blue = act.getResources().getColor(R.color.text_2680EB);
        assertEquals(blue, rowColor(1));
        assertNotEquals(blue, rowColor(0));
        assertEquals("http://127.0.0.1/l111.mp4", ((JzvdStd) act.findViewById(R.id.jzvdStd)).jzDataSource.getCurrentUrl());
    }

    @Test
    public void favouriteRefusedRevertsThenTogglesAndSetsResult() throws Exception {
        open(0, true);
        waitFor(() -> ShadowToast.shownToastCount() == 1); // learning time refused: not logged in
        click(R.id.img_sc);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Logged out, the favourite is refused: count and icon revert and result code 10 is not
        // set.
        assertEquals("收藏（8人气）", text(R.id.tv_sc_sum));
        assertEquals(R.mipmap.sp_sc, icon());
        assertNotEquals(10, shadowOf(act).getResultCode());
        login("13800000001");
        click(R.id.img_sc);
        waitSum("9");
        // Two requests carry "isEnshrine":1 because the refused attempt also reached the server.
        assertEquals(2, count("\"isEnshrine\":1"));
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.sp_ysc, icon());
        // Result code 10 after a change lets the opener, such as the record list, reload.
        assertEquals(10, shadowOf(act).getResultCode());
        click(R.id.img_sc);
        waitSum("8");
        // A second tap sends isEnshrine 2 and brings the count back from 9 to 8.
        assertEquals(1, count("\"isEnshrine\":2"));
        assertEquals(R.mipmap.sp_sc, icon());
    }

    @Test
    public void shareNeedsTheClientAndReportsACompletedShare() throws Exception {
        login("13800000001");
        open(0, false);
        waitSum("8");
        click(R.id.img_fx);
        pick(R.id.ll_qq);
        assertEquals("请先安装QQ应用", ShadowToast.getTextOfLatestToast());
        // Without the QQ package the share shows a toast and closes the picker.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        install("com.tencent.mobileqq");
        click(R.id.img_fx);
        pick(R.id.ll_qq);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("什么是会计", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // With the package installed the share is an ACTION_SEND aimed at it with the lesson name
        // as subject, and it is reported to the server once.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> count("POST res/share {\"param\":{\"resId\":\"l112\"") == 1);
    }

    @Test
    public void notesOpenTheNoteEditorForTheEntry() throws Exception {
        login("13800000001");
        open(0, false);
        waitSum("8");
        click(R.id.tv_bj);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(NoteToEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("l112", next.getStringExtra("resId"));
        assertEquals("什么是会计", next.getStringExtra("resName"));
    }

    @Test
    public void playerRetryFullscreenBackAndReleaseOnPause() throws Exception {
        login("13800000001");
        open(0, false);
        waitSum("8");
        JzvdStd player = act.findViewById(R.id.jzvdStd);
        player.mRetryBtn.performClick();
        assertEquals(JZMediaExo.class, player.mediaInterfaceClass);
        // Retry sets the media interface and starts preparing.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        player.fullscreenButton.performClick();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen);
        player.fullscreenButton.performClick();
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
        player.fullscreenButton.performClick();
        act.onBackPressed();
        // Back in full screen returns to normal size instead of finishing.
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
        assertFalse(act.isFinishing());
        ctl.pause();
        // Pausing releases the player: no current player and state back to normal, so the next
        // back press finishes.
        assertNull(Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_NORMAL, player.state);
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test // favourite, notes and share also wait for the details
    public void failedRequestToastsTheErrorText() throws Exception {
        server.stop();
        open(0, false);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(act.getString(R.string.erro), ShadowToast.getTextOfLatestToast());
        // A failed details load leaves the lesson name empty.
        assertEquals("", text(R.id.tv_name));
        install("com.tencent.mobileqq");
        click(R.id.img_sc);
        click(R.id.tv_bj);
        click(R.id.img_fx);
        pick(R.id.ll_qq);
        // Nothing is started even though QQ is installed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
