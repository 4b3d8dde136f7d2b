/*
 * Shows the membership plans, lets the user pick one and a payment method, then pays. The plan
 * reply fills the plans map and the three plan cards and preselects yjhy. Taps go through
 * onViewClicked, which updates selected and payType. Paying sends the selected plan's id with
 * payType, and the account reply completes the flow. A plan can only be paid once the plan list
 * has arrived, since selected stays null until then.
 */
package com.jalvivan.accountant.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivan.accountant.R;
import com.jalvivan.accountant.base.BaseMvpActivity;
import com.jalvivan.accountant.bean.PayBean;
import com.jalvivan.accountant.response.AccountInformationResponse;
import com.jalvivan.accountant.response.VipListResponse;
import com.jalvivan.accountant.ui.activity.contract.VipContract;
import com.jalvivan.accountant.ui.activity.presenter.VipPresenter;
import com.jalvivan.accountant.utils.CommUtils;
import com.jalvivan.accountant.utils.NoScrollGridView;
import com.jalvivan.accountant.utils.TitleBarUtils;
import com.jalvivan.accountant.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Membership plans from the server (lifetime, year, month) and their payment. A paid reply stores
 * the membership, sets result 10 and closes the screen.
 */
public class VipActivity extends BaseMvpActivity<VipPresenter> implements VipContract.View {
    FrameLayout fl_yjhy;
    TextView tv_yjhy_xsqg;
    TextView tv_yjhy_xj;
    TextView tv_yjhy_price;
    TextView tv_yjhy_yj;
    TextView tv_yjhy_color;
    FrameLayout fl_ndhy;
    TextView tv_ndhy_xsqg;
    TextView tv_ndhy_xj;
    TextView tv_ndhy_price;
    TextView tv_ndhy_yj;
    FrameLayout fl_ydhy;
    TextView tv_ydhy_xsqg;
    TextView tv_ydhy_xj;
    TextView tv_ydhy_price;
    TextView tv_ydhy_yj;
    RelativeLayout rl_wx;
    ImageView img_wx_zf;
    RelativeLayout rl_zfb;
    ImageView img_zfb_zf;
    TextView tv_price;
    FrameLayout fl_zf;
    NoScrollGridView grid_view;

    /**
     * Plans keyed by type. A later plan with the same type replaces the earlier one, and types
     * other than the three known ones are stored but never shown or selectable.
     */
    private final Map<String, VipListResponse.VipInfo> plans = new HashMap<>();
    /**
     * Null until the list arrives, or while the tapped type has no plan in the reply.
     */
    private VipListResponse.VipInfo selected;
    /**
     * 1 WeChat, 2 Alipay.
     */
    private int payType = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        TitleBarUtils.withBack(this, "开通会员");
        // The grid lists the rights from the vip_rights string array, one per cell, using tv_name
        // in each cell layout.
        grid_view.setAdapter(new ArrayAdapter<>(this, R.layout.video_item_list, R.id.tv_name, getResources().getStringArray(R.array.vip_rights)));
        mPresenter.getVipList();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_yjhy:
                selectPlan("yjhy");
                break;
            case R.id.fl_ndhy:
                selectPlan("ndhy");
                break;
            case R.id.fl_ydhy:
                selectPlan("ydhy");
                break;
            case R.id.rl_wx:
                // payType and the two check icons change together, so the icons always show the
                // method that will be sent.
                payType = 1;
                img_wx_zf.setImageResource(R.drawable.ic_pay_checked);
                img_zfb_zf.setImageResource(R.drawable.ic_pay_unchecked);
                break;
            case R.id.rl_zfb:
                payType = 2;
                img_wx_zf.setImageResource(R.drawable.ic_pay_unchecked);
                img_zfb_zf.setImageResource(R.drawable.ic_pay_checked);
                break;
            case R.id.fl_zf:
                // Without a login this opens the login screen and nothing is paid, so the user
                // must tap pay again after logging in. With no selected plan the tap does nothing.
                if (!CommUtils.isLogin(this)) {
                    startActivity(new Intent(this, NotLoginActivity.class));
                } else if (selected != null) {
                    PayBean payBean = new PayBean();
                    payBean.setParam(new PayBean.PayInfo(selected.getId(), payType));
                    mPresenter.pay(payBean);
                }
                break;
        }
    }

    /**
     * All three backgrounds are set on each call, so exactly one card looks selected. If the reply
     * had no plan of that type, selected becomes null and the price text keeps its last value,
     * such as "¥" followed by the previously chosen price.
     */
    private void selectPlan(String type) {
        fl_yjhy.setBackgroundResource("yjhy".equals(type) ? R.drawable.bg_plan_selected : R.drawable.bg_plan_normal);
        fl_ndhy.setBackgroundResource("ndhy".equals(type) ? R.drawable.bg_plan_selected : R.drawable.bg_plan_normal);
        fl_ydhy.setBackgroundResource("ydhy".equals(type) ? R.drawable.bg_plan_selected : R.drawable.bg_plan_normal);
        selected = plans.get(type);
        if (selected != null) {
            tv_price.setText("¥" + selected.getPrice());
        }
    }

    /**
     * Fills one card. For example, price "98" and original price "198" show as "¥98" and "原价¥198",
     * the latter struck through.
     */
    private void showPlan(VipListResponse.VipInfo plan, TextView xsqg, TextView xj, TextView price, TextView yj) {
        xsqg.setText(plan.getTag());
        xj.setText(plan.getName());
        price.setText("¥" + plan.getPrice());
        yj.setText("原价¥" + plan.getOriginalPrice());
        yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void httpCallback(VipListResponse response) {
        if (response.isSuccess() && response.getList() != null) {
            for (VipListResponse.VipInfo plan : response.getList()) {
                plans.put(plan.getType(), plan);
                if ("yjhy".equals(plan.getType())) {
                    showPlan(plan, tv_yjhy_xsqg, tv_yjhy_xj, tv_yjhy_price, tv_yjhy_yj);
                    tv_yjhy_color.setText("推荐");
                } else if ("ndhy".equals(plan.getType())) {
                    showPlan(plan, tv_ndhy_xsqg, tv_ndhy_xj, tv_ndhy_price, tv_ndhy_yj);
                } else if ("ydhy".equals(plan.getType())) {
                    showPlan(plan, tv_ydhy_xsqg, tv_ydhy_xj, tv_ydhy_price, tv_ydhy_yj);
                }
            }
            // Runs after the loop so the default selection sees every plan of the reply.
            selectPlan("yjhy");
        } else {
            ToastUtils.shortShowStr(this, response.getMsg());
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
        // Success needs a returned account. It is saved before result 10 is set and the screen
        // closed.
        if (response.isSuccess() && response.getResult() != null) {
            CommUtils.saveAccount(this, response.getResult());
            ToastUtils.shortShowStr(this, "开通成功");
            setResult(10);
            finish();
        } else {
            ToastUtils.shortShowStr(this, response.getMsg());
        }
    }

    @Override
    public void httpError(String errorMsg) {
        ToastUtils.shortShowStr(this, errorMsg);
    }
}
