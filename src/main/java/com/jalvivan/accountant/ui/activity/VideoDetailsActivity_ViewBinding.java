/*
 * Binds VideoDetailsActivity's annotated fields to views under a root view and routes five views'
 * clicks to onViewClicked. The one-argument constructor uses the activity window's decor view as
 * that root. Each required lookup throws when the id is not found or the view has the wrong type,
 * and the error names the field or method. The clickable views are kept in the view7f fields so
 * that unbind() can remove their listeners. unbind() also nulls every bound field and can run only
 * once.
 */
package com.jalvivan.accountant.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.jalvivan.accountant.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  /**
   * Kept only so that unbind() can detach this view's click listener.
   */
  private View view7f0900c6;

  private View view7f090138;

  private View view7f0900b7;

  private View view7f0900bb;

  private View view7f090265;

  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", JzvdStd.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sc_sum = Utils.findRequiredViewAsType(source, R.id.tv_sc_sum, "field 'tv_sc_sum'", TextView.class);
    // img_sc is both a field and a click source, so the view is fetched once, cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.img_sc, "field 'img_sc' and method 'onViewClicked'");
    target.img_sc = Utils.castView(view, R.id.img_sc, "field 'img_sc'", ImageView.class);
    view7f0900c6 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the next frame, so one tap
    // fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_h_sc = Utils.findRequiredViewAsType(source, R.id.img_h_sc, "field 'img_h_sc'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_gmkg, "field 'rl_gmkg' and method 'onViewClicked'");
    target.rl_gmkg = Utils.castView(view, R.id.rl_gmkg, "field 'rl_gmkg'", RelativeLayout.class);
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back, img_fx and tv_bj have no field in the activity; they are looked up only to attach
    // click handlers.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fx, "method 'onViewClicked'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bj, "method 'onViewClicked'");
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.tv_name = null;
    target.tv_sc_sum = null;
    target.img_sc = null;
    target.img_h_sc = null;
    target.listView = null;
    target.rl_gmkg = null;

    // Removing the listeners drops their references to the activity through target.
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
  }
}
