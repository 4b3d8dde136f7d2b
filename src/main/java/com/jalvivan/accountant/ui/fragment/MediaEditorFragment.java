/*
 * Shows a course outline in an expandable list, with chapters as groups and their sections as
 * children. Loading starts through setParam only once the views are set up and the fragment is
 * visible. The presenter answers through httpCallback(TreeListResponse), which splits the flat
 * node list by level, attaches sections to chapters by parent id, sorts both by order number and
 * expands every group. Tapping a section checks login first, then the membership values in shared
 * preferences. It then opens the video page, the membership page or the login page.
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

public class MediaEditorFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View {

    ExpandableListView expandableListView;

    private Context mContext;
    private MyAdapter myAdapter;
    /**
     * The adapter reads this list directly. Each chapter's getList holds its sections, so group
     * and child positions index straight into it.
     */
    private List<KcmlChapterBean> mKcList = new ArrayList<>();//课程章树
    /**
     * Holds level-3 nodes before they are attached to chapters. It is never cleared here.
     */
    private List<TreeListResponse.TreeListResponseInfo> mItemList = new ArrayList<>();//课程节
    private MySharedPreferences mySharedPreferences;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.cut_the_hit_layout;
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        myAdapter = new MyAdapter();
        expandableListView.setAdapter(myAdapter);

        // isInit is set before setParam. If setUserVisibleHint(true) ran before the views existed,
        // this call is what starts the load.
        isInit = true;
        setParam();

        // Returning true consumes group clicks, so chapters cannot be collapsed. They stay as
        // expanded by httpCallback.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Login is checked before membership. The item is looked up in mKcList, the same
                // structure the adapter draws from, so the clicked positions match the shown row.
                if (CommUtils.isLogin(mContext)) {
                    if (pageTo()) {
                        TreeListResponse.TreeListResponseInfo item = mKcList.get(groupPosition).getList().get(childPosition);
                        if (item != null && !TextUtils.isEmpty(item.getId())) {
                            String resId = item.getId();
                            String parentId = item.getParentId();
                            Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                            intent.putExtra("resId", resId);
                            intent.putExtra("parentId", parentId);
                            // pos is the section's index within its chapter, not across the whole
                            // list.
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
                // Returning false leaves the click to the list's default handling.
                return false;
            }
        });
    }

    /**
     * These flags gate a single load. isVisible follows the visibility hint, isInit turns true
     * after views are bound, and isLoadOver turns true when the request is sent.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        setParam();
    }

    /**
     * Called from both initViewAndData and setUserVisibleHint; whichever comes second triggers the
     * load. For example, hint true first leaves isInit false, so nothing happens; the later
     * initViewAndData then loads. Because isLoadOver is set before initData, later visibility
     * changes never request again.
     */
    private void setParam() {
        if (isInit && !isLoadOver && isVisible) {
            isLoadOver = true;
            initData();
        }
    }

    private void initData() {
        KcmlTreeListBean kcmlTreeListBean = new KcmlTreeListBean();
        // The request parameters are fixed. The result comes back in
        // httpCallback(TreeListResponse).
        kcmlTreeListBean.setParam(new KcmlTreeListBean.KcmlTreeListInfo("2", 0));
        mPresenter.kcmlTreeList(kcmlTreeListBean);
    }

    /*判断页面是否可以跳转*/
    private boolean pageTo() {
        // Access is open unless the stored isOpenMember is "1". In that case an empty level denies
        // access, an empty dueTime allows it, and otherwise the result of Util.timeCompare
        // decides.
        boolean isOpenMember = "1".equals((String) mySharedPreferences.getValue("isOpenMember", ""));

        if (isOpenMember) {
            String level = (String) mySharedPreferences.getValue("level", "");
            String dueTime = (String) mySharedPreferences.getValue("dueTime", "");
            if (TextUtils.isEmpty(level)) {
                return false;
            } else {
                if (TextUtils.isEmpty(dueTime)) {
                    return true;//未到期
                } else {
                    // A result of 0 or -3 returns false. A result of 5 falls through to the final
                    // true.
                    if (Util.timeCompare(dueTime) <= 0) {
                        return false;//已到期
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void httpCallback(VideoCourseResponse response) {
    }

    @Override
    public void httpCallback(TreeListResponse response) {
        // Unsuccessful responses are dropped without a message, and the list stays as it was.
        if (response.isSuccess()) {
            List<TreeListResponse.TreeListResponseInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    TreeListResponse.TreeListResponseInfo info = list.get(i);
                    if (info != null) {
                        int level = info.getLevel();
                        String name = info.getName();
                        int orderNo = info.getOrderNo();
                        String id = info.getId();
                        // Only level 2 (chapters) and level 3 (sections) are kept. Null entries
                        // and other levels are skipped.
                        if (level == 2) {
                            mKcList.add(new KcmlChapterBean(level, name, orderNo, id));
                        } else if (level == 3) {
                            mItemList.add(info);
                        }
                    }
                }

                // Every chapter is checked against every section by parent id. A section whose
                // parentId matches no chapter id is never shown.
                for (int i = 0; i < mKcList.size(); i++) {
                    String pId = mKcList.get(i).getId();
                    for (int j = 0; j < mItemList.size(); j++) {
                        if (pId.equals(mItemList.get(j).getParentId())) {
                            KcmlChapterBean chapterBean = mKcList.get(i);
                            TreeListResponse.TreeListResponseInfo itemBean = mItemList.get(j);
                            List<TreeListResponse.TreeListResponseInfo> items = chapterBean.getList();
                            // A chapter with no section list yet gets a new one, which setList
                            // stores back below.
                            if (items != null) {
                                items.add(itemBean);
                            } else {
                                items = new ArrayList<>();
                                items.add(itemBean);
                            }
                            chapterBean.setList(items);
                        }
                    }
                }

                //排序
                Comparator<KcmlChapterBean> comparator = new Comparator<KcmlChapterBean>() {
                    @Override
                    public int compare(KcmlChapterBean o1, KcmlChapterBean o2) {
                        //升序
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                };
                // Chapters are sorted after grouping, so each chapter carries its attached
                // sections with it.
                Collections.sort(mKcList, comparator);//章排序

                Comparator<TreeListResponse.TreeListResponseInfo> comparator_1 = new Comparator<TreeListResponse.TreeListResponseInfo>() {
                    @Override
                    public int compare(TreeListResponse.TreeListResponseInfo o1, TreeListResponse.TreeListResponseInfo o2) {
                        //升序
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                };//节排序

                // Each chapter's sections are sorted on their own. Chapters with no sections are
                // left as they are.
                for (int i = 0; i < mKcList.size(); i++) {
                    List<TreeListResponse.TreeListResponseInfo> items = mKcList.get(i).getList();
                    if (items != null && items.size() > 0) {
                        Collections.sort(items, comparator_1);
                        mKcList.get(i).setList(items);
                    }
                }
            }

            // Every group is expanded so all sections show at once. Combined with the consumed
            // group clicks, they stay open.
            if (mKcList != null && mKcList.size() > 0) {
                for (int i = 0; i < mKcList.size(); i++) {
                    expandableListView.expandGroup(i);
                }
            }
            // The adapter holds no copy of mKcList, so it must be told here that the data changed.
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void httpCallback(NodeListResponse response) {
    }

    @Override
    public void httpError(String error) {
        // Request errors are shown to the user as a short toast.
        ToastUtils.shortShowStr(mContext, error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and is ended in onPause, so each visible period is counted
        // once.
        MobclickAgent.onPageStart("进阶必备Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("进阶必备Fragment");
    }

    /**
     * Reads mKcList live on every call, so any change to that list needs notifyDataSetChanged
     * afterwards.
     */
    public class MyAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mKcList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Reports 0 children when there are no chapters or when a chapter's section list is
            // null or empty.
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
            // With no chapters this returns the Integer 0 instead of a chapter.
            return mKcList.size() > 0 ? mKcList.get(groupPosition) : 0;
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
            // The child id is only the child position, so the same ids repeat in every group.
            // hasStableIds returning false means the list does not rely on them.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View oldView, ViewGroup parent) {
            // Recycled views carry their holder in the tag. Groups and children inflate different
            // layouts but share the one ViewHolder type.
            ViewHolder viewHolder;
            if (oldView == null) {
                viewHolder = new ViewHolder();
                oldView = LayoutInflater.from(mContext).inflate(R.layout.video_fitem_list, parent, false);
                viewHolder.tv_name = oldView.findViewById(R.id.tv_name);
                oldView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) oldView.getTag();
            }
            KcmlChapterBean chapterBean = mKcList.get(groupPosition);
            if (chapterBean != null) {
                viewHolder.tv_name.setText(chapterBean.getName());
            }
            return oldView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View oldView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (oldView == null) {
                viewHolder = new ViewHolder();
                oldView = LayoutInflater.from(mContext).inflate(R.layout.video_item_list, parent, false);
                viewHolder.tv_name = oldView.findViewById(R.id.tv_name);
                oldView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) oldView.getTag();
            }
            TreeListResponse.TreeListResponseInfo itemBean = mKcList.get(groupPosition).getList().get(childPosition);
            if (itemBean != null) {
                viewHolder.tv_name.setText(itemBean.getName());
            }
            return oldView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable, or onChildClick in initViewAndData would never fire.
            return true;
        }
    }

    class ViewHolder {

        TextView tv_name;
    }

}
