/*
 * Binds the views of FavVdoGridActivity's layout to the activity's package-visible fields, and
 * clears them again in unbind(). One constructor uses the activity's window decor view as the
 * search root; the other accepts any root view. Either way, the layout must already be set when
 * binding runs, and unbind() may be called only once per binding.
 */
package com.ki.videostatus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.ki.videostatus.R;

public class FavVdoGridActivity_ViewBinding implements Unbinder {
  private FavVdoGridActivity target;

  @UiThread
  public FavVdoGridActivity_ViewBinding(FavVdoGridActivity target) {
    // The whole window is the root, so each id below may sit anywhere in the content set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavVdoGridActivity_ViewBinding(FavVdoGridActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is absent from source or the view
    // is not of the requested class.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.rv_vdogrid = Utils.findRequiredViewAsType(source, R.id.rv_vdogrid, "field 'rv_vdogrid'", RecyclerView.class);
    target.bvp = Utils.findRequiredViewAsType(source, R.id.bvp, "field 'bvp'", BetterVideoPlayer.class);
    target.iv_reload = Utils.findRequiredViewAsType(source, R.id.iv_reload, "field 'iv_reload'", ImageView.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    target.iv_playpause = Utils.findRequiredViewAsType(source, R.id.iv_playpause, "field 'iv_playpause'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // The field progressBar is filled from the rl_pb container, which is a RelativeLayout and not
    // a progress widget.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.rl_pb, "field 'progressBar'", RelativeLayout.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", SeekBar.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavVdoGridActivity target = this.target;
    // Clearing target before the fields makes a second unbind() throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header = null;
    target.rv_vdogrid = null;
    target.bvp = null;
    target.iv_reload = null;
    target.iv_fav = null;
    target.iv_playpause = null;
    target.iv_share = null;
    target.progressBar = null;
    target.seek = null;
    target.tv_current = null;
    target.tv_total = null;
  }
}
