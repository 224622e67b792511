/*
 * Butter Knife view binding for a FavMsgImgListAdapter row holder: the constructor assigns the
 * iv_img and iv_delete image views from the row view, and unbind sets both back to null, which may
 * happen only once per binding.
 */
package com.ki.videostatus.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

public class FavMsgImgListAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
    private FavMsgImgListAdapter.SingleItemRowHolder target;

    @UiThread
    public FavMsgImgListAdapter$SingleItemRowHolder_ViewBinding(FavMsgImgListAdapter.SingleItemRowHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if the row view lacks an ImageView with that id, so the layout must
        // hold both.
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavMsgImgListAdapter.SingleItemRowHolder target = this.target;
        // Guards against a second unbind, since target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_img = null;
        target.iv_delete = null;
    }
}
