/*
 * Hosts the app's four main pages in a ViewPager and keeps it in step with a bottom RadioGroup: a
 * page swipe checks the matching button, and a checked button moves the pager. Index i of the
 * fragment array and of the button-id array stand for the same tab, so the two arrays must stay
 * the same length and order. While alive, it also listens on the default EventBus, so a posted
 * KcmlTypeBean moves the pager to index 1.
 */
package com.jalvivan.accountant.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalvivan.accountant.R;
import com.jalvivan.accountant.base.BaseActivity;
import com.jalvivan.accountant.bean.KcmlTypeBean;
import com.jalvivan.accountant.ui.fragment.GraphicTuFragment;
import com.jalvivan.accountant.ui.fragment.HomeFragment;
import com.jalvivan.accountant.ui.fragment.MineFragment;
import com.jalvivan.accountant.ui.fragment.VideoJcFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: home, catalogue, graphic tutorials and mine pages with a bottom bar. A catalogue
 * entry on the home page (a KcmlTypeBean) switches to the catalogue.
 */
public class MainActivity extends BaseActivity {
    /**
     * The fragments are made once here and handed out by position, so the adapter always returns
     * the same instances.
     */
    private final Fragment[] fragments = {new HomeFragment(), new VideoJcFragment(), new GraphicTuFragment(), new MineFragment()};
    private final int[] tabIds = {R.id.rb_home, R.id.rb_course, R.id.rb_graphic, R.id.rb_mine};
    private ViewPager vp_main;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewAndData() {
        vp_main = findViewById(R.id.vp_main);
        // Every page keeps its view, so each loads once and the catalogue can take events.
        vp_main.setOffscreenPageLimit(fragments.length - 1);
        vp_main.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        vp_main.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Checking the button fires the group listener, which sets the page already shown.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) findViewById(tabIds[position])).setChecked(true);
            }
        });
        ((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps a button id back to its index. An id not in tabIds leaves the page
                // unchanged.
                for (int i = 0; i < tabIds.length; i++) {
                    if (tabIds[i] == checkedId) {
                        vp_main.setCurrentItem(i);
                    }
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN delivery runs the page change on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KcmlTypeBean kcmlTypeBean) {
        vp_main.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
