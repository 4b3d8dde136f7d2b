/*
 * Binds the fragment's expandableListView field to the view with id listView, failing if that view
 * is missing or has another type. unbind clears the field again.
 */
package com.jalvivan.accountant.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.accountant.R;

public class MediaEditorFragment_ViewBinding implements Unbinder {
  private MediaEditorFragment target;

  public MediaEditorFragment_ViewBinding(MediaEditorFragment target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    MediaEditorFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
  }
}
