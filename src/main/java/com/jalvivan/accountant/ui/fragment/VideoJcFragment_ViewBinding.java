/*
 * Connects VideoJcFragment's three bound fields to views in the inflated layout and clears them on
 * unbind. The constructor looks up each id in source, checks its type and assigns it. unbind nulls
 * the fields so the fragment holds no views after its layout is released.
 */
package com.jalvivan.accountant.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.accountant.R;

public class VideoJcFragment_ViewBinding implements Unbinder {
  private VideoJcFragment target;

  @UiThread
  public VideoJcFragment_ViewBinding(VideoJcFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoJcFragment target = this.target;
    // target is nulled just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll_view = null;
  }
}
