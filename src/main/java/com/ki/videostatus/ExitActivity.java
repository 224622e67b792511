package com.ki.videostatus;

import android.os.Bundle;

import com.ki.videostatus.helper.loadintertialads;
import com.ki.videostatus.ui.BaseActivity;

/**
 * Shown after Home's exit dialog: runs the interstitial, then finishes, which closes the app.
 */
public class ExitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish runs from the callback. That happens when the shown ad closes, or at once when no
        // ad was loaded.
        loadintertialads.getInstance().displayInterstitial(this, new loadintertialads.MyCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }
}
