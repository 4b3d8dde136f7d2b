/*
 * Wires VipActivity's views to its fields and routes clicks from six containers to one handler,
 * then undoes both in unbind. The constructor looks up each view in the source tree, checks its
 * type and stores it on the activity. For every clickable view it also keeps its own reference, so
 * the listener can be removed later. The one-argument constructor searches the window, so the
 * layout must already be set. unbind may run once only.
 */
package com.jalvivan.accountant.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.accountant.R;
import com.jalvivan.accountant.utils.NoScrollGridView;

/**
 * Binds VipActivity's fields and sends clicks from all six clickable containers to
 * onViewClicked, so that method has to tell them apart by view id.
 */
public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a second call.
   */
  private VipActivity target;

  /**
   * This and the five fields below keep each clickable view so unbind can detach its listener
   * after the activity's own fields are cleared.
   */
  private View view7f0802b2;

  private View view7f080275;

  private View view7f0802b3;

  private View view7f0800f8;

  private View view7f0800fe;

  private View view7f0802ad;

  public VipActivity_ViewBinding(VipActivity target) {
    // Searches the whole window decor view, so it only finds the views once the activity's content
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is absent from
    // source, so a layout without it stops construction here.
    view = Utils.findRequiredView(source, R.id.fl_yjhy, "field 'fl_yjhy' and method 'onViewClicked'");
    // castView fails with an error naming the field if the view found is not a FrameLayout.
    target.fl_yjhy = Utils.castView(view, R.id.fl_yjhy, "field 'fl_yjhy'", FrameLayout.class);
    view7f0802b2 = view;
    // DebouncingOnClickListener drops further clicks until the main thread resets its shared flag,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; these labels get no
    // listener.
    target.tv_yjhy_xsqg = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_xsqg, "field 'tv_yjhy_xsqg'", TextView.class);
    target.tv_yjhy_xj = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_xj, "field 'tv_yjhy_xj'", TextView.class);
    target.tv_yjhy_price = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_price, "field 'tv_yjhy_price'", TextView.class);
    target.tv_yjhy_yj = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_yj, "field 'tv_yjhy_yj'", TextView.class);
    target.tv_yjhy_color = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_color, "field 'tv_yjhy_color'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_ndhy, "field 'fl_ndhy' and method 'onViewClicked'");
    target.fl_ndhy = Utils.castView(view, R.id.fl_ndhy, "field 'fl_ndhy'", FrameLayout.class);
    view7f080275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_ndhy_xsqg = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_xsqg, "field 'tv_ndhy_xsqg'", TextView.class);
    target.tv_ndhy_xj = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_xj, "field 'tv_ndhy_xj'", TextView.class);
    target.tv_ndhy_price = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_price, "field 'tv_ndhy_price'", TextView.class);
    target.tv_ndhy_yj = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_yj, "field 'tv_ndhy_yj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_ydhy, "field 'fl_ydhy' and method 'onViewClicked'");
    target.fl_ydhy = Utils.castView(view, R.id.fl_ydhy, "field 'fl_ydhy'", FrameLayout.class);
    view7f0802b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_ydhy_xsqg = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_xsqg, "field 'tv_ydhy_xsqg'", TextView.class);
    target.tv_ydhy_xj = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_xj, "field 'tv_ydhy_xj'", TextView.class);
    target.tv_ydhy_price = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_price, "field 'tv_ydhy_price'", TextView.class);
    target.tv_ydhy_yj = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_yj, "field 'tv_ydhy_yj'", TextView.class);
    // The two RelativeLayout rows follow the same pattern as the FrameLayouts, each followed by
    // the ImageView bound right after it.
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rl_wx' and method 'onViewClicked'");
    target.rl_wx = Utils.castView(view, R.id.rl_wx, "field 'rl_wx'", RelativeLayout.class);
    view7f0800f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_wx_zf = Utils.findRequiredViewAsType(source, R.id.img_wx_zf, "field 'img_wx_zf'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rl_zfb' and method 'onViewClicked'");
    target.rl_zfb = Utils.castView(view, R.id.rl_zfb, "field 'rl_zfb'", RelativeLayout.class);
    view7f0800fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_zfb_zf = Utils.findRequiredViewAsType(source, R.id.img_zfb_zf, "field 'img_zfb_zf'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_zf, "field 'fl_zf' and method 'onViewClicked'");
    target.fl_zf = Utils.castView(view, R.id.fl_zf, "field 'fl_zf'", FrameLayout.class);
    view7f0802ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and without a listener; its contents are handled by the activity.
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled right
    // after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the activity with no view references after unbind.
    target.fl_yjhy = null;
    target.tv_yjhy_xsqg = null;
    target.tv_yjhy_xj = null;
    target.tv_yjhy_price = null;
    target.tv_yjhy_yj = null;
    target.tv_yjhy_color = null;
    target.fl_ndhy = null;
    target.tv_ndhy_xsqg = null;
    target.tv_ndhy_xj = null;
    target.tv_ndhy_price = null;
    target.tv_ndhy_yj = null;
    target.fl_ydhy = null;
    target.tv_ydhy_xsqg = null;
    target.tv_ydhy_xj = null;
    target.tv_ydhy_price = null;
    target.tv_ydhy_yj = null;
    target.rl_wx = null;
    target.img_wx_zf = null;
    target.rl_zfb = null;
    target.img_zfb_zf = null;
    target.tv_price = null;
    target.fl_zf = null;
    target.grid_view = null;

    // Listeners are removed through the binding's own references, since the activity fields were
    // just nulled. Each listener captures target, so a listener left attached would keep the
    // activity reachable from the view.
    view7f0802b2.setOnClickListener(null);
    view7f0802b2 = null;
    view7f080275.setOnClickListener(null);
    view7f080275 = null;
    view7f0802b3.setOnClickListener(null);
    view7f0802b3 = null;
    view7f0800f8.setOnClickListener(null);
    view7f0800f8 = null;
    view7f0800fe.setOnClickListener(null);
    view7f0800fe = null;
    view7f0802ad.setOnClickListener(null);
    view7f0802ad = null;
  }
}
