/*
 * Shows a message image passed as PNG bytes and lets the user share it, save it to storage, or
 * toggle it in a favourites list. onCreate decodes the "img" extra, sets the favourite state from
 * whether an "isfav" extra exists, wires the buttons and asks for storage permissions. Share and
 * download both go through sharesave, first showing an interstitial ad when the tapped button's
 * tag is "1". After that ad, all three button tags become "0", so later taps skip it. Favourites
 * are kept as a Gson JSON list under "favimgmsglist" in LocalData and are rewritten on each
 * toggle.
 */
package com.ki.videostatus.ui_msg;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.helper.loadintertialads;
import com.ki.videostatus.ui.BaseActivity;
import com.ki.videostatus.ui.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShareMsgActivity extends BaseActivity {
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_download)
    ImageView iv_download;
    /**
     * Original PNG bytes; kept so a favourite entry stores the exact image rather than a
     * re-encoded bitmap.
     */
    byte[] byteArray;
    Bitmap bm;
    @BindView(R.id.iv_sv)
    ImageView iv_sv;
    Uri outputFileUri;
    String msg = "";
    @BindView(R.id.iv_fav)
    ImageView iv_fav;
    @BindView(R.id.tv_header)
    TextView tv_header;
    AdView mAdView;
    AdRequest adRequest;
    /**
     * Tag value written after an ad has been shown; any tag other than "1" skips the ad.
     */
    final String tagstr="0";
    private int tag;
    ArrayList<ModelClass> al_fav = new ArrayList<>();
    boolean isfav = false;
    /**
     * Index of this image in al_fav while isfav is true; used to remove it on un-favourite.
     */
    int favbmppos = 0;
    @BindView(R.id.rl_pb)
    RelativeLayout rl_pb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_msg);
        ButterKnife.bind(this);
        loadadvert();
        findViewById(R.id.iv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(ShareMsgActivity.this, HomeActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            }
        });
        byteArray = getIntent().getByteArrayExtra("img");
        bm = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        if (getIntent().getExtras().containsKey("isfav")) {
            // "pos" is treated as 1-based, with a default of 1, so pos 3 becomes index 2.
            favbmppos = getIntent().getIntExtra("pos", 1)-1;
            isfav = true;
            iv_fav.setImageResource(R.mipmap.fav_128_trans);
        }
        else {
            isfav = false;
            iv_fav.setImageResource(R.mipmap.unfav_128_trans);
        }
        iv_sv.setImageBitmap(bm);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's tag must be a numeric string, or parseInt throws; "1" means show an
                // interstitial ad before sharing.
                tag = Integer.parseInt((String) v.getTag());
                if(tag==1)
                {
                    loadintertialads.getInstance().displayInterstitial(ShareMsgActivity.this,new loadintertialads.MyCallback() {
                        @Override
                        public void callbackCall() {
                            sharesave(false);
                            // Tags are reset only after the ad callback, so the ad is shown at
                            // most once per screen, whatever the button.
                            iv_share.setTag(tagstr);
                            iv_download.setTag(tagstr);
                            iv_fav.setTag(tagstr);
                        }
                    });
                }
                else
                {
                    sharesave(false);
                }
            }
        });
        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = Integer.parseInt((String) v.getTag());
                if(tag==1)
                {
                    loadintertialads.getInstance().displayInterstitial(ShareMsgActivity.this,new loadintertialads.MyCallback() {
                        @Override
                        public void callbackCall() {
                            sharesave(true);
                            iv_share.setTag(tagstr);
                            iv_download.setTag(tagstr);
                            iv_fav.setTag(tagstr);
                        }
                    });
                }
                else
                {
                    sharesave(true);
                }

            }
        });
        iv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               favunfavimg();
            }
        });
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!loadintertialads.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION_KEY);
        }
    }
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    static final int REQUEST_PERMISSION_KEY = 111;
    /**
     * save true writes to <external storage>/<app_name>/ and adds the file to the media store;
     * save false writes to its Sent subfolder and opens a share chooser. Any exception, including
     * a FileProvider path that is not configured, ends in the generic error toast.
     */
    public void sharesave(boolean save) {
        try {
            File dir;
            if (save)
                dir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator);
            else
                dir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + "Sent" + File.separator);
            // The mkdirs result is ignored; it is false when the folder already exists, and a
            // folder that cannot be made shows up later as a failure when the stream opens.
            dir.mkdirs();
            // Names have one-second resolution, so two writes to the same folder within one second
            // use the same file name and the second overwrites the first.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File file = new File(dir, "IMG" + timeStamp + ".png");
            // The authority must match a provider declared as <package>.provider; the URI gives
            // receiving apps access to the file without a raw path.
            outputFileUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
            // try-with-resources closes the stream even if compress throws.
            try (OutputStream outStream = new FileOutputStream(file)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
            }
            if (save) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                // Registering the absolute path lets gallery apps list the saved image.
                this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Toast.makeText(this, "Image Saved In " + getString(R.string.app_name) + " Folder", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // NEW_TASK lets the receiving app's screen start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                intent.setType("image/png");
                startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Error occured. Please try again later.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_KEY:
                // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in both
                // request arrays; granting needs no further action.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    // Ask again until the storage permissions are granted, unless the user chose
                    // not to be asked again
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_KEY);
                    Toast.makeText(ShareMsgActivity.this, "You must accept permissions.", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }

    public void favunfavimg() {
        // An empty click listener makes the overlay take every tap, so the buttons beneath cannot
        // be pressed while the list is being updated.
        findViewById(R.id.rl_pb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewById(R.id.rl_pb).setVisibility(View.VISIBLE);
        // The read and parse run in the background; onPostExecute runs on the UI thread, so it can
        // change the list, set the icon, save and hide the overlay. A slow task can overlap a
        // second tap, but the overlay blocks that tap.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                String json = LocalData.getString(ShareMsgActivity.this, "favimgmsglist", "");
                Type listType = new TypeToken<ArrayList<ModelClass>>() {
                }.getType();
                Gson gson = new Gson();
                // When nothing is stored, the default is used and Gson returns null; onPostExecute
                // replaces that null with an empty list.
                al_fav = gson.fromJson(json, listType);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (al_fav == null) {
                    al_fav = new ArrayList<>();
                }
                if (!isfav) {
                    isfav = true;
                    // The new entry's id is the list size before adding it, and favbmppos points
                    // at it; with 2 stored entries, the id and index are both 2.
                    al_fav.add(new ModelClass(al_fav.size(), null, byteArray));
                    iv_fav.setImageResource(R.mipmap.fav_128_trans);
                    favbmppos = al_fav.size()-1;
                }
                else {
                    isfav = false;
                    // Removing by index shifts later entries down by one, but their stored ids
                    // keep their old values.
                    al_fav.remove(favbmppos);
                    iv_fav.setImageResource(R.mipmap.unfav_128_trans);
                }
                Gson gson = new Gson();
                String json = gson.toJson(al_fav);
                // The whole list is serialised and written back after each toggle, replacing the
                // stored JSON.
                LocalData.setString(ShareMsgActivity.this, "favimgmsglist", json);
                findViewById(R.id.rl_pb).setVisibility(View.GONE);
            }
        };
        task.execute();
    }
    /**
     * Initialises Mobile Ads with the id from the MobileAds resource, then loads a default request
     * into the layout's adView; it must run after setContentView.
     */
    public void loadadvert()
    {
        MobileAds.initialize(ShareMsgActivity.this,getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
