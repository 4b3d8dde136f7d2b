/*
 * Sets GraphicTuFragment's three view fields from views found by id in the inflated layout, and
 * clears them again on unbind. The lookups are required ones, so a missing id or a wrong view type
 * fails when binding instead of leaving a null field.
 */
package com.jalvivan.accountant.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.accountant.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GraphicTuFragment_ViewBinding implements Unbinder {
  private GraphicTuFragment target;

  public GraphicTuFragment_ViewBinding(GraphicTuFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GraphicTuFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.listView = null;
    target.ll_view = null;
  }
}
