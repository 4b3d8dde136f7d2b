/*
 * ButterKnife binding for the fragment. The constructor looks up R.id.listView in the source view,
 * throws if it is missing or not an ExpandableListView, and assigns the fragment's field. unbind
 * clears that field and throws if it is called a second time.
 */
package com.jalvivan.accountant.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.accountant.R;

public class CutTheHitFragment_ViewBinding implements Unbinder {
  private CutTheHitFragment target;

  public CutTheHitFragment_ViewBinding(CutTheHitFragment target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CutTheHitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
  }
}
