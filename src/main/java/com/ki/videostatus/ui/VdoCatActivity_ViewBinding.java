/*
 * Binds VdoCatActivity's three category images to its fields and nulls them in unbind(); iv_back
 * and the ad view are left to the activity.
 */
package com.ki.videostatus.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

public class VdoCatActivity_ViewBinding implements Unbinder {
  private VdoCatActivity target;

  @UiThread
  public VdoCatActivity_ViewBinding(VdoCatActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VdoCatActivity_ViewBinding(VdoCatActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not an ImageView, throws with the quoted field name.
    target.iv_top10 = Utils.findRequiredViewAsType(source, R.id.iv_top10, "field 'iv_top10'", ImageView.class);
    target.iv_daily = Utils.findRequiredViewAsType(source, R.id.iv_daily, "field 'iv_daily'", ImageView.class);
    target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VdoCatActivity target = this.target;
    // A second unbind() throws because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top10 = null;
    target.iv_daily = null;
    target.iv_all = null;
  }
}
