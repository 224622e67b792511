/*
 * Fills the activity's four bound view fields by looking each id up under a root view, and clears
 * them again in unbind.
 */
package com.ki.videostatus.ui_img;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ki.videostatus.R;

public class ImgGridActivity_ViewBinding implements Unbinder {
    private ImgGridActivity target;

    @UiThread
    public ImgGridActivity_ViewBinding(ImgGridActivity target) {
        // With no view given, the window's decor view is the root, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImgGridActivity_ViewBinding(ImgGridActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.rv_imglsit = Utils.findRequiredViewAsType(source, R.id.rv_imglsit, "field 'rv_imglsit'", RecyclerView.class);
        target.tv_english = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tv_english'", TextView.class);
        target.tv_hindi = Utils.findRequiredViewAsType(source, R.id.tv_hindi, "field 'tv_hindi'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.rl_pb, "field 'progressBar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgGridActivity target = this.target;
        // Nulling target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_imglsit = null;
        target.tv_english = null;
        target.tv_hindi = null;
        target.progressBar = null;
    }
}
