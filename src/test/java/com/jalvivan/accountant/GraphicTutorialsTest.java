/*
 * Tests the graphic tutorials page of MainActivity, a SmartRefreshLayout wrapping a ListView
 * filled page by page from the server. The @Before method opens the activity and waits for the
 * first page of ten rows; tests then drive load-more and refresh through the layout and call
 * until, which returns only when the condition holds and the layout is back in RefreshState.None.
 * row reads any position through the adapter, while tap clicks a laid-out child and returns the
 * screen it started.
 */
package com.jalvivan.accountant;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.accountant.ui.activity.MainActivity;
import com.jalvivan.accountant.ui.activity.NotLoginActivity;
import com.jalvivan.accountant.ui.activity.VipActivity;
import com.jalvivan.accountant.ui.activity.WebUrlActivity;
import com.jalvivan.accountant.utils.MySharedPreferences;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GraphicTutorialsTest extends AppTestBase {
    private MainActivity a;
    private SmartRefreshLayout refresh;
    private ListView list;

    @Before
    public void open() throws Exception {
        a = Robolectric.setupActivity(MainActivity.class);
        refresh = a.findViewById(R.id.smoothRefreshLayout);
        list = refresh.findViewById(R.id.listView);
        waitFor(() -> list.getCount() == 10);
    }

    /** Runs the main looper, the clock too (the layout animates), until cond holds and the spinners rest. */
    private void until(Callable<Boolean> cond) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Requiring RefreshState.None as well means the next autoLoadMore or autoRefresh
            // starts from an idle layout.
            return cond.call() && refresh.getState() == RefreshState.None;
        });
    }

    private String row(int i) {
        // Building a fresh view from the adapter reads any position, including rows not laid out;
        // tap, by contrast, needs row i to be a laid-out child.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    private Intent tap(int i) {
        list.performItemClick(list.getChildAt(i), i, i);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void opensWithFirstPageNewestFirst() {
        assertEquals("营运能力", row(0));
        assertEquals("资产负债表", row(9));
    }

    @Test
    public void loadMoreAppendsEmptyPageToastsRefreshReplaces() throws Exception {
        refresh.autoLoadMore();
        // The second page adds two rows, 10 to 12, and row 0 stays the same, so pages are
        // appended.
        until(() -> list.getCount() == 12);
        assertEquals("营运能力", row(0));
        assertEquals("利润表", row(11));
        refresh.autoLoadMore();
        // A further empty page leaves the count at 12 and only shows the toast.
        until(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getCount());
        refresh.autoRefresh();
        until(() -> list.getCount() == 10);
        assertEquals("营运能力", row(0));
    }

    @Test
    public void failedLoadMoreAsksAgainAndFailedRefreshLeavesNoRows() throws Exception {
        server.stop();
        refresh.autoLoadMore();
        // With the server stopped the load-more fails and the ten rows stay; after restart the
        // next load-more still reaches 12, so the failed page is asked for again.
        until(() -> refresh.getState() == RefreshState.None);
        assertEquals(10, list.getCount());
        startServer();
        refresh.autoLoadMore();
        until(() -> list.getCount() == 12);
        server.stop();
        refresh.autoRefresh();
        until(() -> refresh.getState() == RefreshState.None);
        // A failed refresh leaves an empty list and shows no toast.
        assertEquals(0, list.getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberTapOpensTheEntryPage() throws Exception {
        member("13800000002");
        Intent next = tap(1);
        assertEquals(WebUrlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tw", next.getStringExtra("url"));
        assertEquals("g11", next.getStringExtra("resId"));
    }

    @Test
    public void gateSendsToLoginOrMembership() throws Exception {
        assertEquals(NotLoginActivity.class.getName(), tap(0).getComponent().getClassName());
        login("13800000001");
        assertEquals(VipActivity.class.getName(), tap(0).getComponent().getClassName());
        member("13800000002");
        MySharedPreferences prefs = new MySharedPreferences(a, "Shared");
        // 10 * 3600 * 1000L is 36,000,000 ms, so dueTime is ten hours ahead, written in the same
        // pattern as the stored value; a valid membership lets the tap through.
        prefs.setValue("dueTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 10 * 3600 * 1000L)));
        assertEquals(WebUrlActivity.class.getName(), tap(0).getComponent().getClassName());
        prefs.setValue("dueTime", "2020-01-01 00:00:00");
        assertEquals(VipActivity.class.getName(), tap(0).getComponent().getClassName());
    }
}
