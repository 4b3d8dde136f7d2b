/*
 * Binds WebUrlActivity's floating menu and its two buttons, and keeps its own reference to each
 * button. The one-argument constructor searches the window decor view, so the layout must already
 * be set, and a missing or mistyped view fails construction. unbind clears target first and throws
 * if called a second time.
 */
package com.jalvivan.accountant.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jalvivan.accountant.R;

/**
 * Both floating buttons send clicks to onViewClicked, which switches on view id.
 */
public class WebUrlActivity_ViewBinding implements Unbinder {
  private WebUrlActivity target;

  private View view7f0802b6;

  private View view7f080297;

  public WebUrlActivity_ViewBinding(WebUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebUrlActivity_ViewBinding(final WebUrlActivity target, View source) {
    this.target = target;

    View view;
    // The menu itself gets no listener; only its two buttons route clicks.
    target.float_menu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'float_menu'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.btn_sc, "field 'btn_sc' and method 'onViewClicked'");
    target.btn_sc = Utils.castView(view, R.id.btn_sc, "field 'btn_sc'", FloatingActionButton.class);
    view7f0802b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fx, "field 'btn_fx' and method 'onViewClicked'");
    target.btn_fx = Utils.castView(view, R.id.btn_fx, "field 'btn_fx'", FloatingActionButton.class);
    view7f080297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.float_menu = null;
    target.btn_sc = null;
    target.btn_fx = null;

    // The binding's own references are used because the activity's button fields were just nulled.
    view7f0802b6.setOnClickListener(null);
    view7f0802b6 = null;
    view7f080297.setOnClickListener(null);
    view7f080297 = null;
  }
}
