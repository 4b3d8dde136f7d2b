/*
 * Builds the home page from server replies and routes taps to detail screens. initViewAndData
 * binds three CourseAdapter instances to three lists owned by this fragment. It then asks the
 * presenter for banners, trial courses, courses and graphic entries, and starts the permission
 * check that leads to the version check. Each list reply refills its list in place and notifies
 * its adapter; an unsuccessful reply keeps the earlier rows, while transport errors toast through
 * httpError. The login tip is refreshed on resume and when the page becomes visible, and a
 * logged-in refresh also fetches account data, which is stored through CommUtils.
 */
package com.jalvivan.accountant.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvivan.accountant.R;
import com.jalvivan.accountant.base.BaseMvpFragment;
import com.jalvivan.accountant.bean.KcmlTypeBean;
import com.jalvivan.accountant.bean.ProfessionalEditionBean;
import com.jalvivan.accountant.bean.ResListBean;
import com.jalvivan.accountant.bean.VersionUpdataBean;
import com.jalvivan.accountant.response.AccountInformationResponse;
import com.jalvivan.accountant.response.BannerListResponse;
import com.jalvivan.accountant.response.LoginResponse;
import com.jalvivan.accountant.response.ProfessionalEditionResponse;
import com.jalvivan.accountant.response.ResListBySubResponse;
import com.jalvivan.accountant.response.ResListResponse;
import com.jalvivan.accountant.response.ResVideoListResponse;
import com.jalvivan.accountant.response.VersionUpdataResponse;
import com.jalvivan.accountant.response.VideoCourseResponse;
import com.jalvivan.accountant.ui.activity.NotLoginActivity;
import com.jalvivan.accountant.ui.activity.VideoDetailsActivity;
import com.jalvivan.accountant.ui.activity.VipActivity;
import com.jalvivan.accountant.ui.activity.WebUrlActivity;
import com.jalvivan.accountant.ui.fragment.contract.HomeFragmentContract;
import com.jalvivan.accountant.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.accountant.utils.CommUtils;
import com.jalvivan.accountant.utils.NoScrollGridView;
import com.jalvivan.accountant.utils.NoScrollListView;
import com.jalvivan.accountant.utils.ToastUtils;
import com.jalvivan.accountant.utils.Util;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page: banners, trial courses, courses and the latest graphic entries. Courses and entries
 * open through the entry gate; the three catalogue entries switch to the catalogue's tab.
 */
public class HomeFragment extends BaseMvpFragment<HomeFragmentPreserter> implements HomeFragmentContract.View {
    Banner banner;
    NoScrollGridView grid_view;
    NoScrollListView jqtw_listView;
    NoScrollListView xtkc_listView;
    /**
     * fl_ts is the login tip, shown only while logged out; img_dclj is one of the ids handled by
     * onViewClicked.
     */
    FrameLayout fl_ts;
    ImageView img_dclj;

    /**
     * Set from the binding activity in initViewAndData and used for every intent, toast and row
     * inflation, so it must be set before any adapter draws a row.
     */
    private Context mContext;
    /**
     * Each list is final and is handed to one adapter, which reads this same object on every
     * getCount and getView. Replies must therefore refill it with clear and addAll rather than
     * replace it.
     */
    private final List<VideoCourseResponse.VideoCourseBean> trialList = new ArrayList<>();
    private final List<VideoCourseResponse.VideoCourseBean> courseList = new ArrayList<>();
    private final List<VideoCourseResponse.VideoCourseBean> resList = new ArrayList<>();
    /**
     * trialAdapter feeds grid_view, courseAdapter feeds xtkc_listView and resAdapter feeds
     * jqtw_listView, each with its own row layout.
     */
    private CourseAdapter trialAdapter;
    private CourseAdapter courseAdapter;
    private CourseAdapter resAdapter;

    @Override
    protected int getLayout() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // The context is taken before the adapters are made because their getView inflates rows
        // from it.
        mContext = getBindingActivity();
        trialAdapter = new CourseAdapter(trialList, R.layout.home_grid_item);
        courseAdapter = new CourseAdapter(courseList, R.layout.video_item_list);
        resAdapter = new CourseAdapter(resList, R.layout.sy_jqtw_layout_item);
        grid_view.setAdapter(trialAdapter);
        xtkc_listView.setAdapter(courseAdapter);
        jqtw_listView.setAdapter(resAdapter);
        // Courses open their lessons, graphic entries their page, both through the entry gate.
        AdapterView.OnItemClickListener openEntry = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's getItem, so the bean comes from
                // whichever of the three lists backs the tapped view.
                VideoCourseResponse.VideoCourseBean bean = (VideoCourseResponse.VideoCourseBean) parent.getItemAtPosition(position);
                // The entry gate runs first, so when it refuses, the missing-id toast is not shown
                // either.
                if (!CommUtils.checkEntry(mContext)) {
                    return;
                }
                // TextUtils.isEmpty treats a null id and an empty id alike; such rows do not open
                // and show the w_res toast instead.
                if (TextUtils.isEmpty(bean.getId())) {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                    return;
                }
                Intent intent;
                // Only the graphic list is told apart, by identity. Taps on the trial grid and on
                // the course list both open VideoDetailsActivity with pos 0.
                if (parent == jqtw_listView) {
                    intent = new Intent(mContext, WebUrlActivity.class);
                    // The url extra is the fixed value "tw" and the id travels in resId, unlike
                    // banner taps, which put a real link in url.
                    intent.putExtra("url", "tw");
                    intent.putExtra("resId", bean.getId());
                } else {
                    intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("parentId", bean.getId());
                    intent.putExtra("pos", 0);
                }
                startActivity(intent);
            }
        };
        grid_view.setOnItemClickListener(openEntry);
        xtkc_listView.setOnItemClickListener(openEntry);
        jqtw_listView.setOnItemClickListener(openEntry);

        // The adapters are set before the requests go out, so any reply finds its adapter ready.
        // The trial request sets a page size of 4, and the grid then shows whatever rows that
        // reply carries.
        mPresenter.getBannerList();
        ProfessionalEditionBean professionalEditionBean = new ProfessionalEditionBean();
        professionalEditionBean.setPageSize(4);
        mPresenter.professionalEdition(professionalEditionBean);
        mPresenter.getVideoList(new ResListBean(1, 10));
        mPresenter.getResList(new ResListBean(1, 5));
        // The version check does not run directly: the generated dispatcher checks the permission
        // and leads to initPermission, and onRequestPermissionsResult forwards the user's answer
        // to it.
        HomeFragmentPermissionsDispatcher.initPermissionWithPermissionCheck(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout done on another screen shows when the user
        // comes back.
        showLoginTip();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager also calls this before the view is made; onResume sets the tip then.
        if (isVisibleToUser && fl_ts != null) {
            showLoginTip();
        }
    }

    /**
     * Shows the tip only when logged out; when logged in, it refreshes account data instead, and
     * httpCallback(AccountInformationResponse) saves the reply. When called from onResume, the
     * request is bound to the resumed state and is disposed at the next pause.
     */
    private void showLoginTip() {
        boolean isLogin = CommUtils.isLogin(mContext);
        fl_ts.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        if (isLogin) {
            mPresenter.getAccountInformation();
        }
    }

    /**
     * Ids not listed fall through and do nothing. The three catalogue cases only post a
     * KcmlTypeBean on the default EventBus; the tab switch is up to whichever subscriber receives
     * it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_dclj:
                startActivity(new Intent(mContext, VipActivity.class));
                break;
            case R.id.tv_msdl:
                startActivity(new Intent(mContext, NotLoginActivity.class));
                break;
            case R.id.fl_jcbb:
                EventBus.getDefault().post(new KcmlTypeBean("jcdq"));
                break;
            case R.id.fl_jjbb:
                EventBus.getDefault().post(new KcmlTypeBean("jjbb"));
                break;
            case R.id.fl_tsnl:
                EventBus.getDefault().post(new KcmlTypeBean("bgyx"));
                break;
        }
    }

    /**
     * Runs once storage may be written: asks for the latest version.
     */
    void initPermission() {
        // Sends the installed versionCode. The reply is handled by
        // httpCallback(VersionUpdataResponse), which offers an update only for a successful reply
        // that has a result.
        mPresenter.settingVersion(new VersionUpdataBean(Util.getPackageInfo(mContext).versionCode));
    }

    void onPermissionDenied() {
        // Shown when storage permission is refused; the version check then does not run for this
        // view.
        ToastUtils.shortShowStr(mContext, "未获得存储权限，无法下载新版本");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the dispatcher, which chooses between initPermission and
        // onPermissionDenied; without this call the user's answer never reaches either.
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void httpCallback(BannerListResponse response) {
        // An unsuccessful reply or a null list leaves the banner untouched and shows no message.
        if (response.isSuccess() && response.getList() != null) {
            // Each page loads imgUrl with Glide, and a tap opens linkUrl in WebUrlActivity with
            // the banner's title. start() runs only after the adapter and listener are set.
            banner.setAdapter(new BannerImageAdapter<BannerListResponse.BannerInfo>(response.getList()) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerListResponse.BannerInfo data, int position, int size) {
                    Glide.with(holder.imageView).load(data.getImgUrl()).into(holder.imageView);
                }
            }).setOnBannerListener(new OnBannerListener<BannerListResponse.BannerInfo>() {
                @Override
                public void OnBannerClick(BannerListResponse.BannerInfo data, int position) {
                    Intent intent = new Intent(mContext, WebUrlActivity.class);
                    intent.putExtra("url", data.getLinkUrl());
                    intent.putExtra("title", data.getTitle());
                    startActivity(intent);
                }
            }).start();
        }
    }

    @Override
    public void httpCallback(ProfessionalEditionResponse response) {
        showList(response, trialList, trialAdapter);
    }

    @Override
    public void httpCallback(ResVideoListResponse response) {
        showList(response, courseList, courseAdapter);
    }

    @Override
    public void httpCallback(ResListResponse response) {
        showList(response, resList, resAdapter);
    }

    /**
     * Shared by the three list replies. On success with a list, the fragment's list is emptied and
     * refilled in place, then the adapter redraws. Example: a course reply with 3 beans replaces
     * 10 old rows with 3, and an empty list clears the rows. An unsuccessful reply or a null list
     * keeps the old rows.
     */
    private void showList(VideoCourseResponse response, List<VideoCourseResponse.VideoCourseBean> list, CourseAdapter adapter) {
        if (response.isSuccess() && response.getList() != null) {
            list.clear();
            list.addAll(response.getList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Required by the view contract; replies of this type are ignored on this screen.
     */
    @Override
    public void httpCallback(ResListBySubResponse response) {
    }

    /**
     * Also required by the contract; login replies are ignored here.
     */
    @Override
    public void httpCallback(LoginResponse response) {
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        // Unlike the version check on the user's page, this one ignores offerUpdate's result, so
        // an up-to-date app shows no message.
        if (response.isSuccess() && response.getResult() != null) {
            CommUtils.offerUpdate(mContext, response.getResult());
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
        // Stores the fetched account through CommUtils; nothing on this page displays it.
        if (response.isSuccess() && response.getResult() != null) {
            CommUtils.saveAccount(mContext, response.getResult());
        }
    }

    @Override
    public void httpError(String errorMsg) {
        // Each request's transport failure ends here as a toast, so several failures at once show
        // several toasts.
        ToastUtils.shortShowStr(mContext, errorMsg);
    }

    /**
     * Rows of courses or entries; each layout shows the views it has.
     */
    class CourseAdapter extends BaseAdapter {
        /**
         * The same list object as the fragment's field, never copied, so refills made by showList
         * appear on notifyDataSetChanged.
         */
        private final List<VideoCourseResponse.VideoCourseBean> list;
        private final int layout;

        CourseAdapter(List<VideoCourseResponse.VideoCourseBean> list, int layout) {
            this.list = list;
            this.layout = layout;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids; the click listener ignores the id and reads the bean by
            // position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered. Each adapter has a single
            // layout, so a recycled row matches the layout it needs.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
            }
            // Every layout must hold tv_name, because it is looked up and set without a null
            // check. img_tp and tv_ll_sum are optional.
            VideoCourseResponse.VideoCourseBean bean = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
            ImageView img_tp = convertView.findViewById(R.id.img_tp);
            // Only layouts that contain img_tp get a cover; spjx is passed as the placeholder
            // image.
            if (img_tp != null) {
                Util.displayRoundedImgView(mContext, img_tp, bean.getCoverImgUrl(), R.mipmap.spjx);
            }
            TextView tv_ll_sum = convertView.findViewById(R.id.tv_ll_sum);
            // A layout with tv_ll_sum must also hold tv_sc_sum and tv_time, which are looked up
            // without a null check. Example: viewTimes 1234 is shown as "1234" through %d, and
            // createTime follows a fixed label.
            if (tv_ll_sum != null) {
                tv_ll_sum.setText(String.format("%d", bean.getViewTimes()));
                ((TextView) convertView.findViewById(R.id.tv_sc_sum)).setText(String.format("%d", bean.getStarTimes()));
                ((TextView) convertView.findViewById(R.id.tv_time)).setText("发布时间：" + bean.getCreateTime());
            }
            return convertView;
        }
    }
}
