/*
 * Wires a MsgListAdapter row holder to its layout. The constructor looks up six child views of the
 * row by id and stores each in the matching holder field, and unbind releases them. Construct it
 * on the UI thread with the inflated row as source. Unbind may run once; afterwards the holder's
 * view fields are null.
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

public class MsgListAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null value marks the bindings as released.
   */
  private MsgListAdapter.SingleItemRowHolder target;

  @UiThread
  public MsgListAdapter$SingleItemRowHolder_ViewBinding(MsgListAdapter.SingleItemRowHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class;
    // the quoted name only labels that error.
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.rl_base = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rl_base'", RelativeLayout.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    target.iv_copy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListAdapter.SingleItemRowHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;
    target.rl_base = null;
    target.iv_edit = null;
    target.iv_share = null;
    target.iv_fav = null;
    target.iv_copy = null;
  }
}
