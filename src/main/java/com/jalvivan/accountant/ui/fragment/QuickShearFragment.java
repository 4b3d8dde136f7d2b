/*
 * Shows a two-level, always-expanded list of chapters and their items, and opens a video screen
 * when an item is tapped. Loading is deferred until the fragment has both set up its views and
 * become visible to the user. It then asks the presenter once for a tree list, and the presenter
 * answers through httpCallback. The flat response is split by level into chapters and items, and
 * each item is attached to the chapter whose id matches its parent id. Both levels are sorted by
 * orderNo and then shown through the inner adapter. A tap on an item first passes a login check
 * and a membership check from shared preferences.
 */
package com.jalvivan.accountant.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvivan.accountant.R;
import com.jalvivan.accountant.base.BaseMvpFragment;
import com.jalvivan.accountant.bean.KcmlChapterBean;
import com.jalvivan.accountant.bean.KcmlTreeListBean;
import com.jalvivan.accountant.response.NodeListResponse;
import com.jalvivan.accountant.response.TreeListResponse;
import com.jalvivan.accountant.response.VideoCourseResponse;
import com.jalvivan.accountant.ui.activity.NotLoginActivity;
import com.jalvivan.accountant.ui.activity.VideoDetailsActivity;
import com.jalvivan.accountant.ui.activity.VipActivity;
import com.jalvivan.accountant.ui.fragment.contract.CutTheHitFragmentContract;
import com.jalvivan.accountant.ui.fragment.presenter.CutTheHitFragmentPresenter;
import com.jalvivan.accountant.utils.CommUtils;
import com.jalvivan.accountant.utils.MySharedPreferences;
import com.jalvivan.accountant.utils.ToastUtils;
import com.jalvivan.accountant.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuickShearFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View {

    /**
     * Set by the view binding and nulled again by its unbind, so it is usable only between those
     * two calls.
     */
    ExpandableListView expandableListView;

    /**
     * The adapter's groups; each chapter's getList holds its children, or stays null when it has
     * none.
     */
    private List<KcmlChapterBean> mKcList = new ArrayList<>();
    /**
     * Level-3 entries collected from the response, used only as the pool for attaching children to
     * chapters.
     */
    private List<TreeListResponse.TreeListResponseInfo> mItemList = new ArrayList<>();
    private MySharedPreferences mySharedPreferences;
    private MyAdapter myAdapter;
    private Context mContext;

    @Override
    protected int getLayout() {
        return R.layout.cut_the_hit_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        myAdapter = new MyAdapter();
        expandableListView.setAdapter(myAdapter);
        // isInit is set before setParam so that a fragment that was already visible starts loading
        // right away. Otherwise the load waits for setUserVisibleHint(true).
        isInit = true;
        setParam();

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){

            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

                // Returning true consumes group taps, so the user cannot collapse the groups that
                // httpCallback expands.
                return true;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Checks run in order: not logged in leads to the login screen, no active
                // membership leads to the VIP screen, and only then does the item open.
                if (CommUtils.isLogin(mContext)) {
                    if (pageTo()) {
                        // The child exists, so the chapter's list is non-null here;
                        // getChildrenCount reports 0 for a null or empty list, and then no child
                        // can be tapped.
                        TreeListResponse.TreeListResponseInfo info = mKcList.get(groupPosition).getList().get(childPosition);
                        if (info != null && !TextUtils.isEmpty(info.getId())) {
                            String resId = info.getId();
                            String parentId = info.getParentId();

                            Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                            intent.putExtra("resId", resId);
                            intent.putExtra("parentId", parentId);
                            // pos is the index within the chapter's own children, not within the
                            // whole list.
                            intent.putExtra("pos", childPosition);
                            startActivity(intent);

                        } else {
                            ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                        }
                    } else {
                        Intent intent = new Intent(mContext, VipActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                }

                // Returning false reports the click as unhandled, so the list view still runs its
                // default child-click handling after the intent is started.
                return false;
            }
        });

    }

    private void initData() {
        KcmlTreeListBean bean = new KcmlTreeListBean();
        // The request arguments are passed through to the presenter unchanged.
        bean.setParam(new KcmlTreeListBean.KcmlTreeListInfo("3", 0));
        mPresenter.kcmlTreeList(bean);
    }

    /**
     * These three flags make up the lazy-load gate that setParam checks: visible, views ready, and
     * load already issued.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // setUserVisibleHint can arrive before or after initViewAndData, so each path calls
        // setParam and whichever comes second starts the load.
        setParam();
    }

    private void setParam() {
        if (isInit && !isLoadOver && isVisible) {//这里是对是否可见及是否初始化进行控制
            // The flag is set before the request goes out, so the load is never repeated, even if
            // the request fails.
            isLoadOver = true;
            initData();
        }

    }

    @Override
    public void httpCallback(VideoCourseResponse info) {
        // A successful response of this type is accepted but not used.
        if (info.isSuccess()) {

        }
    }

    @Override
    public void httpCallback(TreeListResponse info) {
        if (info.isSuccess()) {

            // Entries arrive flat; parent links are resolved below by matching ids, not by their
            // position in the list.
            List<TreeListResponse.TreeListResponseInfo> list = info.getList();

            if (list != null && list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {
                    TreeListResponse.TreeListResponseInfo resourceInfo = list.get(i);
                    if (resourceInfo != null) {
                        int typeLevel = resourceInfo.getLevel();
                        String name = resourceInfo.getName();
                        int orderNo = resourceInfo.getOrderNo();
                        String id = resourceInfo.getId();

                        // Entries of any level other than 2 or 3 are ignored.
                        if (typeLevel == 2) {
                            mKcList.add(new KcmlChapterBean(typeLevel, name, orderNo, id));
                        } else if (typeLevel == 3) {
                            mItemList.add(resourceInfo);
                        }
                    }
                }

                // Nested scan, chapters times items. An item whose parentId matches no chapter id
                // is never shown, and each matching item is appended in response order.
                for (int i = 0; i < mKcList.size(); i++) {
                    String chapId = mKcList.get(i).getId();
                    for (int j = 0; j < mItemList.size(); j++) {
                        if (chapId.equals(mItemList.get(j).getParentId())) {
                            KcmlChapterBean bean = mKcList.get(i);
                            TreeListResponse.TreeListResponseInfo resourceInfo = mItemList.get(j);
                            List<TreeListResponse.TreeListResponseInfo> list1 = bean.getList();
                            if (list1 != null) {
                                list1.add(resourceInfo);
                            } else {
                                list1 = new ArrayList<>();
                                list1.add(resourceInfo);
                            }
                            // setList also stores a freshly made list for a chapter that had none,
                            // so its first child is not lost.
                            bean.setList(list1);
                        }
                    }
                }

                Comparator<KcmlChapterBean> comparator = new Comparator<KcmlChapterBean>() {
                    @Override
                    public int compare(KcmlChapterBean o1, KcmlChapterBean o2) {
                        // Ascending by orderNo: for orderNo 3 and 1, 3 - 1 = 2 > 0, so the chapter
                        // with 1 comes first.
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                };
                Collections.sort(mKcList, comparator);

                Comparator<TreeListResponse.TreeListResponseInfo> comparator2 = new Comparator<TreeListResponse.TreeListResponseInfo>() {
                    @Override
                    public int compare(TreeListResponse.TreeListResponseInfo o1, TreeListResponse.TreeListResponseInfo o2) {
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                };
                // Children are sorted after matching, because they were appended in response
                // order, not in orderNo order.
                for (int i = 0; i < mKcList.size(); i++) {
                    List<TreeListResponse.TreeListResponseInfo> list1 = mKcList.get(i).getList();
                    if (list1 != null && list1.size() > 0) {
                        Collections.sort(list1, comparator2);
                        mKcList.get(i).setList(list1);
                    }
                }
            }

            if (mKcList != null && mKcList.size() > 0) {
                // Every group is expanded after the data arrives; together with the consuming
                // group-click listener, the list stays fully open.
                for (int i = 0; i < mKcList.size(); i++)
                    expandableListView.expandGroup(i);
            }

            // The adapter reads mKcList directly, so this refresh is what shows the new data.
            myAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void httpCallback(NodeListResponse info) {
        if (info.isSuccess()) {

        }
    }

    @Override
    public void httpError(String error) {
        // The error text is shown to the user as it was received.
        ToastUtils.shortShowStr(mContext, error);
    }

    /**
     * Reads mKcList on every call instead of keeping its own copy, so changes to the list show
     * after notifyDataSetChanged.
     */
    public class MyAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mKcList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // With no chapters or a null child list, the count is 0, and then getChildView is
            // never asked for children.
            if (mKcList.size() > 0) {
                List<TreeListResponse.TreeListResponseInfo> rList = mKcList.get(groupPosition).getList();
                if (rList != null && rList.size() > 0)
                    return rList.size();
            }
            return 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            if (mKcList.size() > 0)
                return mKcList.get(groupPosition);
            // When the list is empty, the boxed integer 0 is returned in place of a chapter.
            return 0;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            if (mKcList.size() > 0) {
                List<TreeListResponse.TreeListResponseInfo> rList = mKcList.get(groupPosition).getList();
                if (rList != null && rList.size() > 0)
                    return rList.get(childPosition);
            }
            return 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which hasStableIds marks as not stable across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A recycled row keeps its ViewHolder in its tag, so inflating and findViewById happen
            // only for new rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.video_fitem_list, parent, false);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            KcmlChapterBean bean = mKcList.get(groupPosition);

            if (bean != null) {
                holder.tv_name.setText(bean.getName());
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.video_item_list, parent, false);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Called only for positions below getChildrenCount, so the chapter's list is non-null
            // and the index is in range.
            TreeListResponse.TreeListResponseInfo resourceInfo = mKcList.get(groupPosition).getList().get(childPosition);

            if (resourceInfo != null) {
                holder.tv_name.setText(resourceInfo.getName());
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

    /**
     * Returns true when membership is not switched on (isOpenMember is not "1"). It also returns
     * true when a level is stored and either no due time is stored or the due time is still ahead.
     * It returns false when no level is stored, or the due time is stored and Util.timeCompare
     * gives 0 or less.
     */
    private boolean pageTo() { // 判断是不是会员 跳转 观看视频
        String isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        if ("1".equals(isOpenMember)) {
            String vipLevel = (String) mySharedPreferences.getValue("level", "");
            String endTime = (String) mySharedPreferences.getValue("dueTime", "");

            if (TextUtils.isEmpty(vipLevel)) { //不是vip
                return false;
            } else {
                // Example: a stored dueTime for which timeCompare returns 5 gives true; one that
                // returns 0 gives false.
                if (!TextUtils.isEmpty(endTime)) { //vip是否到期
                    long days = Util.timeCompare(endTime);
                    if (days > 0) { // vip没到期
                        return true;
                    } else { //vip已到期
                        return false;
                    }
                }

            }
        }
        return true;
    }

    class ViewHolder {
        TextView tv_name;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng page timing under this fixed name; onPause ends it with the same name so
        // the two calls pair up.
        MobclickAgent.onPageStart("办公优选Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("办公优选Fragment");
    }
}
