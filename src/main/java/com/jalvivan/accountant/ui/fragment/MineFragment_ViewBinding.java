/*
 * Binds the Mine screen's views to a MineFragment and routes its clicks. The constructor looks up
 * each required view in the source layout and stores some of them on the fragment's fields. It
 * then gives twelve clickable views a debounced listener, and every listener calls the fragment's
 * onViewClicked with the clicked view. The binding keeps its own reference to each clickable view
 * so that unbind can later detach those listeners. unbind may run once per binding and must come
 * after the constructor; it clears the fragment's fields and its own view references.
 */
package com.jalvivan.accountant.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.accountant.R;
import com.jalvivan.accountant.ui.view.XCRoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these twelve View fields holds one clicked view. It is kept only so unbind can remove
   * its listener; of these, only img_zybkc is also exposed on the fragment.
   */
  private View imgZybkcView;

  private View llWdfxView;

  private View llWdscView;

  private View llWdlsView;

  private View rlGwhpView;

  private View rlBzfkView;

  private View rlYszcView;

  private View rlGywmView;

  private View imgSettingView;

  private View rlBbgxView;

  private View llVipView;

  private View llWdbjView;

  /**
   * Field lookups come first, then the click wiring. A missing required view, or one of the wrong
   * type, makes the Utils lookup throw here, so the layout must contain every id used below.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", XCRoundImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_vesion = Utils.findRequiredViewAsType(source, R.id.tv_vesion, "field 'tv_vesion'", TextView.class);
    // The description string goes only into the lookup's error message; it names both the field
    // and the click method because this one view fills both roles.
    view = Utils.findRequiredView(source, R.id.img_zybkc, "field 'img_zybkc' and method 'onViewClicked'");
    // castView checks the view already found against ImageView instead of searching the layout a
    // second time.
    target.img_zybkc = Utils.castView(view, R.id.img_zybkc, "field 'img_zybkc'", ImageView.class);
    imgZybkcView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any such listener until a
    // re-enable runnable posted to the main thread has run. That keeps a double tap from calling
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // This view gets a listener but no fragment field, so only this binding holds a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.ll_wdfx, "method 'onViewClicked'");
    llWdfxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdsc, "method 'onViewClicked'");
    llWdscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdls, "method 'onViewClicked'");
    llWdlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gwhp, "method 'onViewClicked'");
    rlGwhpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bzfk, "method 'onViewClicked'");
    rlBzfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yszc, "method 'onViewClicked'");
    rlYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gywm, "method 'onViewClicked'");
    rlGywmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onViewClicked'");
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bbgx, "method 'onViewClicked'");
    rlBbgxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdbj, "method 'onViewClicked'");
    llWdbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call finds target already null and fails fast instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeat call fails at the check above.
    this.target = null;

    target.img_user = null;
    target.tv_user_name = null;
    target.tv_vip = null;
    target.tv_vesion = null;
    target.img_zybkc = null;
    target.ll_view = null;

    // The anonymous listeners capture the fragment, so they are removed from the views to end that
    // reference before the view fields are dropped.
    imgZybkcView.setOnClickListener(null);
    imgZybkcView = null;
    llWdfxView.setOnClickListener(null);
    llWdfxView = null;
    llWdscView.setOnClickListener(null);
    llWdscView = null;
    llWdlsView.setOnClickListener(null);
    llWdlsView = null;
    rlGwhpView.setOnClickListener(null);
    rlGwhpView = null;
    rlBzfkView.setOnClickListener(null);
    rlBzfkView = null;
    rlYszcView.setOnClickListener(null);
    rlYszcView = null;
    rlGywmView.setOnClickListener(null);
    rlGywmView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    rlBbgxView.setOnClickListener(null);
    rlBbgxView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    llWdbjView.setOnClickListener(null);
    llWdbjView = null;
  }
}
