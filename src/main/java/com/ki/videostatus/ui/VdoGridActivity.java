package com.ki.videostatus.ui;

import android.widget.ImageView;

import butterknife.BindView;

import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;

import java.util.ArrayList;

/**
 * The video player over the list that VdoListActivity fetched, with the app share buttons and the
 * download button that its binding adds.
 */
public class VdoGridActivity extends FavVdoGridActivity {
    /**
     * These views come from this screen's layout. ButterKnife's bind fails if any of these ids is
     * missing.
     */
    @BindView(R.id.iv_wtsap)
    ImageView iv_wtsap;
    @BindView(R.id.iv_fb)
    ImageView iv_fb;
    @BindView(R.id.iv_insta)
    ImageView iv_insta;
    @BindView(R.id.iv_download)
    ImageView iv_download;

    @Override
    ArrayList<ModelClass> videos() {
        // This is VdoListActivity's static list itself, so it follows that screen's latest fetch.
        return VdoListActivity.al_vdo;
    }
}
