/*
 * Home screen that puts an interstitial ad in front of each of four image buttons and shows a
 * banner ad when online. Each section screen opens only from the ad helper's callback. onCreate
 * binds the views and checks connectivity; it then either loads the banner or sets isloadfail and
 * shows the helper's alert. onResume retries the banner while isloadfail is set, and loadadvert
 * clears that flag. isInternetOn is shared by onCreate, onResume and the exit dialog. The back key
 * asks for confirmation and leaves through ExitActivity only when online.
 */
package com.ki.videostatus.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ki.videostatus.ExitActivity;
import com.ki.videostatus.R;
import com.ki.videostatus.helper.loadintertialads;
import com.ki.videostatus.ui_fav.FavActivity;
import com.ki.videostatus.ui_img.ImgGridActivity;
import com.ki.videostatus.ui_msg.MsgListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    /**
     * Set when onCreate skipped the banner for lack of connectivity. onResume reads it to load the
     * banner once the device is online, and loadadvert clears it.
     */
    boolean isloadfail=false;
    @BindView(R.id.iv_img_quotes)    ImageView iv_img_quotes;
    @BindView(R.id.iv_vdo)            ImageView iv_vdo;
    @BindView(R.id.iv_fav)            ImageView iv_fav;
    @BindView(R.id.iv_msg_quotes)    ImageView iv_msg_quotes;

    @BindView(R.id.tvMore)
    TextView tvMore;

    /**
     * Opens a Play Store developer page through whichever app handles ACTION_VIEW for that URL;
     * the view binding calls this on a tvMore click.
     */
    @OnClick(R.id.tvMore)
    public void tvMore(){
        Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
        openURL.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
        startActivity(openURL);
    }

    /**
     * Both stay null until loadadvert runs.
     */
    AdView mAdView;
    AdRequest adRequest;

    /**
     * Splits a number into its decimal digits, most significant first. For 407 the loop collects
     * 7, 0, 4, and the reverse gives [4, 0, 7]. Zero or negative input skips the loop and yields
     * an empty list.
     */
    List<Integer> digits(int n) {
        List<Integer> ret = new ArrayList<>();

        while (n > 0) {
            ret.add(n % 10);
            n /= 10;
        }
        Collections.reverse(ret);

        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // Sets this thread's policy to permit every operation on any release newer than
        // Gingerbread.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // On an offline start, the skipped banner is remembered so onResume can load it later.
        if(!isInternetOn())
        {
            isloadfail=true;
            loadintertialads.alert(HomeActivity.this);
        }else
            loadadvert();

        iv_img_quotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Navigation happens only inside the callback, so the section opens when
                // displayInterstitial invokes it; the other three buttons follow the same pattern.
                loadintertialads.getInstance().displayInterstitial(HomeActivity.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent=new Intent(HomeActivity.this, ImgGridActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });

        iv_vdo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadintertialads.getInstance().displayInterstitial(HomeActivity.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(HomeActivity.this, VdoCatActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });



        iv_msg_quotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadintertialads.getInstance().displayInterstitial(HomeActivity.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent=new Intent(HomeActivity.this, MsgListActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        iv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadintertialads.getInstance().displayInterstitial(HomeActivity.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent=new Intent(HomeActivity.this, FavActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {

        final AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Exit Alert...");
        builder.setIcon(R.mipmap.logo);
        builder.setMessage("Do you want to exit application ?");
        builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                // Connectivity is checked again when the user confirms; offline, the alert shows
                // and the activity stays open.
                if(!isInternetOn())
                {
                    loadintertialads.alert(HomeActivity.this);

                }else {

                    Intent intent = new Intent(HomeActivity.this, ExitActivity.class);
                    startActivity(intent);
                    // Finishing takes the home screen off the back stack, so leaving ExitActivity
                    // does not return here.
                    finish();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {

                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Connecting counts as online. Each network type is looked up by its legacy constant; a type
     * that the device lacks has no state and matches none of the checks.
     */
    public final boolean isInternetOn() {
        // A CONNECTING or CONNECTED state on either type is tested before any DISCONNECTED check.
        // So Wi-Fi disconnected with mobile connected returns true without a toast.
        ConnectivityManager connec =(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        // Check for network connections
        if ( state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTING ||
                state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTING ||
                state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.CONNECTED ||
                state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.CONNECTED )
        {
            return true;
        }
        else if ( state(connec, ConnectivityManager.TYPE_WIFI) == android.net.NetworkInfo.State.DISCONNECTED ||
                state(connec, ConnectivityManager.TYPE_MOBILE) == android.net.NetworkInfo.State.DISCONNECTED)
        {
            // The toast appears only when one type reports DISCONNECTED; any other state, or both
            // types absent, falls through to a silent false.
            Toast.makeText(getApplicationContext(), "Internet connection is required", Toast.LENGTH_LONG).show();
            return false;
        }
        return false;
    }

    /** The state of one legacy network type, or null on a device without that type. */
    private static android.net.NetworkInfo.State state(ConnectivityManager connec, int type) {
        // The state is read afresh on every call, so the checks in isInternetOn each take their
        // own reading.
        android.net.NetworkInfo info = connec.getNetworkInfo(type);
        return info == null ? null : info.getState();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(isInternetOn())
        {
            // A banner is loaded here only if an earlier one was skipped, so an already loaded
            // banner is not requested again on every resume.
            if(isloadfail)
                loadadvert();
        }
    }

    public void loadadvert(){


        // Initializes the ads SDK with the id from the MobileAds string, then requests a banner
        // into adView. Clearing isloadfail last stops onResume from loading it again.
        MobileAds.initialize(HomeActivity.this,getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        isloadfail=false;

    }
}
