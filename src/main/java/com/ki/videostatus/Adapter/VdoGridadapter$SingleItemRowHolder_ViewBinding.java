/*
 * Connects a VdoGridadapter row holder to its five child views. The constructor finds each view by
 * id in the inflated row and assigns it to the holder, and unbind drops those references.
 * Construct it on the UI thread, and unbind it only once.
 */
package com.ki.videostatus.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

public class VdoGridadapter$SingleItemRowHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private VdoGridadapter.SingleItemRowHolder target;

  @UiThread
  public VdoGridadapter$SingleItemRowHolder_ViewBinding(VdoGridadapter.SingleItemRowHolder target,
      View source) {
    this.target = target;

    // Throws if an id is missing from the row or names a view of another class.
    target.iv_vdo = Utils.findRequiredViewAsType(source, R.id.iv_vdo, "field 'iv_vdo'", ImageView.class);
    target.iv_shadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'iv_shadow'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_base = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rl_base'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VdoGridadapter.SingleItemRowHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_vdo = null;
    target.iv_shadow = null;
    target.iv_delete = null;
    target.tv_title = null;
    target.rl_base = null;
  }
}
