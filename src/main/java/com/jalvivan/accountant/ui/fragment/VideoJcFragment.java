/*
 * Shows three course-category pages in a ViewPager linked to a TabLayout. The tab titles and the
 * page fragments are kept in two lists that share indices. initViewAndData fills both lists,
 * registers for EventBus events, attaches the adapter, replaces each tab's view with a custom one
 * and then picks the starting page from the "selectType" argument. Later, tab selection comes from
 * user taps (handled by the tab listener) or from a KcmlTypeBean event, and both restyle the tab
 * text: size 15 and bold when selected, size 13 and the default face when not. The EventBus
 * subscription lasts from initViewAndData until onDestroyView, and Umeng page timing runs between
 * onResume and onPause.
 */
package com.jalvivan.accountant.ui.fragment;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvivan.accountant.R;
import com.jalvivan.accountant.base.BaseMvpFragment;
import com.jalvivan.accountant.bean.KcmlTypeBean;
import com.jalvivan.accountant.response.VideoCourseResponse;
import com.jalvivan.accountant.ui.fragment.contract.VideoCourseFragmentContract;
import com.jalvivan.accountant.ui.fragment.presenter.VideoCourseFragmentPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoJcFragment extends BaseMvpFragment<VideoCourseFragmentPresenter> implements VideoCourseFragmentContract.View {

    /**
     * Assigned by VideoJcFragment_ViewBinding when the layout is bound and set back to null on
     * unbind, so these fields are only usable while the view is bound.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    /**
     * Parallel to titles: position i in both lists is the same tab, and MyViewPagerAdapter reads
     * both at that index, so the two lists must keep equal sizes.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initInject() {
        // Hands this fragment to the injection component, which sets the presenter through
        // VideoJcFragment_MembersInjector.
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.video_jc_layout;
    }

    @Override
    protected void initViewAndData() {
        // The insertion order fixes the tab indices that setCurrentItem and onEvent select by
        // number. A rebuilt view starts from empty lists.
        titles.clear();
        titles.add("财务基础知识");
        titles.add("财务Excel应用");
        titles.add("财务实战宝典");

        // EventBus refuses a second registration of the same subscriber, so this depends on
        // onDestroyView unregistering before the view is built again.
        EventBus.getDefault().register(this);//订阅

        CutTheHitFragment cutTheHitFragment = new CutTheHitFragment();
        MediaEditorFragment mediaEditorFragment = new MediaEditorFragment();
        QuickShearFragment quickShearFragment = new QuickShearFragment();


        fragments.clear();
        fragments.add(cutTheHitFragment);
        fragments.add(mediaEditorFragment);
        fragments.add(quickShearFragment);

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom views
        // must be applied after this call or they would be discarded with the old tabs.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                // getTabView takes its text from titles at the same index, so tab i shows
                // titles.get(i).
                tabAt.setCustomView(getTabView(i));
            }
        }

        // Runs before the listener below is attached, so the starting tab gets no listener
        // styling, and setCurrentItem applies the selected style itself.
        setCurrentItem();//设置需要展示的item

       // Keeps the pager on the tapped tab's page and swaps the text style between the newly
       // selected tab and the previously selected one.
       tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
           @Override
           public void onTabSelected(TabLayout.Tab tab) {
               viewPager.setCurrentItem(tab.getPosition());
               View customView = tab.getCustomView();
               // The style is applied only when the custom view's root is a TextView; otherwise
               // the tab keeps its inflated look.
               if (customView!=null && customView instanceof TextView){
                   TextView textView = (TextView) customView;
                   textView.setTextSize(15);
                   textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                   textView.setTextColor(ContextCompat.getColor(getBindingActivity(),R.color.text_2A));
               }
           }

           @Override
           public void onTabUnselected(TabLayout.Tab tab) {
               View customView = tab.getCustomView();
               if (customView!=null && customView instanceof TextView){
                   TextView textView = (TextView) customView;
                   textView.setTextSize(13);
                   textView.setTypeface(Typeface.DEFAULT);
                   textView.setTextColor(ContextCompat.getColor(getBindingActivity(),R.color.text_57));
               }
           }

           @Override
           public void onTabReselected(TabLayout.Tab tab) {

           }
       });

    }

    /**
     * Maps the "selectType" argument to a page: "jcdq" gives 0, "jjbb" gives 1 and "bgyx" gives 2,
     * and each also styles its tab as selected. For example, arguments with selectType "jjbb" show
     * page 1 with its tab bold at size 15. A bundle without that key, or with any other value,
     * changes neither page nor style; only a missing bundle reaches the tab-0 styling branch.
     */
    private void setCurrentItem() {
        if (getArguments()!=null){
            String  selectType = getArguments().getString("selectType");
            if ("jcdq".equals(selectType)){//财务基础
                viewPager.setCurrentItem(0);
                // getTabAt returns a tab here because three tabs were created from the three
                // fragments.
                View customView = tabLayout.getTabAt(0).getCustomView();
                if (customView!=null && customView instanceof TextView){
                    TextView textView = (TextView) customView;
                    textView.setTextSize(15);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(ContextCompat.getColor(getBindingActivity(),R.color.text_2A));
                }
            }else if ("jjbb".equals(selectType)){//财务Excel应用
                viewPager.setCurrentItem(1);
                View customView = tabLayout.getTabAt(1).getCustomView();
                if (customView!=null && customView instanceof TextView){
                    TextView textView = (TextView) customView;
                    textView.setTextSize(15);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(ContextCompat.getColor(getBindingActivity(),R.color.text_2A));
                }
            }else if ("bgyx".equals(selectType)){//财务实战宝典
                viewPager.setCurrentItem(2);
                View customView = tabLayout.getTabAt(2).getCustomView();
                if (customView!=null && customView instanceof TextView){
                    TextView textView = (TextView) customView;
                    textView.setTextSize(15);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(ContextCompat.getColor(getBindingActivity(),R.color.text_2A));
                }
            }
        }else {
            // With no arguments the pager is still on its default page 0, so only tab 0's style
            // needs setting.
            View customView = tabLayout.getTabAt(0).getCustomView();
            if (customView!=null && customView instanceof TextView){
                TextView textView = (TextView) customView;
                textView.setTextSize(15);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(ContextCompat.getColor(getBindingActivity(),R.color.text_2A));
            }
        }
    }

    /**
     * Inflating with a null parent leaves the view unattached, since TabLayout adds it later;
     * position must be below titles.size() or titles.get throws.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(getBindingActivity()).inflate(R.layout.layout_tab, null);
        TextView tv = v.findViewById(R.id.tab_item_textview);
        tv.setText(titles.get(position));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name must be passed to onPageEnd in onPause so the analytics can pair the
        // start and the end.
        MobclickAgent.onPageStart("课程目录Fragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程目录Fragment");
    }


    /**
     * Both callbacks of VideoCourseFragmentContract.View have empty bodies, so any response or
     * error reaching this fragment is dropped.
     */
    @Override
    public void httpCallback(VideoCourseResponse response) {}

    @Override
    public void httpError(String errorMsg) {}


    /**
     * As a non-static inner class it reads the outer lists at call time; FragmentPagerAdapter
     * calls getItem only when the fragment manager holds no fragment for that position yet.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Runs on the main thread because it changes views. It recognises the same codes as
     * setCurrentItem: an event carrying "bgyx" moves to page 2 and bolds tab 2, while null, empty
     * or unknown codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程执行
    public void onEvent(KcmlTypeBean kcmlTypeBean) {
        if (!TextUtils.isEmpty(kcmlTypeBean.getKcmlType())){
            if ("jcdq".equals(kcmlTypeBean.getKcmlType())){
                // Moving the pager also selects the linked tab, so the listener from
                // initViewAndData runs too and unstyles the previously selected tab.
                viewPager.setCurrentItem(0);
                View customView = tabLayout.getTabAt(0).getCustomView();
                if (customView!=null && customView instanceof TextView){
                    TextView textView = (TextView) customView;
                    textView.setTextSize(15);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(ContextCompat.getColor(getBindingActivity(),R.color.text_2A));
                }
            }else if ("jjbb".equals(kcmlTypeBean.getKcmlType())){
                viewPager.setCurrentItem(1);
                View customView = tabLayout.getTabAt(1).getCustomView();
                if (customView!=null && customView instanceof TextView){
                    TextView textView = (TextView) customView;
                    textView.setTextSize(15);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(ContextCompat.getColor(getBindingActivity(),R.color.text_2A));
                }
            }else if ("bgyx".equals(kcmlTypeBean.getKcmlType())){
                viewPager.setCurrentItem(2);
                View customView = tabLayout.getTabAt(2).getCustomView();
                if (customView!=null && customView instanceof TextView){
                    TextView textView = (TextView) customView;
                    textView.setTextSize(15);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(ContextCompat.getColor(getBindingActivity(),R.color.text_2A));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops events from reaching views that are about to be
        // released, and lets the next initViewAndData register again.
        EventBus.getDefault().unregister(this);//释放订阅者
        super.onDestroyView();
    }
}
