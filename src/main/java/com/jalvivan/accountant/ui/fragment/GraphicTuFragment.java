/*
 * Shows a paged, pull-to-refresh list of courses fetched through the presenter, and opens a tapped
 * course in WebUrlActivity when the user passes the access checks. initData builds each request
 * from the shared pageNum and pageSize. Refresh clears the rows and resets the page, and load-more
 * advances it. The presenter answers through httpCallback or httpError, which stop the spinners
 * and then either append rows or step the page back. MyAdapter renders mList directly, so every
 * change to mList must be followed by notifyDataSetChanged.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvivan.accountant.R;
import com.jalvivan.accountant.base.BaseMvpFragment;
import com.jalvivan.accountant.bean.CourseTreeBean;
import com.jalvivan.accountant.response.VideoCourseResponse;
import com.jalvivan.accountant.ui.activity.NotLoginActivity;
import com.jalvivan.accountant.ui.activity.VipActivity;
import com.jalvivan.accountant.ui.activity.WebUrlActivity;
import com.jalvivan.accountant.ui.fragment.contract.GraphicTutorialsFragmentContract;
import com.jalvivan.accountant.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;
import com.jalvivan.accountant.utils.CommUtils;
import com.jalvivan.accountant.utils.MySharedPreferences;
import com.jalvivan.accountant.utils.ToastUtils;
import com.jalvivan.accountant.utils.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GraphicTuFragment extends BaseMvpFragment<GraphicTutorialsFragmentPresenter> implements GraphicTutorialsFragmentContract.View {
    @BindView(R.id.smoothRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * Rows shown by MyAdapter, in arrival order. Pages are appended, so page 2's items follow page
     * 1's, and only a refresh empties the list.
     */
    private List<VideoCourseResponse.VideoCourseBean> mList = new ArrayList<VideoCourseResponse.VideoCourseBean>();
    private MyAdapter myAdapter;
    /**
     * Starts at 1. Refresh resets it to 1, and load-more increments it before the request is sent
     * (a failed one steps it back).
     */
    private int pageNum = 1;//页码
    /**
     * Sent unchanged with every request; only pageNum varies between calls.
     */
    private int pageSize = 10;//每页条数
    /**
     * Created in initViewAndData from the "Shared" store. pageTo reads membership keys from it, so
     * it must exist before any row can be tapped.
     */
    private MySharedPreferences mySharedPreferences;
    private Context mContext;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.graphic_tu_layout;
    }

    @Override
    protected void initViewAndData() {
        // Stored because the adapter and the listeners need a Context after setup. It is set
        // first, before anything below uses it.
        mContext = getBindingActivity();
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        // The first page is requested before the listeners are attached, with pageNum still at 1.
        initData();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The rows are cleared and the list redrawn before the request. Without this, the
                // new page 1 would be appended after the old rows and show them twice.
                mList.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so initData sends the next page number. For example,
                // 1 becomes 2 here, and httpError turns it back into 1 if the call fails.
                pageNum = pageNum + 1;
                initData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There are three outcomes. A user who is not logged in goes to NotLoginActivity,
                // and one blocked by pageTo goes to VipActivity. Otherwise the course opens if it
                // has an id.
                if (CommUtils.isLogin(mContext)) {
                    if (pageTo()) {
                        // position indexes mList directly, because MyAdapter maps each position to
                        // the same index of mList.
                        VideoCourseResponse.VideoCourseBean courseBean = mList.get(position);
                        if (courseBean != null && !TextUtils.isEmpty(courseBean.getId())) {
                            Intent intent = new Intent(mContext, WebUrlActivity.class);
                            // The fixed "tw" value and the course id are the two extras handed to
                            // WebUrlActivity. A null bean or an empty id shows a toast instead.
                            intent.putExtra("url", "tw");
                            intent.putExtra("resId", courseBean.getId());
                            startActivity(intent);
                        } else {
                            ToastUtils.shortShowStr(mContext, getResources().getString(R.string.w_res));
                        }
                    } else {
                        Intent intent = new Intent(mContext, VipActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a fresh request on each call from the current pageNum, so callers must set pageNum
     * first. The resType 1 and level 3 filter values are the same for every page.
     */
    private void initData() {
        CourseTreeBean param = new CourseTreeBean();
        CourseTreeBean.CourseTreeInfo info = new CourseTreeBean.CourseTreeInfo();
        info.setResType(1);
        info.setLevel(3);
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        param.setParam(info);
        mPresenter.getCourseTree(param);
    }

    /**
     * 判断是否可以跳转播放界面
     *
     * @return ture 可以播放，false 不可以播放
     */
    public boolean pageTo() {
        // Playback is allowed when isOpenMember is anything but "1". It is also allowed when the
        // flag is "1", a level is stored, and dueTime is empty or Util.timeCompare on it is
        // positive. Example: flag "1", a level set and an empty dueTime give true. Flag "1" with
        // an empty level gives false whatever the due time is.
        boolean is_canPlay = false;
        String isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        if ("1".equals(isOpenMember)) {
            //如果开通了普通会员，走下面的逻辑
            //比较到期时间
            String level = (String) mySharedPreferences.getValue("level", "");//用户等级
            String dueTime = (String) mySharedPreferences.getValue("dueTime", "");//会员到期时间
            if (TextUtils.isEmpty(level)) {//没等级信息，不让看哟
                is_canPlay = false;
            } else if (TextUtils.isEmpty(dueTime) || Util.timeCompare(dueTime) > 0) {
                //没有到期时间或尚未到期
                is_canPlay = true;
            } else {
                is_canPlay = false;
            }
        } else {
            is_canPlay = true;
        }
        return is_canPlay;
    }

    @Override
    public void httpCallback(VideoCourseResponse data) {
        // Both spinners are stopped on every response, because the same callback serves both
        // refresh and load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (data.isSuccess()) {
            List<VideoCourseResponse.VideoCourseBean> pageList = data.getList();
            // Non-empty pages are appended. An empty page 1 leaves the list blank with no message,
            // while an empty later page tells the user there is no more data.
            if (pageList != null && pageList.size() > 0) {
                mList.addAll(pageList);
                myAdapter.notifyDataSetChanged();
            } else if (pageNum > 1) {
                ToastUtils.shortShowStr(mContext, "暂无更多数据");
            }
        } else {
            ToastUtils.shortShowStr(mContext, "暂无更多数据");
        }
    }

    @Override
    public void httpError(String msg) {
        // An error only stops the spinners and steps a load-more's pageNum back, so the next one
        // asks for the same page. The rows stay as they were, and nothing is shown to the user.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计-页面开始
        MobclickAgent.onPageStart("发现Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计-页面结束
        MobclickAgent.onPageEnd("发现Fragment");
    }

    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.size() > 0 ? mList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A new row inflates the layout once and keeps its child views in the tag, and a
            // recycled row reuses them. Every field below must therefore be set on each bind, or a
            // recycled row would show the previous row's data.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.sy_jqtw_layout_item, null);
                vh.img_tp = convertView.findViewById(R.id.img_tp);
                vh.tv_name = convertView.findViewById(R.id.tv_name);
                vh.tv_ll_sum = convertView.findViewById(R.id.tv_ll_sum);
                vh.tv_time = convertView.findViewById(R.id.tv_time);
                vh.tv_sc_sum = convertView.findViewById(R.id.tv_sc_sum);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.tv_ll_sum.setTextColor(getResources().getColor(R.color.text_2680EB));
            vh.tv_sc_sum.setTextColor(getResources().getColor(R.color.text_2680EB));
            VideoCourseResponse.VideoCourseBean bean = mList.get(position);
            if (bean != null) {
                Util.displayRoundedImgView(mContext, vh.img_tp, bean.getCoverImgUrl(), R.mipmap.spjx);
                vh.tv_name.setText(bean.getName());
                // String.format with %d needs an integer value from getViewTimes and getStarTimes.
                vh.tv_ll_sum.setText(String.format("%d", bean.getViewTimes()));
                vh.tv_sc_sum.setText(String.format("%d", bean.getStarTimes()));
                String createTime = "发布时间：";
                // A null creation time still rewrites the text to just the label, so a recycled
                // row never keeps an older row's time.
                if (bean.getCreateTime() == null) {
                    createTime += "";
                } else {
                    createTime += bean.getCreateTime();
                }
                vh.tv_time.setText(createTime);
            }
            return convertView;
        }

        /**
         * Holds the row's child views so getView avoids a findViewById call on each bind.
         */
        class ViewHolder {
            ImageView img_tp;
            TextView tv_name;
            TextView tv_ll_sum;
            TextView tv_time;
            TextView tv_sc_sum;
        }
    }
}
