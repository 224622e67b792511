/*
 * Finds the three annotated views of VdoListActivity by id and assigns them to its fields, then
 * sets those fields back to null on unbind.
 */
package com.ki.videostatus.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

public class VdoListActivity_ViewBinding implements Unbinder {
  private VdoListActivity target;

  @UiThread
  public VdoListActivity_ViewBinding(VdoListActivity target) {
    // Uses the window's decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VdoListActivity_ViewBinding(VdoListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.rv_vdolist = Utils.findRequiredViewAsType(source, R.id.rv_vdolist, "field 'rv_vdolist'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.rl_pb, "field 'progressBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VdoListActivity target = this.target;
    // Because target is cleared first, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header = null;
    target.rv_vdolist = null;
    target.progressBar = null;
  }
}
