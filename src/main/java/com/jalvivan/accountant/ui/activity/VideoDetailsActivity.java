/*
 * Shows one video entry from a course tree beside a list of its sibling entries, and lets the user
 * play, favourite, take notes on and share it. The intent extras give a parent id, a preselected
 * position and the isScJr flag. The parent id starts a tree request, whose callback fills and
 * sorts the list and requests details for the selected entry. The details callback stores
 * resInformationInfo, sets the favourite icon and count, prepares the player and reports learning
 * time. Clicks and share callbacks read that stored entry, so most actions do nothing until
 * details arrive, and each list tap reloads details.
 */
package com.jalvivan.accountant.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.jalvivan.accountant.R;
import com.jalvivan.accountant.base.BaseMvpActivity;
import com.jalvivan.accountant.base.BaseResponse;
import com.jalvivan.accountant.bean.EnshrineBean;
import com.jalvivan.accountant.bean.LearningTimeBean;
import com.jalvivan.accountant.bean.ShareBean;
import com.jalvivan.accountant.bean.TreeListBean;
import com.jalvivan.accountant.response.EnshrineResponse;
import com.jalvivan.accountant.response.LearningTimeResponse;
import com.jalvivan.accountant.response.NodeListResponse;
import com.jalvivan.accountant.response.ResInformationResponse;
import com.jalvivan.accountant.response.TreeListResponse;
import com.jalvivan.accountant.ui.activity.contract.VideoDetailsContract;
import com.jalvivan.accountant.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.accountant.ui.view.CustomMedia.JZMediaExo;
import com.jalvivan.accountant.utils.MySharedPreferences;
import com.jalvivan.accountant.utils.ToastUtils;
import com.jalvivan.accountant.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class VideoDetailsActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.View {

    @BindView(R.id.jzvdStd)
    JzvdStd jzvdStd;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_gmkg)
    RelativeLayout rl_gmkg;
    @BindView(R.id.img_h_sc)
    ImageView img_h_sc;
    @BindView(R.id.img_sc)
    ImageView img_sc;
    @BindView(R.id.tv_sc_sum)
    TextView tv_sc_sum;

    /**
     * Set in initViewAndData and used for dialogs, toasts, the preference store and row inflation
     * in the adapter.
     */
    private Context mContext;
    /**
     * Details of the entry on screen, replaced by each successful details response. It is null
     * until the first one, and the null guards in onViewClicked and share rely on that.
     */
    private ResInformationResponse.ResInformationInfo resInformationInfo;
    /**
     * Id of the selected entry, stored before each details request so that onActivityResult can
     * reload the same entry.
     */
    private String resId;
    /**
     * Status string from the latest details, stored before playVideo() reads it to decide whether
     * playback is offered.
     */
    private String resStatus;
    private MySharedPreferences mySharedPreferences;

    /**
     * Rows shown in listView, sorted by order number; only tree nodes whose level is not 2 are
     * added. The adapter and the item click listener index straight into it.
     */
    private List<TreeListResponse.TreeListResponseInfo> mList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Index into the sorted mList taken from the "pos" extra, default 0.
     */
    private int selPos;

    private boolean isScJr;//是否是收藏精选
    /**
     * Favourite count shown in tv_sc_sum. It is -1 until details arrive, is then seeded from
     * getStarTimes(), and moves by one on each confirmed toggle.
     */
    private int sum = -1;
    /**
     * 1 means favourited and any other value means not. onViewClicked flips it before the request
     * is answered, so until the reply it holds the requested state rather than the confirmed one.
     */
    private int isEnshrine = 2;//是否自己收藏

    @Override
    protected int getLayout() {
        return R.layout.video_details_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Reads the extras, attaches the adapter and starts the tree request. Without a parent id
     * nothing is loaded and the list stays empty.
     */
    @Override
    protected void initViewAndData() {
        mContext = this;

        // The "apkUrl" value that share() reads comes from this store.
        mySharedPreferences = new MySharedPreferences(this, "Shared");

        String parentId = getIntent().getStringExtra("parentId");
        selPos = getIntent().getIntExtra("pos", 0);
        isScJr = getIntent().getBooleanExtra("isScJr",false);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        if (!TextUtils.isEmpty(parentId)) {
            TreeListBean treeListBean = new TreeListBean();
            treeListBean.setParam(new TreeListBean.TreeListInfo(parentId));
            mPresenter.treeList(treeListBean);
        }

        // Retry sets the player up again with the JZMediaExo engine and starts it.
        // playVideo(Class) reads resInformationInfo, so this only works after details have loaded.
        jzvdStd.mRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(JZMediaExo.class);
                jzvdStd.startVideo();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exactly the tapped row ends up selected, so the adapter highlights one row;
                // tapping row 2 of 4 clears rows 0, 1 and 3.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setSelect(true);
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }
                myAdapter.notifyDataSetChanged();
                TreeListResponse.TreeListResponseInfo treeListResponseInfo = mList.get(position);
                if (treeListResponseInfo != null) {
                    // resId is stored first so that a reload after the VIP screen asks for this
                    // same entry.
                    resId = treeListResponseInfo.getId();
                    initData(treeListResponseInfo.getId());
                }
            }
        });

        //横屏或者竖屏，退出全屏
        jzvdStd.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once playback has completed, the fullscreen button is ignored.
                if (jzvdStd.state == Jzvd.STATE_AUTO_COMPLETE) {
                    return;
                }
                isWindowFullScreen();
            }
        });
    }

    /**
     * The reply arrives in httpCallback(ResInformationResponse), which updates the favourite views
     * and the player.
     */
    private void initData(String id) {
        mPresenter.getResInformation(id);
    }


    //横屏或者竖屏，退出全屏
    private void isWindowFullScreen() {
        if (jzvdStd.screen == Jzvd.SCREEN_FULLSCREEN) {//当前是全屏模式
            jzvdStd.backPress();
        } else {//当前是非全屏模式
            jzvdStd.gotoScreenFullscreen();
        }
    }

    /**
     * Shared click handler for the views bound in VideoDetailsActivity_ViewBinding; it dispatches
     * on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_fx:
                showSelectDialog();
                break;
            case R.id.rl_gmkg:
                // Request code 10. A result code of 10 from this screen makes onActivityResult
                // reload the current entry.
                Intent intent = new Intent(mContext, VipActivity.class);
                intent.putExtra("spxq", true);
                startActivityForResult(intent, 10);
                break;
            case R.id.img_sc:
                // Optimistic toggle: the new value is sent now, and httpCallback(EnshrineResponse)
                // reverts it if the server refuses. Nothing is sent before a details response.
                if (resInformationInfo == null) {
                    break;
                }
                if (isEnshrine == 1) {//已收藏
                    isEnshrine = 2;
                } else {//未收藏
                    isEnshrine = 1;
                }

                EnshrineBean enshrineBean = new EnshrineBean();
                enshrineBean.setParam(new EnshrineBean.EnshrineInfo(resInformationInfo.getId(), isEnshrine));
                mPresenter.enshrine(enshrineBean);

                break;
            case R.id.tv_bj:
                if (resInformationInfo == null) {
                    break;
                }
                // The note editor receives the entry's id and name, so this waits for details as
                // well.
                Intent intentBj = new Intent(mContext, NoteToEditActivity.class);
                intentBj.putExtra("resId",resInformationInfo.getId());
                intentBj.putExtra("resName",resInformationInfo.getName());
                startActivity(intentBj);
                break;
        }
    }

    /**
     * Only resultCode is tested, so any activity started from here that finishes with 10 causes
     * details for resId to be requested again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*开通vip后是否成功的回调*/
        if (resultCode == 10) {
            initData(resId);
        }
    }

    //邀请好友 弹框
    private void showDialog() {
        View view = View.inflate(mContext, R.layout.fx_mfksp_dialog, null);
        TextView tv_ljyq = view.findViewById(R.id.tv_ljyq);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        tv_ljyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!Util.isWeixinAvailable(mContext)) {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                } else {
                    share(Wechat.NAME);
                }
            }
        });
    }

    /*分享选择弹框*/
    private void showSelectDialog() {
        // After show(), the dialog window is made transparent and animated, pinned to the bottom
        // and stretched to the display width. Each option checks that the matching client is
        // installed, then either shares or shows a toast, and dismisses the dialog in both cases.
        View view = View.inflate(mContext, R.layout.spfx_popupwindow, null);
        LinearLayout ll_qq = view.findViewById(R.id.ll_qq);
        LinearLayout ll_wx = view.findViewById(R.id.ll_wx);
        LinearLayout ll_pyq = view.findViewById(R.id.ll_pyq);

        //创建Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        Window dialogWindow = dialog.getWindow();
        // The attributes are changed only after show(), when the dialog window exists, and are
        // written back by setAttributes.
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);//dialog背景设成透明
        dialogWindow.setWindowAnimations(R.style.popupAnimation);//动画填充
        p.gravity = Gravity.BOTTOM;                      //权重
        p.width = d.getWidth();                                     //宽度填充屏幕
        dialog.getWindow().setAttributes(p);
        //QQ
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isQQClientAvailable(mContext)) {
                    share(QQ.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装QQ应用");
                }

                dialog.dismiss();
            }
        });
        //微信
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isWeixinAvailable(mContext)) {
                    share(Wechat.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }

                dialog.dismiss();
            }
        });
        //朋友圈
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isWeixinAvailable(mContext)) {
                    share(WechatMoments.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * Shares the current entry as a web page, taking title and text from its details. The link is
     * the stored "apkUrl" preference, or a fixed URL when that is empty. Before details arrive it
     * does nothing.
     */
    private void share(String platform) {
        if (resInformationInfo == null) {
            return;
        }
        // The stored value is cast to String, so this relies on "apkUrl" having been saved as a
        // string.
        String apkUrl = (String) mySharedPreferences.getValue("apkUrl", "");
        String imgPath = Util.getAssetsResource(mContext, "share_icon.png", R.mipmap.ic_launcher);
        Platform plat = ShareSDK.getPlatform(platform);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(resInformationInfo.getDetail());
        sp.setTitle(resInformationInfo.getName());
        sp.setUrl(TextUtils.isEmpty(apkUrl) ? "http://app.example/group1/M00/00/00/share.apk" : apkUrl);
        sp.setImagePath(imgPath);
        sp.setShareType(Platform.SHARE_WEBPAGE);

        // The listener is set before share() so the outcome reaches it. Success also reports the
        // share through the presenter, using the id of whichever entry is loaded when the callback
        // runs.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.shortShowStr(mContext, "分享成功");
                ShareBean shareBean = new ShareBean();
                shareBean.setParam(new ShareBean.ShareInfo(resInformationInfo.getId()));
                mPresenter.share(shareBean);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.shortShowStr(mContext, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.shortShowStr(mContext, "取消分享");
            }
        });

        // 执行图文分享
        plat.share(sp);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Every player is released on pause. Playback is set up again only when the next details
     * response calls playVideo().
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Jzvd.backPress() returns true when the player consumed the press, for example by leaving
     * fullscreen, and the activity then stays open.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
        Jzvd.releaseAllVideos();
    }


    @Override
    public void httpCallback(BaseResponse baseResponse) {
        if (!baseResponse.isSuccess()) {
            ToastUtils.shortShowStr(mContext, baseResponse.getMsg());
        }
    }

    /**
     * Node list replies are ignored by this screen.
     */
    @Override
    public void httpCallback(NodeListResponse nodeListResponse) {

    }

    @Override
    public void httpCallback(LearningTimeResponse learningTimeResponse) {
        // "0" is the success code; any other code shows the server message.
        if (!"0".equals(learningTimeResponse.getCode())) {
            ToastUtils.shortShowStr(mContext, learningTimeResponse.getMsg());
        }
    }

    @Override
    public void httpCallback(EnshrineResponse enshrineResponse) {
        // Confirms or reverts the toggle made in onViewClicked. On code "0", the icon and count
        // follow isEnshrine: a count of 5 with isEnshrine 1 shows 6. On failure, isEnshrine is
        // flipped back and the count and icon stay as they were.
        if ("0".equals(enshrineResponse.getCode())) {
            if (isEnshrine == 1) {//已收藏
                ToastUtils.shortShowStr(mContext, "收藏成功！");
                img_sc.setImageResource(R.mipmap.sp_ysc);
                sum += 1;
            } else {//未收藏
                ToastUtils.shortShowStr(mContext, "取消收藏成功!");
                img_sc.setImageResource(R.mipmap.sp_sc);
                sum -= 1;
            }

            tv_sc_sum.setText(String.format("收藏（%d人气）", sum));

            // Result code 10 lets a caller that opened this screen with isScJr know that the
            // favourite state changed.
            if (isScJr){
                setResult(10);
            }
        } else {
            if (isEnshrine == 1) {//已收藏
                isEnshrine = 2;
            } else {//未收藏
                isEnshrine = 1;
            }
            ToastUtils.shortShowStr(mContext, enshrineResponse.getMsg());
        }
    }

    @Override
    public void httpCallback(ResInformationResponse response) {
        if (response.isSuccess()) {
            resInformationInfo = response.getResult();
            if (resInformationInfo != null) {
                tv_sc_sum.setText(String.format("收藏（%d人气）", resInformationInfo.getStarTimes()));
                sum = resInformationInfo.getStarTimes();
                resStatus = resInformationInfo.getResStatus();

                if (resInformationInfo.getStarType() == 1) {//已收藏
                    isEnshrine = 1;
                    img_sc.setImageResource(R.mipmap.sp_ysc);
                } else {//未收藏
                    isEnshrine = 2;
                    img_sc.setImageResource(R.mipmap.sp_sc);
                }
                playVideo();

                LearningTimeBean learningTimeBean = new LearningTimeBean();
                // Reports learning time for this entry as getResTime() plus Util.randomNum(), with
                // 0 as the last argument.
                learningTimeBean.setParam(new LearningTimeBean.LearningTimeInfo(resInformationInfo.getId(), resInformationInfo.getResTime() + Util.randomNum(), 0));
                mPresenter.learningTime(learningTimeBean);
            }
        }
    }

    @Override
    public void httpCallback(TreeListResponse treeListResponse) {
        if (treeListResponse.isSuccess()) {
            List<TreeListResponse.TreeListResponseInfo> list = treeListResponse.getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    TreeListResponse.TreeListResponseInfo treeInfo = list.get(i);
                    if (treeInfo != null) {
                        if (treeInfo.getLevel() == 2) {
                            tv_name.setText(treeInfo.getName());
                        } else {
                            mList.add(treeInfo);
                        }
                    }
                }

                Comparator comparator = new Comparator<TreeListResponse.TreeListResponseInfo>() {
                    @Override
                    public int compare(TreeListResponse.TreeListResponseInfo o1, TreeListResponse.TreeListResponseInfo o2) {
                        // Ascending by order number; orders 3, 1, 2 sort to 1, 2, 3.
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                };
                Collections.sort(mList, comparator);
                // selPos indexes the sorted list; past its end nothing is selected or loaded.
                if (selPos < mList.size()) {
                    mList.get(selPos).setSelect(true);

                    resId = mList.get(selPos).getId();
                    initData(resId);
                }

                // Runs after the selection flag is set, so the preselected row is drawn
                // highlighted.
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void httpError(String message) {
        // Every transport error shows the same string resource, and the message argument is not
        // displayed.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }


    /**
     * Sets the player up with the given media engine and cover image but leaves the start button
     * and rl_gmkg as they are.
     */
    private void playVideo(Class mediaClass) {
        jzvdStd.setUp(resInformationInfo.getResContent(), "", 0, mediaClass);
        Glide.with(this).load(resInformationInfo.getCoverImgUrl()).into(jzvdStd.thumbImageView);
    }

    /**
     * Uses the player's default engine. A status equal to "forbid", ignoring case, hides the start
     * button and shows rl_gmkg, whose click opens the VIP screen. Any other or empty status does
     * the reverse.
     */
    private void playVideo() {
        jzvdStd.setUp(resInformationInfo.getResContent(), "");
        Glide.with(this).load(resInformationInfo.getCoverImgUrl()).into(jzvdStd.thumbImageView);

        if (!TextUtils.isEmpty(resStatus)) {
            if ("FORBID".toLowerCase().equals(resStatus.toLowerCase())) {
                jzvdStd.startButton.setVisibility(View.GONE);
                rl_gmkg.setVisibility(View.VISIBLE);
            } else {
                jzvdStd.startButton.setVisibility(View.VISIBLE);
                rl_gmkg.setVisibility(View.GONE);
            }
        } else {
            jzvdStd.startButton.setVisibility(View.VISIBLE);
            rl_gmkg.setVisibility(View.GONE);
        }
    }


    /**
     * Caches the row's text view in the row's tag, so a recycled row does not call findViewById
     * again.
     */
    class ViewHolder {
        TextView tv_name;
    }

    /**
     * Reads mList directly, so every change to the list or to a selection flag needs
     * notifyDataSetChanged(). The selected row is drawn in a different text colour.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A new row is inflated only when there is no view to recycle; otherwise the holder is
            // taken from its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.video_item_list, null);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TreeListResponse.TreeListResponseInfo treeInfo = mList.get(position);
            if (treeInfo != null) {
                holder.tv_name.setText(treeInfo.getName());

                if (treeInfo.isSelect()) {
                    holder.tv_name.setTextColor(getResources().getColor(R.color.text_2680EB));
                } else {
                    holder.tv_name.setTextColor(getResources().getColor(R.color.text_57));
                }
            }

            return convertView;
        }

    }
}
