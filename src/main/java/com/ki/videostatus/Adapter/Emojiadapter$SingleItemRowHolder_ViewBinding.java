/*
 * Butter Knife view binding for an Emojiadapter row holder: the constructor assigns tv_emoji from
 * the row view and unbind sets it back to null, which may happen only once per binding.
 */
package com.ki.videostatus.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

public class Emojiadapter$SingleItemRowHolder_ViewBinding implements Unbinder {
    private Emojiadapter.SingleItemRowHolder target;

    @UiThread
    public Emojiadapter$SingleItemRowHolder_ViewBinding(Emojiadapter.SingleItemRowHolder target, View source) {
        this.target = target;

        // Throws if the row view has no TextView with id tv_emoji, so the row layout must contain
        // one.
        target.tv_emoji = Utils.findRequiredViewAsType(source, R.id.tv_emoji, "field 'tv_emoji'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Emojiadapter.SingleItemRowHolder target = this.target;
        // target is nulled just below, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_emoji = null;
    }
}
