/*
 * Binds ImgPagerActivity's six view fields by looking up each id in a source view and checking its
 * type. By default the source view is the activity window's decor view. unbind sets every field
 * and the stored target back to null, so a second call throws IllegalStateException.
 */
package com.ki.videostatus.new_page;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

public class ImgPagerActivity_ViewBinding implements Unbinder {
  private ImgPagerActivity target;

  @UiThread
  public ImgPagerActivity_ViewBinding(ImgPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgPagerActivity_ViewBinding(ImgPagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or is not of the given
    // class. The quoted field name is used in that error message.
    target.vp_qt = Utils.findRequiredViewAsType(source, R.id.vp_qt, "field 'vp_qt'", ViewPager.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgPagerActivity target = this.target;
    // The stored target becomes null after the first unbind, which is how a repeated call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_qt = null;
    target.iv_left = null;
    target.iv_right = null;
    target.iv_share = null;
    target.iv_fav = null;
    target.iv_down = null;
  }
}
