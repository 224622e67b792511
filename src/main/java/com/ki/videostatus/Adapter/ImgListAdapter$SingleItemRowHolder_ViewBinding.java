/*
 * Butter Knife view binding for an ImgListAdapter row holder: the constructor assigns four image
 * views (iv_img, iv_down, iv_share, iv_fav) from the row view, and unbind sets all four back to
 * null, which may be done only once per binding instance.
 */
package com.ki.videostatus.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

public class ImgListAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
    private ImgListAdapter.SingleItemRowHolder target;

    @UiThread
    public ImgListAdapter$SingleItemRowHolder_ViewBinding(ImgListAdapter.SingleItemRowHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row view has no ImageView with that id, so the layout must
        // contain all four.
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgListAdapter.SingleItemRowHolder target = this.target;
        // target is cleared below, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_img = null;
        target.iv_down = null;
        target.iv_share = null;
        target.iv_fav = null;
    }
}
