/*
 * Binds fifteen views of VdoGridActivity's layout to its fields and clears them in unbind(). The
 * views are three TextViews, a RecyclerView, a BetterVideoPlayer, eight ImageViews, a
 * RelativeLayout and a SeekBar. The binding matches the FavVdoGridActivity one plus four more
 * icons: iv_wtsap, iv_fb, iv_insta and iv_download. This layout therefore needs those ids as well.
 * Binding runs once per instance, after the layout is set, and unbind() may be called only once.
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

public class VdoGridActivity_ViewBinding implements Unbinder {
  private VdoGridActivity target;

  @UiThread
  public VdoGridActivity_ViewBinding(VdoGridActivity target) {
    // The decor view root lets the lookups find ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VdoGridActivity_ViewBinding(VdoGridActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from source or the view
    // has another type. A layout change that drops an id therefore fails at bind time rather than
    // later.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.rv_vdogrid = Utils.findRequiredViewAsType(source, R.id.rv_vdogrid, "field 'rv_vdogrid'", RecyclerView.class);
    target.bvp = Utils.findRequiredViewAsType(source, R.id.bvp, "field 'bvp'", BetterVideoPlayer.class);
    target.iv_reload = Utils.findRequiredViewAsType(source, R.id.iv_reload, "field 'iv_reload'", ImageView.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    target.iv_playpause = Utils.findRequiredViewAsType(source, R.id.iv_playpause, "field 'iv_playpause'", ImageView.class);
    target.iv_wtsap = Utils.findRequiredViewAsType(source, R.id.iv_wtsap, "field 'iv_wtsap'", ImageView.class);
    target.iv_fb = Utils.findRequiredViewAsType(source, R.id.iv_fb, "field 'iv_fb'", ImageView.class);
    target.iv_insta = Utils.findRequiredViewAsType(source, R.id.iv_insta, "field 'iv_insta'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    // progressBar takes the rl_pb RelativeLayout, so the field holds a container, not a
    // ProgressBar widget.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.rl_pb, "field 'progressBar'", RelativeLayout.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", SeekBar.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VdoGridActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header = null;
    target.rv_vdogrid = null;
    target.bvp = null;
    target.iv_reload = null;
    target.iv_fav = null;
    target.iv_playpause = null;
    target.iv_wtsap = null;
    target.iv_fb = null;
    target.iv_insta = null;
    target.iv_share = null;
    target.iv_download = null;
    target.progressBar = null;
    target.seek = null;
    target.tv_current = null;
    target.tv_total = null;
  }
}
