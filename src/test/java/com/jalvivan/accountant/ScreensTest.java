/*
 * Each test sets up its screen through Robolectric and checks shown text, stored preferences, the
 * requests the server recorded and which screen each action starts. click idles the main looper
 * after every click, text reads a TextView, and assertStarted takes the next started intent from
 * the application and checks its class. openNote and openRecords build the editor and the record
 * list with the extras they read. Login and membership are set through the login and member
 * helpers, at the point in each test where the gated behaviour changes.
 */
package com.jalvivan.accountant;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.accountant.ui.activity.MainActivity;
import com.jalvivan.accountant.ui.activity.NoteToEditActivity;
import com.jalvivan.accountant.ui.activity.NotLoginActivity;
import com.jalvivan.accountant.ui.activity.RecordListActivity;
import com.jalvivan.accountant.ui.activity.VideoDetailsActivity;
import com.jalvivan.accountant.ui.activity.VipActivity;
import com.jalvivan.accountant.ui.activity.WebUrlActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP, login, note, home, mine and record list screens against the course server stand-in.
 */
public class ScreensTest extends AppTestBase {
    @Test
    public void vipShowsPlansAndStoresMembershipOnlyOncePaid() throws Exception {
        VipActivity a = Robolectric.setupActivity(VipActivity.class);
        TextView price = a.findViewById(R.id.tv_price);
        // The plan prices load from the server; the main price starts at ¥399 and picking fl_ndhy
        // switches it to that plan's ¥199.
        waitFor(() -> "¥399".equals(price.getText().toString()));
        assertEquals("¥199", text(a, R.id.tv_ndhy_price));
        click(a, R.id.fl_ndhy);
        assertEquals("¥199", price.getText().toString());
        assertEquals(R.drawable.bg_plan_selected, shadowOf(a.findViewById(R.id.fl_ndhy).getBackground()).getCreatedFromResId());
        click(a, R.id.rl_zfb);
        // Choosing rl_zfb switches its check icon, confirming the payment type before paying.
        assertEquals(R.drawable.ic_pay_checked, shadowOf(((ImageView) a.findViewById(R.id.img_zfb_zf)).getDrawable()).getCreatedFromResId());
        click(a, R.id.fl_zf);
        // Paying while logged out opens login instead.
        assertStarted(NotLoginActivity.class);
        login("13800000001");
        click(a, R.id.fl_zf);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // Logged in but unpaid: the pay request carries plan p2 and payType 2, the screen stays
        // open with the failure toast and no level is stored.
        assertTrue(received("POST vip/pay {\"param\":{\"planId\":\"p2\",\"payType\":2}}"));
        assertFalse(a.isFinishing());
        assertEquals("", pref("level"));
        server.markPaid("13800000001");
        click(a, R.id.fl_zf);
        // Once the server marks the account paid, the same button finishes the screen with result
        // code 10 and stores level and dueTime.
        waitFor(a::isFinishing);
        assertEquals(10, shadowOf(a).getResultCode());
        assertEquals("年度会员", pref("level"));
        assertFalse(pref("dueTime").isEmpty());
    }

    @Test
    public void loginChecksFieldsAndPasswordThenStoresAccount() throws Exception {
        NotLoginActivity a = Robolectric.setupActivity(NotLoginActivity.class);
        // The login button checks the account first, then the password, then the server's answer;
        // only a correct password stores token and account and finishes.
        click(a, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_account)).setText("13800000001");
        click(a, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_password)).setText("654321");
        click(a, R.id.btn_login);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("", pref("token"));
        ((TextView) a.findViewById(R.id.et_password)).setText("123456");
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
        assertFalse(pref("token").isEmpty());
        assertEquals("13800000001", pref("account"));
    }

    @Test
    public void noteRefusesEmptyTextSavesAndShowsSavedNote() throws Exception {
        login("13800000001");
        NoteToEditActivity a = openNote();
        assertEquals("什么是会计", text(a, R.id.tv_res_name));
        // The editor fetches the saved note on open; the test waits for that request before
        // pressing save.
        waitFor(() -> received("GET note/get"));
        click(a, R.id.btn_save);
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_note)).setText("会计的职能是核算和监督");
        click(a, R.id.btn_save);
        waitFor(a::isFinishing);
        // The save body takes resId from the intent extra and content from the field.
        assertTrue(received("POST note/save {\"param\":{\"resId\":\"l112\",\"content\":\"会计的职能是核算和监督\"}}"));
        NoteToEditActivity b = openNote();
        // A fresh editor for the same resId loads the saved text into et_note.
        waitFor(() -> "会计的职能是核算和监督".equals(text(b, R.id.et_note)));
    }

    @Test
    public void homeFillsListsGatesEntriesAndChecksVersion() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        AdapterView<?> grid = a.findViewById(R.id.grid_view), courses = a.findViewById(R.id.xtkc_listView), jqtw = a.findViewById(R.id.jqtw_listView);
        Banner<?, ?> banner = a.findViewById(R.id.banner);
        // Home is ready when grid, course list, tutorial list and banner reach 3, 6, 5 and 2
        // entries.
        waitFor(() -> grid.getCount() == 3 && courses.getCount() == 6 && jqtw.getCount() == 5 && banner.getRealCount() == 2);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 1.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The version check both shows the update dialog and stores the apk address in prefs.
        assertEquals("http://127.0.0.1/accountant-1.1.0.apk", pref("apkUrl"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_ts).getVisibility());
        // Logged out, tv_msdl and the grid open login while img_dclj opens the VIP screen.
        click(a, R.id.tv_msdl);
        assertStarted(NotLoginActivity.class);
        grid.performItemClick(null, 0, 0);
        assertStarted(NotLoginActivity.class);
        click(a, R.id.img_dclj);
        assertStarted(VipActivity.class);
        member("13800000002");
        // Pausing and resuming re-reads the account, so fl_ts hides once a member is stored.
        c.pause().resume();
        assertEquals(View.GONE, a.findViewById(R.id.fl_ts).getVisibility());
        waitFor(() -> received("GET user/info"));
        courses.performItemClick(null, 1, 1);
        Intent video = assertStarted(VideoDetailsActivity.class);
        // Course row 1 opens chapter c12 at its first lesson, pos 0.
        assertEquals("c12", video.getStringExtra("parentId"));
        assertEquals(0, video.getIntExtra("pos", -1));
        jqtw.performItemClick(null, 0, 0);
        Intent web = assertStarted(WebUrlActivity.class);
        assertEquals("tw", web.getStringExtra("url"));
        assertEquals("g7", web.getStringExtra("resId"));
    }

    @Test
    public void mineShowsAccountOpensPagesAndLogsOut() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        assertEquals("未登录", text(a, R.id.tv_user_name));
        click(a, R.id.ll_wdsc);
        assertStarted(NotLoginActivity.class);
        click(a, R.id.rl_gwhp);
        // rl_gwhp needs an app market; with none available it shows a toast.
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
        click(a, R.id.rl_yszc);
        Intent page = assertStarted(WebUrlActivity.class);
        // The privacy page address is built from the server base address.
        assertEquals(server.url() + "page/privacy", page.getStringExtra("url"));
        assertEquals("隐私政策", page.getStringExtra("title"));
        click(a, R.id.rl_bbgx);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 1.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Clearing the dialog record makes getLatestAlertDialog below return the logout dialog
        // rather than the version dialog.
        ShadowAlertDialog.reset();
        login("13800000001");
        c.pause().resume();
        assertEquals(View.GONE, a.findViewById(R.id.fl_ts).getVisibility());
        assertEquals("小会计", text(a, R.id.tv_user_name));
        click(a, R.id.ll_wdbj);
        assertEquals("note", assertStarted(RecordListActivity.class).getStringExtra("kind"));
        click(a, R.id.img_setting);
        // The positive button of the dialog from img_setting logs out; idling runs the follow-up
        // work so name and token are cleared.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未登录", text(a, R.id.tv_user_name));
        assertEquals("", pref("token"));
        click(a, R.id.rb_mine);
        click(a, R.id.rb_home);
        // Going to mine and back to home shows fl_ts again now that no one is logged in.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_ts).getVisibility());
    }

    @Test
    public void recordListOpensFavouritesForResultAndNotesInEditor() throws Exception {
        member("13800000002");
        post("res/enshrine", "{\"param\":{\"resId\":\"l112\",\"isEnshrine\":1}}");
        post("res/enshrine", "{\"param\":{\"resId\":\"g5\",\"isEnshrine\":1}}");
        // g5 is favourited after l112 and is expected as row 0, so the list shows the later
        // favourite first.
        RecordListActivity a = openRecords("enshrine");
        AdapterView<?> list = a.findViewById(R.id.listView);
        waitFor(() -> list.getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("什么是会计", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("会计的职能", ((TextView) row.findViewById(R.id.tv_detail)).getText().toString());
        // Both rows open for result, so the list can react when the screen closes; a tutorial row
        // goes to WebUrlActivity, a lesson row to VideoDetailsActivity with its chapter, pos and
        // isScJr.
        list.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult web = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(WebUrlActivity.class.getName(), web.intent.getComponent().getClassName());
        assertEquals("g5", web.intent.getStringExtra("resId"));
        list.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult video = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(VideoDetailsActivity.class.getName(), video.intent.getComponent().getClassName());
        assertEquals("c11", video.intent.getStringExtra("parentId"));
        assertEquals(0, video.intent.getIntExtra("pos", -1));
        assertTrue(video.intent.getBooleanExtra("isScJr", false));
        post("res/enshrine", "{\"param\":{\"resId\":\"l112\",\"isEnshrine\":2}}");
        // After l112 is unfavourited, result code 10 from the video screen makes the list reload
        // down to one row.
        shadowOf(a).receiveResult(video.intent, 10, null);
        waitFor(() -> list.getCount() == 1);
        post("note/save", "{\"param\":{\"resId\":\"l211\",\"content\":\"按条件汇总\"}}");
        RecordListActivity notes = openRecords("note");
        AdapterView<?> noteList = notes.findViewById(R.id.listView);
        waitFor(() -> noteList.getCount() == 1);
        noteList.performItemClick(null, 0, 0);
        // A note row opens the editor with the lesson's resId and name.
        Intent note = assertStarted(NoteToEditActivity.class);
        assertEquals("l211", note.getStringExtra("resId"));
        assertEquals("SUMIF条件求和", note.getStringExtra("resName"));
    }

    private static NoteToEditActivity openNote() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NoteToEditActivity.class).putExtra("resId", "l112").putExtra("resName", "什么是会计");
        // setup runs the editor through create, start and resume with the resId and resName
        // extras.
        return Robolectric.buildActivity(NoteToEditActivity.class, i).setup().get();
    }

    private static RecordListActivity openRecords(String kind) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecordListActivity.class).putExtra("kind", kind);
        // kind picks which records are listed; tests use "enshrine" and "note".
        return Robolectric.buildActivity(RecordListActivity.class, i).setup().get();
    }

    /** Clicks a view and idles the main looper, which lets ButterKnife's debounce take the next click. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent assertStarted(Class<?> screen) {
        // Reads from the application shadow, so starts from any activity or fragment are seen;
        // each call takes one intent off the queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
