/*
 * Shows a course catalogue as a two-level list that stays fully expanded, with chapters as groups
 * and lessons as children. The data loads once, when the fragment is both initialised and visible.
 * initViewAndData and setUserVisibleHint both call setParam, which sends a single tree list
 * request through the injected presenter. The reply arrives in httpCallback(TreeListResponse),
 * which puts level-3 nodes under level-2 chapters by parent id, sorts both by orderNo and
 * refreshes MyAdapter. mKcList is the model shared by the adapter and the child click handler.
 * Tapping a lesson checks login, then a membership gate read from shared preferences, then opens
 * the matching screen.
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

import butterknife.BindView;

public class CutTheHitFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View {

    /**
     * Assigned by CutTheHitFragment_ViewBinding, so it is usable only after binding has run.
     */
    @BindView(R.id.listView)
    ExpandableListView expandableListView;
    private Context mContext;
    private MyAdapter myAdapter;
    private MySharedPreferences mySharedPreferences;

    /**
     * Chapters built from level-2 nodes. Each chapter carries its own sorted child list, and the
     * adapter and the click handler index into it by group position.
     */
    private List<KcmlChapterBean> mKcList = new ArrayList<>();
    /**
     * All level-3 nodes from the response, kept only as input for attaching children to chapters.
     */
    private List<TreeListResponse.TreeListResponseInfo> mItemList = new ArrayList<>();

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
        // The binding activity serves as the Context for preferences, row inflation, toasts and
        // intents.
        mContext = getBindingActivity();
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        myAdapter = new MyAdapter();
        expandableListView.setAdapter(myAdapter);
        // isInit must be set before setParam, so the load can start here when the page is already
        // visible.
        isInit = true;
        setParam();

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so the user cannot collapse or expand groups.
                // They stay as httpCallback expanded them.
                return true;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Checks run in this order: login, then the membership gate, then a usable
                // resource id. Each failing step opens a different screen or shows a toast.
                if (CommUtils.isLogin(mContext)) {
                    if (pageTo()) {
                        // getList() is non-null here because the list offers only children that
                        // getChildrenCount counted.
                        TreeListResponse.TreeListResponseInfo info = mKcList.get(groupPosition).getList().get(childPosition);
                        if (info != null && !TextUtils.isEmpty(info.getId())) {
                            String resId = info.getId();
                            String parentId = info.getParentId();
                            Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                            intent.putExtra("resId", resId);
                            intent.putExtra("parentId", parentId);
                            // pos is the child's index within its chapter after sorting by
                            // orderNo, not an index across all lessons.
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
                // Returning false leaves the click unconsumed even after a screen has been
                // started.
                return false;
            }
        });
    }

    /**
     * Lazy-load flags. isVisible mirrors the visibility hint, isInit marks that the views are
     * ready, and isLoadOver blocks a second request. isLoadOver is never reset, so data is
     * requested at most once per fragment instance.
     */
    public boolean isVisible = false, isInit = false, isLoadOver = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before initViewAndData, so this only records visibility
        // and leaves the decision to setParam.
        isVisible = isVisibleToUser;
        setParam();
    }

    private void setParam() {
        // All three conditions are required. For example, if the page becomes visible before the
        // views exist, isInit is false and nothing happens; the later initViewAndData call then
        // starts the load.
        if (isInit && !isLoadOver && isVisible) {
            // Set before the request so that another visibility change during the call cannot send
            // a duplicate.
            isLoadOver = true;
            initData();
        }
    }

    private void initData() {
        KcmlTreeListBean kcmlTreeListBean = new KcmlTreeListBean();
        kcmlTreeListBean.setParam(new KcmlTreeListBean.KcmlTreeListInfo("1", 0));
        // The presenter's reply comes back through httpCallback(TreeListResponse).
        mPresenter.kcmlTreeList(kcmlTreeListBean);

    }

    /**
     * Membership gate. Returns true when the stored isOpenMember value is anything other than "1".
     * Otherwise it returns true only if a level is stored and either no dueTime is stored or
     * Util.timeCompare(dueTime) is positive. Example: isOpenMember "1", level "2", dueTime set and
     * timeCompare returning 0 gives false, which leads to VipActivity. An empty level gives false
     * whatever dueTime holds.
     */
    private boolean pageTo() {
        boolean isPageTo = true;
        String isOpen = (String) mySharedPreferences.getValue("isOpenMember", "");
        if ("1".equals(isOpen)) {
            isPageTo = false;
            String level = (String) mySharedPreferences.getValue("level", "");
            String dueTime = (String) mySharedPreferences.getValue("dueTime", "");
            if (!TextUtils.isEmpty(level)) {
                isPageTo = true;
                if (!TextUtils.isEmpty(dueTime)) {
                    long due = Util.timeCompare(dueTime);
                    // Zero fails the gate; only a strictly positive comparison passes.
                    isPageTo = due > 0;
                }
            }
        }
        return isPageTo;
    }

    @Override
    public void httpCallback(VideoCourseResponse response) {
    }

    @Override
    public void httpCallback(TreeListResponse treeListResponse) {
        // An unsuccessful response changes nothing here. isLoadOver is already true, so setParam
        // will not request again.
        if (treeListResponse.isSuccess()) {
            List<TreeListResponse.TreeListResponseInfo> list = treeListResponse.getList();
            if (list != null && list.size() > 0) {
                // Only levels 2 and 3 are used; null entries and nodes of other levels are
                // skipped. Both lists are appended to and never cleared, so they rely on this
                // callback running once.
                for (int i = 0; i < list.size(); i++) {
                    TreeListResponse.TreeListResponseInfo info = list.get(i);
                    if (info != null) {
                        int level = info.getLevel();
                        String name = info.getName();
                        int orderNo = info.getOrderNo();
                        String id = info.getId();
                        if (2 == level) {
                            mKcList.add(new KcmlChapterBean(level, name, orderNo, id));
                        } else if (3 == level) {
                            mItemList.add(info);
                        }
                    }
                }

                // Each chapter collects every item whose parentId equals its id, in a nested scan
                // of chapters times items. Items with no matching chapter are never displayed.
                if (mKcList != null && mKcList.size() > 0) {
                    for (int i = 0; i < mKcList.size(); i++) {
                        KcmlChapterBean bean = mKcList.get(i);
                        String id = bean.getId();
                        for (int j = 0; j < mItemList.size(); j++) {
                            TreeListResponse.TreeListResponseInfo itemListInfo = mItemList.get(j);
                            String parentId = itemListInfo.getParentId();
                            // id.equals(parentId) is false for a null parentId, so such items stay
                            // unattached.
                            if (id.equals(parentId)) {
                                List<TreeListResponse.TreeListResponseInfo> list1 = bean.getList();
                                if (list1 != null) {
                                    list1.add(itemListInfo);
                                } else {
                                    list1 = new ArrayList<>();
                                    list1.add(itemListInfo);
                                }
                                // setList matters when the chapter had no list yet, because list1
                                // was then created locally.
                                bean.setList(list1);
                            }
                        }
                    }
                }

                /**排序：子项的排序**/
                Comparator<TreeListResponse.TreeListResponseInfo> comparator = new Comparator<TreeListResponse.TreeListResponseInfo>() {
                    @Override
                    public int compare(TreeListResponse.TreeListResponseInfo o1, TreeListResponse.TreeListResponseInfo o2) {
                        // Sorts ascending by orderNo. For example, orderNo 3 against 1 gives 2, so
                        // the item with 1 comes first. Collections.sort is stable, so items with
                        // equal orderNo keep their response order.
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                };

                /**排序：父项的排序**/
                Comparator<KcmlChapterBean> KcComparator = new Comparator<KcmlChapterBean>() {
                    @Override
                    public int compare(KcmlChapterBean o1, KcmlChapterBean o2) {
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                };

                // Chapters are sorted after children were attached, so each child list moves with
                // its chapter.
                Collections.sort(mKcList, KcComparator);

                for (int i = 0; i < mKcList.size(); i++) {
                    List<TreeListResponse.TreeListResponseInfo> list1 = mKcList.get(i).getList();
                    if (list1 != null && list1.size() > 0) {
                        Collections.sort(list1, comparator);
                        mKcList.get(i).setList(list1);
                    }
                }
            }

            // Every group is expanded here because group taps are consumed and could never open
            // them.
            if (mKcList != null && mKcList.size() > 0) {
                for (int i = 0; i < mKcList.size(); i++) {
                    expandableListView.expandGroup(i);
                }
            }

            // The adapter reads mKcList by reference, so this notification is what makes the new
            // chapters appear.
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void httpCallback(NodeListResponse nodeListResponse) {
    }

    @Override
    public void httpError(String error) {
        // An error only shows a short toast; the list keeps whatever it already holds.
        ToastUtils.shortShowStr(mContext, error);
    }

    /**
     * Holds the single TextView used by both group and child rows, so both layouts must contain
     * R.id.tv_name.
     */
    class ViewHolder {
        TextView tv_name;
    }

    /**
     * Reads mKcList directly, so changes to it appear only after notifyDataSetChanged.
     */
    public class MyAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mKcList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Returns zero when the chapter has no list, which also keeps getChildView from being
            // asked for that group.
            if (mKcList.size() > 0) {
                List<TreeListResponse.TreeListResponseInfo> list = mKcList.get(groupPosition).getList();
                if (list != null && list.size() > 0) {
                    return list.size();
                }
            }
            return 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // With no chapters this returns the Integer 0 rather than a chapter, so callers cannot
            // assume a KcmlChapterBean.
            if (mKcList.size() > 0) {
                return mKcList.get(groupPosition);
            }
            return 0;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            if (mKcList.size() > 0) {
                List<TreeListResponse.TreeListResponseInfo> list = mKcList.get(groupPosition).getList();
                if (list != null && list.size() > 0) {
                    return list.get(childPosition);
                }
            }
            return 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids repeat across groups; hasStableIds returns false, so the list does not
            // rely on them.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row and its holder when one is given, inflating video_fitem_list
            // only for new rows.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertView = inflater.inflate(R.layout.video_fitem_list, parent, false);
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
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertView = inflater.inflate(R.layout.video_item_list, parent, false);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // No null check on getList() is needed, because getChildrenCount reported zero for a
            // null list and this method is reached only for counted children.
            TreeListResponse.TreeListResponseInfo info = mKcList.get(groupPosition).getList().get(childPosition);
            if (info != null) {
                holder.tv_name.setText(info.getName());
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause pass the same page name string, and the names must match for the
        // analytics agent to pair the start and end.
        MobclickAgent.onPageStart("基础教程Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("基础教程Fragment");
    }


}
