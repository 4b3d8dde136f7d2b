/*
 * Checks that MainActivity's main pager holds four pages, waits until the server has received the
 * home video list and catalogue tree requests, then taps the home fl_jjbb entry and expects the
 * main pager on page 1 with catalogue tab 1 selected.
 */
package com.jalvivan.accountant;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.jalvivan.accountant.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTestBase {
    @Test
    public void startsWithFourPagesAndHomeEntrySwitchesToCatalogueTab() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final ViewPager pager = activity.findViewById(R.id.vp_main);
        assertEquals(4, pager.getAdapter().getCount());
        waitFor(() -> received("POST home/videoList") && received("POST course/kcmlTree"));
        activity.findViewById(R.id.fl_jjbb).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(1, tabs.getSelectedTabPosition());
    }
}
