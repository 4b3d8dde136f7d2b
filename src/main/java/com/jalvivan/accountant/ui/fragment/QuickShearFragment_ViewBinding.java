/*
 * Binds the fragment's expandable list to the layout view with id listView and clears it on
 * unbind. A missing or wrongly typed view throws, and a second unbind throws as well.
 */
package com.jalvivan.accountant.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.accountant.R;

public class QuickShearFragment_ViewBinding implements Unbinder {
  private QuickShearFragment target;

  public QuickShearFragment_ViewBinding(QuickShearFragment target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    QuickShearFragment target = this.target;
    // This guard stops a second unbind from running on an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
  }
}
