/*
 * Shows either a plain web page or a resource fetched by id in a WebView, and lets the user
 * favourite and share that resource from floating buttons. initViewAndData reads the intent
 * extras. When the url extra is "tw" it asks the presenter for the resource; otherwise it loads
 * the url extra at once. The presenter answers through the httpCallback overloads. The resource
 * response stores result, loads its content, sets the favourite icon and reports learning time,
 * and result then feeds the favourite request and every share.
 */
package com.jalvivan.accountant.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jalvivan.accountant.R;
import com.jalvivan.accountant.base.BaseMvpActivity;
import com.jalvivan.accountant.base.BaseResponse;
import com.jalvivan.accountant.bean.EnshrineBean;
import com.jalvivan.accountant.bean.LearningTimeBean;
import com.jalvivan.accountant.bean.ShareBean;
import com.jalvivan.accountant.response.EnshrineResponse;
import com.jalvivan.accountant.response.LearningTimeResponse;
import com.jalvivan.accountant.response.NodeListResponse;
import com.jalvivan.accountant.response.ResInformationResponse;
import com.jalvivan.accountant.response.TreeListResponse;
import com.jalvivan.accountant.ui.activity.contract.VideoDetailsContract;
import com.jalvivan.accountant.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.accountant.utils.MySharedPreferences;
import com.jalvivan.accountant.utils.TitleBarUtils;
import com.jalvivan.accountant.utils.ToastUtils;
import com.jalvivan.accountant.utils.Util;

import java.util.HashMap;

/**
 * Acts as the presenter's view: each response type comes back through its own httpCallback
 * overload, and failures through httpError.
 */
public class WebUrlActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.View{
    private WebView urlWebView;
    /**
     * These three are package-visible so the view binding can assign them.
     */
    FloatingActionMenu float_menu;
    FloatingActionButton btn_sc;
    FloatingActionButton btn_fx;
    private TitleBarUtils titleBarUtils;
    private Context mContext;
    private String title;
    private boolean isScJr;
    private int tag;
    /**
     * 1 means favourited, 2 means not; it starts at 2 and becomes 1 on load only when the
     * resource's starType is 1.
     */
    private int isEnshrine = 2;//是否收藏
    private MySharedPreferences mySharedPreferences;
    /**
     * Null until a successful resource response carries a non-null result; the favourite request
     * and share both check it.
     */
    private ResInformationResponse.ResInformationInfo result;
    private String resId;
    /**
     * Used only when loadUrl renders its argument as markup.
     */
    String mimeType = "text/html";
    String enCoding = "utf-8";

    @Override protected int getLayout() {
        return R.layout.activity_web_url;
    }

    @Override protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override protected void initViewAndData() {
        mContext=this;
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        String url = getIntent().getStringExtra("url");
        title=getIntent().getStringExtra("title");
        resId=getIntent().getStringExtra("resId");
        // When true, a successful favourite change sets result code 10 for the calling screen.
        isScJr=getIntent().getBooleanExtra("isScJr",false);
        // Defaults to 1 when the intent has no tag extra, so only an explicit 0 makes loadUrl
        // treat its argument as markup.
        tag=getIntent().getIntExtra("tag",1);
        titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        // Must run before the else branch, which loads into urlWebView immediately.
        initView();
        // Comparing from the literal side means a missing url extra takes the else branch instead
        // of throwing.
        if ("tw".equals(url)){
            // With an empty resId nothing is requested, so result stays null and both floating
            // buttons end up doing nothing.
            if (!TextUtils.isEmpty(resId)) {
                mPresenter.getResInformation(resId);
            }
            // Only the resource branch makes the floating menu visible.
            float_menu.setVisibility(View.VISIBLE);
        }else {
            titleBarUtils.setMiddleTitleText(title);
            loadUrl(url);
        }
    }

    public void initView() {
        urlWebView = findViewById(R.id.urlView);
        WebSettings webSettings = urlWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        urlWebView.setWebViewClient(new WebViewClient() {
            // Returning false lets the WebView load each link the page follows itself, keeping
            // navigation inside this screen.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sc://收藏
                // The flag is flipped before the request is sent. httpCallback(EnshrineResponse)
                // flips it back on failure, so the request and the flag always carry the new state
                // together. result is set only by a successful resource response; until then
                // nothing is sent.
                if (result == null) {
                    break;
                }
                // Example: from 2, one tap sends 1; after that succeeds, the next tap sends 2.
                if (isEnshrine == 1) {
                    isEnshrine = 2;
                }else {
                    isEnshrine = 1;
                }
                EnshrineBean enshrineBean = new EnshrineBean();
                // The request carries the resource id and the new state, not the previous one.
                enshrineBean.setParam(new EnshrineBean.EnshrineInfo(result.getId(),isEnshrine));
                mPresenter.enshrine(enshrineBean);
                break;

            case R.id.btn_fx://分享
                showSelectDialog();
                break;
        }

    }

    // tag 为 0 时按 HTML 内容加载，否则按网址加载
    private void loadUrl(String url){
        if (tag==0) {
            // With a null base URL, the string is rendered directly as markup using mimeType and
            // enCoding.
            urlWebView.loadDataWithBaseURL(null, url, mimeType, enCoding, null);
        }else {
            urlWebView.loadUrl(url);
        }
    }

    /**
     * 自定义弹框，选择分享类型
     */
    private void showSelectDialog() {
        // Each of the three targets checks that its app is installed, then either shares or shows
        // a toast, and then dismisses the dialog either way.
        View inflate = View.inflate(mContext, R.layout.spfx_popupwindow, null);
        final LinearLayout ll_qq = inflate.findViewById(R.id.ll_qq);
        final LinearLayout ll_wx = inflate.findViewById(R.id.ll_wx);
        final LinearLayout ll_pyq = inflate.findViewById(R.id.ll_pyq);
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // 如果想在底部添加需要获取屏幕尺寸（WindowsManager），然后插设置window
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.popupAnimation);
        lp.gravity = Gravity.BOTTOM; // 此处可以设置dialog显示的位置
        // Set after show(), using the display width in pixels, so the bottom-anchored dialog spans
        // the whole screen.
        lp.width = d.getWidth(); // 宽度为屏幕宽度
        dialog.getWindow().setAttributes(lp);
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (Util.isQQClientAvailable(mContext)){
                    share(QQ.NAME);
                }else {
                    ToastUtils.shortShowStr(mContext,"请先安装QQ应用");
                }
                dialog.dismiss();
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (Util.isWeixinAvailable(mContext)){
                    share(Wechat.NAME);
                }else {
                    ToastUtils.shortShowStr(mContext,"请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (Util.isWeixinAvailable(mContext)){
                    share(WechatMoments.NAME);
                }else {
                    ToastUtils.shortShowStr(mContext,"请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
    }

    private void share(String platFormName) {
        // The asset name and the launcher icon are passed in, and the returned string becomes the
        // share image path.
        String assetsResource = Util.getAssetsResource(mContext, "share_icon.png", R.mipmap.ic_launcher);
        // platFormName is one of the QQ, Wechat or WechatMoments name constants passed in by the
        // dialogs.
        Platform platform = ShareSDK.getPlatform(platFormName);
        final Platform.ShareParams shareParams = new Platform.ShareParams();
        // Text, title and link all come from result, so sharing needs a loaded resource.
        if (result == null) {
            return;
        }
        // resContent becomes the shared link.
        shareParams.setText(result.getDetail());
        shareParams.setTitle(result.getName());
        shareParams.setUrl(result.getResContent());
        shareParams.setImagePath(assetsResource);
        shareParams.setShareType(Platform.SHARE_WEBPAGE); // 非常重要：一定要设置分享属性
        // All three outcomes show a toast, but only onComplete also reports the share to the
        // server.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.shortShowStr(mContext,"分享成功");
                //分享积分
                ShareBean shareBean = new ShareBean();
                // result is read when the callback fires, and it was non-null when the share
                // started.
                shareBean.setParam(new ShareBean.ShareInfo(result.getId()));
                mPresenter.share(shareBean);
            }

            @Override public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.shortShowStr(mContext,"分享失败");
            }

            @Override public void onCancel(Platform platform, int i) {
                ToastUtils.shortShowStr(mContext,"取消分享");
            }
        });
        // 执行图文分享
        platform.share(shareParams);
    }

    private void showDialog(){
        View inflate = View.inflate(mContext, R.layout.fx_mfksp_dialog, null);
        TextView tv_ljyq =  inflate.findViewById(R.id.tv_ljyq);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        // Outside taps do not close this dialog; only the invite label's click dismisses it, and
        // that click then shares to the Wechat platform.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_ljyq.setOnClickListener(new View.OnClickListener() {//点击立即邀请
            @Override public void onClick(View view) {
                dialog.dismiss();
                if (Util.isWeixinAvailable(mContext)){
                    share(Wechat.NAME);
                }else {
                    ToastUtils.shortShowStr(mContext,"请先安装微信应用");
                }
            }
        });
    }
    @Override
    public void httpError(String message) {
        // Shows the presenter's error message as a short toast.
        ToastUtils.shortShowStr(this, message);
    }

    /**
     * Node-list and tree-list responses are ignored on this screen.
     */
    @Override
    public void httpCallback(NodeListResponse response) {

    }

    @Override
    public void httpCallback(TreeListResponse response) {

    }

    @Override
    public void httpCallback(BaseResponse response) {
        // Only failures are shown; success is silent.
        if (!response.isSuccess()) {
            ToastUtils.shortShowStr(mContext,response.getMsg());
        }
    }

    @Override
    public void httpCallback(LearningTimeResponse response) {
        // Code "0" counts as success, as in the favourite callback; any other code shows the
        // server message.
        if (!"0".equals(response.getCode())) {
            ToastUtils.shortShowStr(mContext,response.getMsg());
        }
    }

    @Override
    public void httpCallback(EnshrineResponse response) {
        if ("0".equals(response.getCode())) {
            // The flag was already flipped in onViewClicked, so the icon follows the new state.
            if (isEnshrine == 1) {//收藏
                ToastUtils.shortShowStr(mContext, "收藏成功！");
                btn_sc.setImageResource(R.mipmap.sp_ysc);
            }else {//取消收藏
                ToastUtils.shortShowStr(mContext, "取消收藏成功!");
                btn_sc.setImageResource(R.mipmap.sp_sc);
            }
            if (isScJr) {//收藏界面进来的
                // setResult only records the code for the caller; the activity stays open.
                setResult(10);
            }
        } else {
            // Undoing the flip restores the state the server still holds. For example, a failed
            // request to set 1 puts the flag back to 2, so the next tap sends 1 again.
            if (isEnshrine == 1) {//收藏
                isEnshrine = 2;
            }else {
                isEnshrine = 1;
            }
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpCallback(ResInformationResponse response) {
        // result changes only on success; a failed response keeps whatever was stored before.
        if (response.isSuccess()) {
            result=response.getResult();
            if (result!=null) {
                titleBarUtils.setMiddleTitleText(result.getName());
                // resContent goes through loadUrl, so it is treated as markup when tag is 0 and as
                // an address otherwise; share later sends the same value as the link.
                loadUrl(result.getResContent());
                // Any starType other than 1 leaves isEnshrine at 2 and the icon unchanged.
                if (result.getStarType()==1){
                    isEnshrine=1;
                    btn_sc.setImageResource(R.mipmap.sp_ysc);
                }
                //调用学习进度
                LearningTimeBean learningTimeBean = new LearningTimeBean();
                // The reported time is the resource's resTime plus Util.randomNum(), sent once per
                // successful resource response with a third argument of 1.
                learningTimeBean.setParam(new LearningTimeBean.LearningTimeInfo(result.getId(),result.getResTime()+ Util.randomNum(),1));
                mPresenter.learningTime(learningTimeBean);
            }
        }
    }
}
