/*
 * Binds a VdoListadapter row holder to the image, delete button, title and image container found
 * by id in the row view, and clears those four fields in unbind. A binding can be unbound once; a
 * second call throws.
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

public class VdoListadapter$SingleItemRowHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind sets it to null.
   */
  private VdoListadapter.SingleItemRowHolder target;

  @UiThread
  public VdoListadapter$SingleItemRowHolder_ViewBinding(VdoListadapter.SingleItemRowHolder target,
      View source) {
    this.target = target;

    // Missing ids or wrong view classes raise an exception naming the field.
    target.iv_vdo = Utils.findRequiredViewAsType(source, R.id.iv_vdo, "field 'iv_vdo'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VdoListadapter.SingleItemRowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_vdo = null;
    target.iv_delete = null;
    target.tv_title = null;
    target.rl_img = null;
  }
}
