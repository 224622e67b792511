/*
 * Fills ShareMsgActivity's annotated view fields by looking up each id under a source view and
 * casting it to the declared type. unbind nulls them all and refuses a second call.
 */
package com.ki.videostatus.ui_msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

public class ShareMsgActivity_ViewBinding implements Unbinder {
  private ShareMsgActivity target;

  @UiThread
  public ShareMsgActivity_ViewBinding(ShareMsgActivity target) {
    // The window decor view is used as the root when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMsgActivity_ViewBinding(ShareMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has a different type.
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    target.iv_sv = Utils.findRequiredViewAsType(source, R.id.iv_sv, "field 'iv_sv'", ImageView.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.rl_pb = Utils.findRequiredViewAsType(source, R.id.rl_pb, "field 'rl_pb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMsgActivity target = this.target;
    // Clearing target on the first unbind makes any later call throw here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_share = null;
    target.iv_download = null;
    target.iv_sv = null;
    target.iv_fav = null;
    target.tv_header = null;
    target.rl_pb = null;
  }
}
