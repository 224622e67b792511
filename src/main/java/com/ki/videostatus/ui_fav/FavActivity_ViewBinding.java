/*
 * Fills FavActivity's view fields from a root view and clears them again on unbind.
 * findRequiredViewAsType throws if an id is missing or the view has another type, so every bound
 * view must exist in the layout.
 */
package com.ki.videostatus.ui_fav;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

public class FavActivity_ViewBinding implements Unbinder {
  private FavActivity target;

  @UiThread
  public FavActivity_ViewBinding(FavActivity target) {
    // With no root given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavActivity_ViewBinding(FavActivity target, View source) {
    this.target = target;

    target.iv_favimg = Utils.findRequiredViewAsType(source, R.id.iv_favimg, "field 'iv_favimg'", ImageView.class);
    target.iv_vdo = Utils.findRequiredViewAsType(source, R.id.iv_vdo, "field 'iv_vdo'", ImageView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.iv_msg_img = Utils.findRequiredViewAsType(source, R.id.iv_msg_img, "field 'iv_msg_img'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_vdogrid = Utils.findRequiredViewAsType(source, R.id.rv_vdogrid, "field 'rv_vdogrid'", RecyclerView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.tvmsg = Utils.findRequiredViewAsType(source, R.id.tvmsg, "field 'tvmsg'", TextView.class);
    target.rl_pb = Utils.findRequiredViewAsType(source, R.id.rl_pb, "field 'rl_pb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.iv_favimg = null;
    target.iv_vdo = null;
    target.iv_img = null;
    target.iv_msg = null;
    target.iv_msg_img = null;
    target.iv_back = null;
    target.rv_vdogrid = null;
    target.tv_nodata = null;
    target.tvmsg = null;
    target.rl_pb = null;
  }
}
