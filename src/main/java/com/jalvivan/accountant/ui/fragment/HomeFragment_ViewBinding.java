package com.jalvivan.accountant.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.accountant.R;
import com.jalvivan.accountant.utils.NoScrollGridView;
import com.jalvivan.accountant.utils.NoScrollListView;
import com.youth.banner.Banner;

/**
 * Binds six fields and routes clicks from five views to onViewClicked. The click views are kept
 * so unbind can detach their listeners.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * The same object as target.img_dclj, held separately because unbind clears that field before it
   * detaches the listener.
   */
  private View imgDcljView;

  private View tvMsdlView;

  private View flJcbbView;

  private View flJjbbView;

  private View flTsnlView;

  /**
   * target is final because the anonymous listeners capture it. They keep calling this fragment
   * until unbind removes them.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
    target.jqtw_listView = Utils.findRequiredViewAsType(source, R.id.jqtw_listView, "field 'jqtw_listView'", NoScrollListView.class);
    target.xtkc_listView = Utils.findRequiredViewAsType(source, R.id.xtkc_listView, "field 'xtkc_listView'", NoScrollListView.class);
    target.fl_ts = Utils.findRequiredViewAsType(source, R.id.fl_ts, "field 'fl_ts'", FrameLayout.class);
    // One local is reused for every click view, so each value is stored in its own field before
    // the local is reassigned. Otherwise unbind could not reach it.
    View view;
    // img_dclj is both a field and a click target. It is found once, cast to ImageView for the
    // field, and the uncast view gets the listener.
    view = Utils.findRequiredView(source, R.id.img_dclj, "field 'img_dclj' and method 'onViewClicked'");
    target.img_dclj = Utils.castView(view, R.id.img_dclj, "field 'img_dclj'", ImageView.class);
    imgDcljView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so rapid taps across these views reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get no field, only the click handler. onViewClicked must tell them apart
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_msdl, "method 'onViewClicked'");
    tvMsdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing fl_jcbb id throws here during binding, not on the first click.
    view = Utils.findRequiredView(source, R.id.fl_jcbb, "method 'onViewClicked'");
    flJcbbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_jjbb, "method 'onViewClicked'");
    flJjbbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tsnl, "method 'onViewClicked'");
    flTsnlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment keeps no references to views once its layout is gone.
    target.banner = null;
    target.grid_view = null;
    target.jqtw_listView = null;
    target.xtkc_listView = null;
    target.fl_ts = null;
    target.img_dclj = null;

    // The listeners are detached as well, because the views may outlive the binding and would
    // otherwise keep calling onViewClicked on the fragment.
    imgDcljView.setOnClickListener(null);
    imgDcljView = null;
    tvMsdlView.setOnClickListener(null);
    tvMsdlView = null;
    flJcbbView.setOnClickListener(null);
    flJcbbView = null;
    flJjbbView.setOnClickListener(null);
    flJjbbView = null;
    flTsnlView.setOnClickListener(null);
    flTsnlView = null;
  }
}
