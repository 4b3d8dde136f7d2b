/*
 * Prints the visible text of each of MainActivity's four pages. For each index the pager moves,
 * the fragment at the same index in the fragment manager gives the page view, and the test waits
 * until that page's list has children before print walks its tree. print goes depth first, skips
 * any view that isn't visible together with all its children, and prints each TextView that has
 * text.
 */
package com.jalvivan.accountant;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvivan.accountant.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (mvn -B test -Dtest=StartApp): runs MainActivity against the course server
 * stand-in and prints the texts that each of its four pages shows, in order.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_main);
        int[] lists = {R.id.xtkc_listView, R.id.listView, R.id.listView, R.id.ll_view};
        String[] names = {"Home", "Course catalogue", "Graphic tutorials", "Mine"};
        for (int i = 0; i < names.length; i++) {
            pager.setCurrentItem(i);
            // Relies on the fragment manager listing fragments in page order.
            final View page = activity.getSupportFragmentManager().getFragments().get(i).getView();
            final View list = page.findViewById(lists[i]);
            // If the looked-up view is not an AdapterView the wait passes at once.
            waitFor(() -> !(list instanceof AdapterView) || ((AdapterView<?>) list).getChildCount() > 0);
            System.out.println("== " + names[i] + " ==");
            print(page);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
