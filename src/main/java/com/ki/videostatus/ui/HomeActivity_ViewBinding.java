/*
 * Binds HomeActivity's four image fields and its tvMore text view, and sends taps on tvMore to the
 * activity's tvMore() method. unbind() drops the field references and detaches that click
 * listener, and may run only once.
 */
package com.ki.videostatus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View tvMoreView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.iv_img_quotes = Utils.findRequiredViewAsType(source, R.id.iv_img_quotes, "field 'iv_img_quotes'", ImageView.class);
    target.iv_vdo = Utils.findRequiredViewAsType(source, R.id.iv_vdo, "field 'iv_vdo'", ImageView.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    target.iv_msg_quotes = Utils.findRequiredViewAsType(source, R.id.iv_msg_quotes, "field 'iv_msg_quotes'", ImageView.class);
    // A single lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'tvMore'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The listener is debounced, so several quick taps do not open the page several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img_quotes = null;
    target.iv_vdo = null;
    target.iv_fav = null;
    target.iv_msg_quotes = null;
    target.tvMore = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
