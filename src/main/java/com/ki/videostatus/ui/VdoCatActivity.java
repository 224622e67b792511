/*
 * Video category picker: three images each open VdoListActivity, passing a different title string
 * as the "title" extra. A back icon acts like the system back key. onCreate binds the views before
 * wiring listeners and loads a banner ad at once, with no connectivity check.
 */
package com.ki.videostatus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ki.videostatus.R;

public class VdoCatActivity extends AppCompatActivity {

    @BindView(R.id.iv_top10)
    ImageView iv_top10;
    @BindView(R.id.iv_daily)
    ImageView iv_daily;
    @BindView(R.id.iv_all)
    ImageView iv_all;

    /**
     * Set by loadadvert, which onCreate calls before any listener is wired.
     */
    AdView mAdView;
    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdo_cat);
        ButterKnife.bind(this);

        loadadvert();
        // iv_back is looked up directly rather than through a bound field, so a layout without
        // that id fails here with a NullPointerException.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        iv_top10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(VdoCatActivity.this, VdoListActivity.class);
                // The only extra sent is the localized title under the "title" key; this is the
                // only thing that differs between the three handlers.
                intent.putExtra("title",getString(R.string.vdo_t10));
                startActivity(intent);
            }
        });

        iv_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(VdoCatActivity.this, VdoListActivity.class);
                intent.putExtra("title",getString(R.string.vdo_daily));
                startActivity(intent);
            }
        });

        iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(VdoCatActivity.this, VdoListActivity.class);
                intent.putExtra("title",getString(R.string.vdo_all));
                startActivity(intent);
            }
        });

    }

    /**
     * Initializes the ads SDK and loads a banner into adView; the layout must contain that id or
     * mAdView is null.
     */
    public void loadadvert(){

        // Runs on every onCreate, including recreations, so a new banner request is made each
        // time.
        MobileAds.initialize(this,getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }
}
