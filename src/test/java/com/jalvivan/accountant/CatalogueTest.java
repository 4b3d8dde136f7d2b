/*
 * Tests the course catalogue page inside MainActivity: its three styled tabs, how a fragment
 * argument or an EventBus event picks the tab, the lesson tree each tab loads from the server, and
 * where tapping a lesson leads. The helpers build on one another: tab moves the page pager and
 * waits for the list to fill, rows joins the names on screen, and tap finds a row by name through
 * tab and returns the activity it started. count reads the requests the server recorded, so tests
 * can check how often each tree was fetched.
 */
package com.jalvivan.accountant;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvivan.accountant.bean.KcmlTypeBean;
import com.jalvivan.accountant.ui.activity.MainActivity;
import com.jalvivan.accountant.ui.activity.NotLoginActivity;
import com.jalvivan.accountant.ui.activity.VideoDetailsActivity;
import com.jalvivan.accountant.ui.activity.VipActivity;
import com.jalvivan.accountant.ui.fragment.VideoJcFragment;
import com.jalvivan.accountant.utils.MySharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CatalogueTest extends AppTestBase {
    /**
     * Tab titles in tab order; assertTabs compares entry i with the text of tab i's custom view.
     */
    private static final String[] TITLES = {"财务基础知识", "财务Excel应用", "财务实战宝典"};

    /** Selected tab i bold 15sp text_2A, the others 13sp text_57. */
    private static void assertTabs(View root, int selected) {
        TabLayout tabs = root.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(selected, ((ViewPager) root.findViewById(R.id.view_pager)).getCurrentItem());
        for (int i = 0; i < 3; i++) {
            // Each tab must carry a TextView as its custom view, otherwise this cast throws.
            TextView t = (TextView) tabs.getTabAt(i).getCustomView();
            boolean on = i == selected;
            assertEquals(TITLES[i], t.getText().toString());
            // getTextSize is in pixels, so dividing by scaledDensity gives sp: at a scaledDensity
            // of 2 a selected tab reads 30 / 2 = 15; the 0.01 delta absorbs float rounding.
            assertEquals(on ? 15 : 13, t.getTextSize() / t.getResources().getDisplayMetrics().scaledDensity, 0.01);
            assertEquals(on ? Typeface.BOLD : Typeface.NORMAL, t.getTypeface().getStyle());
            assertEquals(t.getResources().getColor(on ? R.color.text_2A : R.color.text_57), t.getCurrentTextColor());
        }
    }

    /** Shows course-tree tab i and returns its list once it has rows. */
    private static ExpandableListView tab(MainActivity a, int i) throws Exception {
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(i, false);
        ExpandableListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.listView);
        // Each tree asserted below shows six rows, so more than five children means the whole tree
        // is laid out, not just its first rows.
        waitFor(() -> list.getChildCount() > 5);
        return list;
    }

    /**
     * Joins the tv_name text of each laid-out child with a trailing comma, so six rows give six
     * names each followed by a comma; only children currently laid out are read.
     */
    private static String rows(ExpandableListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            s.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(',');
        }
        return s.toString();
    }

    /** Taps the row showing name in tab i; returns the screen it started. */
    private static Intent tap(MainActivity a, int i, String name) throws Exception {
        ExpandableListView list = tab(a, i);
        for (int r = 0; r < list.getChildCount(); r++) {
            View row = list.getChildAt(r);
            // Every row whose name matches is clicked, since the loop does not stop at the first
            // hit; row index r serves as both position and id.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                list.performItemClick(row, r, r);
            }
        }
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void catalogueOpensOnFirstTabAlsoWhenItsViewIsRebuilt() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        assertTabs(a.getWindow().getDecorView(), 0);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoJcFragment) { // as a pager does with a page out of range
                // Detaching and re-attaching destroys and rebuilds the fragment's view on the same
                // instance; commitNow runs each step at once, so getView below already holds the
                // new view, and tab 0 must be selected in it again.
                a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
                a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
                assertTabs(f.getView(), 0);
            }
        }
    }

    @Test
    public void selectTypeArgumentOpensItsTab() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // Argument values in tab order: selectType types[i] must open tab i.
        String[] types = {"jcdq", "jjbb", "bgyx"};
        for (int i = 0; i < 3; i++) {
            VideoJcFragment f = new VideoJcFragment();
            Bundle args = new Bundle();
            args.putString("selectType", types[i]);
            f.setArguments(args);
            // Adding to android.R.id.content with commitNow creates the view synchronously, so
            // getView is ready for the check.
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            assertTabs(f.getView(), i);
        }
    }

    @Test
    public void homeEntryEventSelectsTab() throws Exception {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // "bgyx" is the value that selects tab 2 as a fragment argument; the event must move the
        // main pager to page 1 and select that tab.
        EventBus.getDefault().post(new KcmlTypeBean("bgyx"));
        waitFor(() -> ((ViewPager) a.findViewById(R.id.vp_main)).getCurrentItem() == 1);
        assertTabs(a.getWindow().getDecorView(), 2);
    }

    @Test
    public void eachTabLoadsItsTreeOnceWhenShownSortedAndExpanded() throws Exception {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ExpandableListView list = tab(a, 0);
        assertEquals("会计基础入门,什么是会计,会计要素,会计等式,会计科目,借贷记账法,", rows(list));
        assertTrue(list.isGroupExpanded(1));
        // No type 2 tree request has been made yet, so the second tab's tree is only fetched once
        // that tab is shown.
        assertEquals(0, count("\"type\":\"2\""));
        assertEquals("Excel函数入门,函数基础,SUMIF条件求和,VLOOKUP查找,数据透视表,创建透视表,", rows(tab(a, 1)));
        assertEquals("纳税申报实操,申报前准备,增值税申报,企业所得税汇算,月末结账,月末检查清单,", rows(tab(a, 2)));
        tab(a, 0);
        // Showing tab 0 again reuses its tree: still exactly one type 1 request.
        assertEquals(1, count("\"type\":\"1\""));
    }

    /**
     * Counts kcmlTree POSTs whose recorded text contains the given type fragment, for example
     * "\"type\":\"1\"" for the first tab.
     */
    private int count(String type) {
        int n = 0;
        for (String r : server.received()) {
            n += r.startsWith("POST course/kcmlTree") && r.contains(type) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void memberTapOpensLessonWithItsPlaceInTheChapter() throws Exception {
        member("13800000002");
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // Each case is lesson name, expected resId and parentId; pos is expected as 2 - i, so
        // "会计等式" (l114) sits at index 2 of chapter c11.
        String[][] cases = {{"会计等式", "l114", "c11"}, {"SUMIF条件求和", "l211", "c21"}, {"申报前准备", "l312", "c31"}};
        for (int i = 0; i < 3; i++) {
            Intent next = tap(a, i, cases[i][0]);
            assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(cases[i][1], next.getStringExtra("resId"));
            assertEquals(cases[i][2], next.getStringExtra("parentId"));
            assertEquals(2 - i, next.getIntExtra("pos", -1));
        }
    }

    @Test
    public void gateSendsToLoginOrMembership() throws Exception {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        gate(a, NotLoginActivity.class);
        login("13800000001");
        gate(a, VipActivity.class);
        member("13800000002");
        // A member whose dueTime lies in the past is gated like a non-member.
        new MySharedPreferences(a, "Shared").setValue("dueTime", "2020-01-01 00:00:00");
        gate(a, VipActivity.class);
    }

    private static void gate(MainActivity a, Class<?> expected) throws Exception {
        String[] lessons = {"什么是会计", "函数基础", "申报前准备"};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected.getName(), tap(a, i, lessons[i]).getComponent().getClassName());
        }
    }
}
