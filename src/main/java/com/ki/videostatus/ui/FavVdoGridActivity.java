/*
 * Plays one video at a time from a static list shared with the favourites screen, and shows the
 * other entries of that list in a one-column list below the player. c_pos indexes that list. Each
 * switch (next, previous, or a list tap) rebuilds the adapter's copy and calls vdo(), which loads
 * the source, sets the title and refreshes the favourite icon. Favourites are kept as a Gson JSON
 * array under the LocalData key "vdo"; favunfav() reloads them into al_fav and recomputes isfav
 * and favpos. Download and share buttons run AsyncTasks that copy the video into an app folder on
 * external storage, then register it with MediaStore and either confirm with a toast or hand it to
 * another app.
 */
package com.ki.videostatus.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.halilibo.bettervideoplayer.BetterVideoCallback;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.ki.videostatus.Adapter.VdoGridadapter;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.helper.loadintertialads;
import com.ki.videostatus.ui_fav.FavActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Every action on the current video reads videos().get(c_pos), so c_pos has to stay between 0 and
 * videos().size() - 1 or those calls throw.
 */
public class FavVdoGridActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_pb)
    RelativeLayout progressBar;

    Intent shareIntent;
    /**
     * Stays false for the first video, so onPreparing shows the loading overlay only after next,
     * previous or a list tap has set it true.
     */
    boolean is_loaded = false;
    /**
     * Adapter's copy of videos(). It is rebuilt on each switch so that the previously removed
     * entry comes back before the new current one is taken out.
     */
    ArrayList<ModelClass> temp_al_vdo = new ArrayList<>();
    @BindView(R.id.bvp)
    BetterVideoPlayer bvp;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.rv_vdogrid)
    RecyclerView rv_vdogrid;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    /**
     * Read from the "isdaily" extra; when true, onCreate hides the next, previous and related
     * views.
     */
    boolean isdaily = false;
    @BindView(R.id.iv_fav)
    ImageView iv_fav;
    /**
     * Index into videos() of the video now playing. It starts from position, which is the "pos"
     * extra (default 0).
     */
    int c_pos;
    int position;
    @BindView(R.id.tv_current)
    TextView tv_current;

    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.iv_reload)
    ImageView iv_reload;


    @BindView(R.id.iv_playpause)
    ImageView iv_playpause;

    @BindView(R.id.seek)
    SeekBar seek;

    AudioManager amanager;
    /**
     * After onPrepared, copies the player position into the seek bar and the elapsed label every
     * 100 ms, but skips both while the user drags (isseek). Label example: 75000 ms gives 1 minute
     * and 75 - 60 = 15 seconds, so "1:15"; seconds are not padded, so 65000 ms shows "1:5".
     */
    private Runnable UpdateSongTime = new Runnable() {
        @Override
        public void run() {
            if (!isseek) {
                startTime = bvp.getCurrentPosition();
                tv_current.setText(String.format("%d:%d",
                        TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime)))
                );
                seek.setProgress((int) startTime);
            }
            // Reposts itself, so the loop keeps running until onPrepared or onDestroy removes it
            // from myHandler.
            myHandler.postDelayed(this, 100);
        }
    };
    /**
     * Both values are milliseconds. finalTime is the duration taken in onPrepared and becomes the
     * seek bar maximum.
     */
    private double startTime = 0;
    private double finalTime = 0;
    /**
     * Created with no looper argument during activity construction, so it is bound to the main
     * thread and UpdateSongTime can touch views.
     */
    private Handler myHandler = new Handler();
    private VdoGridadapter vdoGridadapter;
    VdoGridadapter.CatAdapterbigCallback callback;
    /**
     * Set by favunfav(). When isfav is true, favpos is the index in al_fav of the first entry
     * whose title matches c_title; the favourite button uses it to remove that entry.
     */
    boolean isfav = false;
    String c_title = "";
    /**
     * In-memory copy of the JSON stored under "vdo". favunfav() and setfavunfav() replace it with
     * a freshly parsed list.
     */
    ArrayList<ModelClass> al_fav = new ArrayList<>();
    int favpos = 0;
    AdView mAdView;
    AdRequest adRequest;
    /**
     * True from the start of a seek bar drag until onStopTrackingTouch seeks the player.
     */
    boolean isseek = false;
    /**
     * Decides what DownloadFileFromURL does once the copy succeeds: false shows a saved toast,
     * true opens a share chooser. It stays set across the permission request.
     */
    boolean isshare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdo_grid);
        // Must run before anything touches the @BindView fields, which are null until this binds
        // them.
        ButterKnife.bind(this);

        loadadvert();

        findViewById(R.id.iv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FavVdoGridActivity.this, HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        amanager = (AudioManager) getSystemService(AUDIO_SERVICE);
        Intent in = getIntent();
        position = in.getIntExtra("pos", 0);
        isdaily = getIntent().getBooleanExtra("isdaily", false);
        if (isdaily) {
            findViewById(R.id.iv_next).setVisibility(View.GONE);
            findViewById(R.id.iv_previous).setVisibility(View.GONE);
            findViewById(R.id.tv_related).setVisibility(View.GONE);
        }
        c_pos = position;
        temp_al_vdo = new ArrayList<>();
        temp_al_vdo.addAll(videos());
        // The clicked value is first matched against each entry's getPos() to drop it from the
        // adapter list, then becomes c_pos, so it is used directly as an index into videos().
        callback = new VdoGridadapter.CatAdapterbigCallback() {
            @Override
            public void onItemClicked(int pos) {

                // The list is restored from videos() before removal, so the entry hidden for the
                // previous video reappears.
                temp_al_vdo = new ArrayList<>();
                temp_al_vdo.addAll(videos());
                vdoGridadapter.setitem(temp_al_vdo);

                for (int i = 0; i < temp_al_vdo.size(); i++) {
                    if (temp_al_vdo.get(i).getPos() == pos) {
                        vdoGridadapter.removeitem(i);
                        break;
                    }
                }

                c_pos = pos;
                is_loaded = true;
                vdo();
            }

            @Override
            public void onItemDelete(int pos) {

            }



        };


        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rv_vdogrid.setLayoutManager(gridLayoutManager);
        vdoGridadapter = new VdoGridadapter(this, temp_al_vdo, callback, false);

        rv_vdogrid.setAdapter(vdoGridadapter);
        rv_vdogrid.setNestedScrollingEnabled(false);


        // When any entry's getPos() equals the starting position, the adapter is told to remove
        // the item at index position.
        for (int i = 0; i < temp_al_vdo.size(); i++) {
            if (temp_al_vdo.get(i).getPos() == position) {
                vdoGridadapter.removeitem(position);
                break;
            }
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Replays from the start: restores the seek panel in place of the completion panel,
        // resumes playback if paused and seeks to 0.
        iv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.ll_seek).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_complete).setVisibility(View.GONE);
                if (!bvp.isPlaying()) {
                    bvp.start();
                    iv_playpause.setImageResource(R.drawable.pause_92);
                }
                bvp.seekTo(0);

            }
        });

        // Toggles the current video in the favourites. Removal takes the entry at favpos; adding
        // appends a new ModelClass built from title, url and image. The whole list is then written
        // back as JSON, and favunfav() re-reads it from storage to reset isfav, favpos and the
        // icon.
        iv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tit = videos().get(c_pos).getTitle();
                String url = videos().get(c_pos).getUrl();
                String img = videos().get(c_pos).getImage_url();

                if (isfav) {

                    iv_fav.setImageResource(R.drawable.unfav_black);
                    // favpos comes from the last favunfav() call, which vdo(), onResume and this
                    // listener all make, so it points at the current title's entry.
                    al_fav.remove(favpos);
                } else {
                    isfav = true;
                    iv_fav.setImageResource(R.drawable.fav_black_fill);

                    al_fav.add(new ModelClass(tit, url, img));
                }

                Gson gson = new Gson();
                String json = gson.toJson(al_fav);
                LocalData.setString(FavVdoGridActivity.this, "vdo", json);

                favunfav();
            }
        });
        iv_playpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bvp.isPlaying()) {
                    bvp.pause();
                    iv_playpause.setImageResource(R.drawable.play_92);
                } else {
                    bvp.start();
                    iv_playpause.setImageResource(R.drawable.pause_92);
                }
            }
        });
        // onProgressChanged fires for user drags and for UpdateSongTime's setProgress calls alike,
        // so the elapsed label follows both.
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                startTime = progress;
                tv_current.setText(String.format("%d:%d",
                        TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime)))
                );
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Holding isseek true stops UpdateSongTime from moving the thumb back to the
                // player position during a drag.
                isseek = true;
            }

            /**
             * On Stop tracking touch.
             *
             * @param seekBar the seek bar
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("", "");
                // The progress is in milliseconds, because onPrepared set the maximum to the
                // duration in milliseconds.
                int totalDuration = seekBar.getProgress();

                // The seek is applied only once per drag: isseek is cleared here and is set again
                // only by the next onStartTrackingTouch.
                if (bvp != null && isseek) {
                    isseek = false;
                    bvp.seekTo(totalDuration);
                }
            }

        });

        // Giving the overlay a click listener makes it consume taps, so views underneath do not
        // react while a video is preparing.
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Reads "ring" with a default of "1" and writes it back, so the key exists afterwards even
        // on first run.
        String ring = LocalData.getString(FavVdoGridActivity.this, "ring", "1");
        LocalData.setString(FavVdoGridActivity.this, "ring", ring);

        // Listeners are attached before the first vdo() call, so the buttons respond as soon as
        // playback starts.
        initclick();
        vdo();
    }


    /**
     * The videos this screen plays: the favourites here, the fetched list in VdoGridActivity.
     */
    ArrayList<ModelClass> videos() {
        return FavActivity.al_fav_vdo;
    }

    /**
     * Loads and starts the video at c_pos. The callback is set before setSource, so the preparing
     * and prepared events for the new source reach it. c_title is set before favunfav() because
     * favunfav() matches on it.
     */
    public void vdo() {

        findViewById(R.id.ll_seek).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_complete).setVisibility(View.GONE);

        iv_playpause.setImageResource(R.drawable.pause_92);
        bvp.setCallback(new BetterVideoCallback() {
            @Override
            public void onStarted(BetterVideoPlayer player) {

            }

            @Override
            public void onPaused(BetterVideoPlayer player) {

            }

            @Override
            public void onPreparing(BetterVideoPlayer player) {
                if (is_loaded) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPrepared(BetterVideoPlayer player) {

                // Duration is only known once the source is prepared. It sets the seek bar range
                // and the total label, and the update loop is removed before reposting so only one
                // loop runs even after several switches.
                progressBar.setVisibility(View.GONE);
                finalTime = player.getDuration();
                seek.setMax((int) finalTime);

                tv_total.setText(String.format("%d:%d",
                        TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)))
                );
                myHandler.removeCallbacks(UpdateSongTime);
                myHandler.postDelayed(UpdateSongTime, 100);
            }

            @Override
            public void onBuffering(int percent) {

            }

            @Override
            public void onError(BetterVideoPlayer player, Exception e) {

            }

            @Override
            public void onCompletion(BetterVideoPlayer player) {
                // The completion panel replaces the seek panel only when progress is past 100 ms.
                // A completion reported at or before that point leaves the seek panel in place.
                if (seek.getProgress() > 100) {
                    isseek = false;
                    findViewById(R.id.ll_seek).setVisibility(View.GONE);
                    findViewById(R.id.ll_complete).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onToggleControls(BetterVideoPlayer player, boolean isShowing) {

            }
        });


        bvp.setLoadingStyle(6);
        // Clears the previous source before the new one is set, so switching videos starts from a
        // fresh player state.
        bvp.reset();
        bvp.setSource(Uri.parse(videos().get(c_pos).getUrl()));
        bvp.setAutoPlay(true);
        bvp.start();
        bvp.setAutoPlay(true);
        bvp.disableControls();
        bvp.setLoop(false);

        c_title = videos().get(c_pos).getTitle();
        tv_header.setText(c_title);
        favunfav();

    }

    @Override
    public void onPause() {
        // Pauses and shows the play icon. onResume does not restart playback, so the user resumes
        // with the play button.
        if (bvp != null) {
            if (bvp.isPlaying()) {
                bvp.pause();
                iv_playpause.setImageResource(R.drawable.play_92);

            }
        }
        super.onPause();

    }


    @Override
    protected void onDestroy() {
        // Stops the 100 ms loop so it no longer touches the player or views after the activity is
        // destroyed.
        myHandler.removeCallbacks(UpdateSongTime);
        super.onDestroy();
    }

    /**
     * Parses the stored JSON. Gson returns null for the empty default, and that is replaced with
     * an empty list. Titles are compared ignoring case and the first match wins: with stored
     * titles ["Sunset", "rain"] and c_title "RAIN", favpos becomes 1 and the filled icon is shown.
     */
    public void favunfav() {

        String json = LocalData.getString(this, "vdo", "");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ModelClass>>() {
        }.getType();
        al_fav = gson.fromJson(json, type);


        if (al_fav == null) {
            al_fav = new ArrayList<>();
        }

        isfav = false;
        for (int i = 0; i < al_fav.size(); i++) {
            if (al_fav.get(i).getTitle().equalsIgnoreCase(c_title)) {
                favpos = i;
                isfav = true;
                break;
            }
        }
        if (isfav) {
            iv_fav.setImageResource(R.drawable.fav_black_fill);
        } else {
            iv_fav.setImageResource(R.drawable.unfav_black);

        }
    }

    /**
     * Same lookup as favunfav(), except that favpos is left unchanged.
     */
    public void setfavunfav() {

        String json = LocalData.getString(this, "vdo", "");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ModelClass>>() {
        }.getType();
        al_fav = gson.fromJson(json, type);


        if (al_fav == null) {
            al_fav = new ArrayList<>();
        }

        isfav = false;
        for (int i = 0; i < al_fav.size(); i++) {
            if (al_fav.get(i).getTitle().equalsIgnoreCase(c_title)) {
                isfav = true;
                break;
            }
        }
        if (isfav) {
            iv_fav.setImageResource(R.drawable.fav_black_fill);
        } else {
            iv_fav.setImageResource(R.drawable.unfav_black);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        favunfav();

    }

    /**
     * Initialises the mobile ads SDK with the id from the MobileAds string resource, then loads a
     * default request into the adView banner.
     */
    public void loadadvert() {
        MobileAds.initialize(this, getResources().getString(R.string.MobileAds));

        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

    }

    /**
     * Hold the last download or share target so onRequestPermissionsResult can start the download
     * once the permission dialog returns.
     */
    String url = "";
    String title = "";
    String img = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Storage permissions are checked first. If they are missing, the download starts from
            // onRequestPermissionsResult (request code 801) using the stored url and title.
            case R.id.iv_download:
                url = videos().get(c_pos).getUrl();
                title = videos().get(c_pos).getTitle();

                isshare = false;
                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!loadintertialads.hasPermissions(FavVdoGridActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(FavVdoGridActivity.this, PERMISSIONS, 801);

                } else {
                    new DownloadFileFromURL().execute(url, title);
                }
                break;


            case R.id.iv_share:
                url = videos().get(c_pos).getUrl();
                title = videos().get(c_pos).getTitle();

                isshare = true;

                String[] PERMISSION_share = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!loadintertialads.hasPermissions(FavVdoGridActivity.this, PERMISSION_share)) {
                    ActivityCompat.requestPermissions(FavVdoGridActivity.this, PERMISSION_share, 801);

                } else {
                    new DownloadFileFromURL().execute(url, title);
                }

                break;

            // This button and the two below it fill shareIntent with an ACTION_SEND for video/mp4,
            // the title as text and one target package. PostFileFromURL then downloads the file
            // and attaches it, with no storage permission check first.
            case R.id.iv_fb:
                url = videos().get(c_pos).getUrl();
                title = videos().get(c_pos).getTitle();

                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                shareIntent.putExtra(Intent.EXTRA_TEXT, title);
                shareIntent.setPackage("com.facebook.katana");
                new PostFileFromURL().execute(url, title);

                break;

            case R.id.iv_insta:
                url = videos().get(c_pos).getUrl();
                title = videos().get(c_pos).getTitle();

                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                shareIntent.putExtra(Intent.EXTRA_TEXT, title);
                shareIntent.setPackage("com.instagram.android");

                new PostFileFromURL().execute(url, title);

                break;

            case R.id.iv_wtsap:
                url = videos().get(c_pos).getUrl();
                title = videos().get(c_pos).getTitle();

                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                shareIntent.putExtra(Intent.EXTRA_TEXT, title);
                shareIntent.setPackage("com.whatsapp");

                new PostFileFromURL().execute(url, title);

                break;


            // Wraps past the end: with 3 videos, c_pos 2 becomes 3, which is above size - 1, so it
            // wraps to 0.
            case R.id.iv_next:
                c_pos = c_pos + 1;
                if (c_pos > videos().size() - 1) {
                    c_pos = 0;
                }

                temp_al_vdo = new ArrayList<>();
                temp_al_vdo.addAll(videos());
                vdoGridadapter.setitem(temp_al_vdo);

                // Hides the entry whose getPos() equals the new c_pos, so the list shows every
                // video except the one now playing.
                for (int i = 0; i < temp_al_vdo.size(); i++) {
                    if (temp_al_vdo.get(i).getPos() == c_pos) {
                        vdoGridadapter.removeitem(i);
                        break;
                    }
                }

                is_loaded = true;
                vdo();
                break;

            case R.id.iv_previous:
                // Wraps before the start: with 3 videos, c_pos 0 becomes -1 and is set to 2.
                c_pos = c_pos - 1;
                if (c_pos < 0) {
                    c_pos = videos().size() - 1;
                }
                temp_al_vdo = new ArrayList<>();
                temp_al_vdo.addAll(videos());
                vdoGridadapter.setitem(temp_al_vdo);

                for (int i = 0; i < temp_al_vdo.size(); i++) {
                    if (temp_al_vdo.get(i).getPos() == c_pos) {
                        vdoGridadapter.removeitem(i);
                        break;
                    }
                }

                is_loaded = true;
                vdo();
                break;

        }
    }

    private void initclick() {
        findViewById(R.id.iv_previous).setOnClickListener(this);
        findViewById(R.id.iv_next).setOnClickListener(this);
        findViewById(R.id.iv_wtsap).setOnClickListener(this);
        findViewById(R.id.iv_fb).setOnClickListener(this);
        findViewById(R.id.iv_insta).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_download).setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant on 801 starts DownloadFileFromURL for both download and share, since isshare
        // still holds the choice. A denial asks again under 802, and this method does nothing on
        // an 802 result.
        if (requestCode == 801) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new DownloadFileFromURL().execute(url, title);
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(FavVdoGridActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        802);

            }
        }
    }

    /**
     * Compares canonical paths so the file must resolve inside dir. With dir /sdcard/App and name
     * "../a.mp4", the path becomes /sdcard/a.mp4, which does not start with "/sdcard/App/", so an
     * IOException is thrown. The trailing separator keeps a sibling such as /sdcard/AppX from
     * passing the prefix check.
     */
    private static File fileInDirectory(File dir, String name) throws IOException {
        File file = new File(dir, name);
        String base = dir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * Params are the url and the title. doInBackground returns null on success or the exception
     * text on failure, and onPostExecute uses that result to choose between the error toast and
     * the success handling.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        ProgressDialog pDialog;
        File videoFile;

        /**
         * True when the target file already existed. No bytes are copied in that case, and the
         * catch block will not delete the existing file.
         */
        boolean issaved = false;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(FavVdoGridActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... topUrl) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(topUrl[0]);
                URLConnection conexion = url.openConnection();
                // The connection is opened before the file check below, so an unreachable url
                // fails even when the video was saved earlier.
                conexion.connect();

                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conexion.getContentLength();

                // download the file
                input = new BufferedInputStream(conexion.getInputStream(), 8192);

                // Output stream
                File directory = new File(Environment.getExternalStorageDirectory()
                        + File.separator + getString(R.string.app_name)
                        + File.separator);
                directory.mkdirs();

                // The file is named after the title plus ".mp4". A title that resolves outside the
                // folder makes fileInDirectory throw, and the catch block below handles it.
                videoFile = fileInDirectory(directory, topUrl[1] + ".mp4");

                issaved = false;
                // An existing file is reused as it is. The opened input stream is left unread and
                // is closed in finally.
                if (videoFile.exists()) {
                    issaved = true;

                } else {


                    output = new FileOutputStream(videoFile);

                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        int perc = (int) ((total * 100) / lenghtOfFile);
                        publishProgress("" + perc);
                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();
                }
            } catch (Exception e) {
                // Deleting only when issaved is false means a partly written new file is removed,
                // while a file that was already there is kept.
                Log.e("Error: ", e.getMessage());
                // A failed copy leaves no partial file, and onPostExecute reports the failure.
                if (videoFile != null && !issaved)
                    videoFile.delete();
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException e) {
                }
            }

            // null tells onPostExecute the file is ready.
            return null;
        }

        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            try {
                // Wrapped in try so a progress value that fails to parse leaves the bar unchanged.
                pDialog.setProgress(Integer.parseInt(progress[0]));
            } catch (Exception e) {

            }
        }

        @Override
        protected void onPostExecute(String error) {

            try {

                pDialog.dismiss();
                if (error != null) {
                    Toast.makeText(FavVdoGridActivity.this, "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Records the file path in the MediaStore DATA column so the video is listed with
                // other media on the device.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.VideoColumns.DATA, videoFile.getAbsolutePath());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                FavVdoGridActivity.this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                // isshare picks the branch: false only confirms the save, true shares the same
                // file through a system chooser.
                if (videoFile.getAbsolutePath() != null && !isshare) {
                    Toast.makeText(FavVdoGridActivity.this, "Video Saved In " + getString(R.string.app_name) + " Folder", Toast.LENGTH_SHORT).show();
                } else if (videoFile.getAbsolutePath() != null) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // The authority is the package name plus ".provider". It has to match a
                    // FileProvider declared for this app, or getUriForFile throws, and the outer
                    // catch only prints the exception.
                    Uri uri_f = FileProvider.getUriForFile(FavVdoGridActivity.this, getApplicationContext().getPackageName() + ".provider", videoFile);
                    share.setType("video/mp4");
                    share.putExtra(Intent.EXTRA_STREAM, uri_f);
                    startActivity(Intent.createChooser(share, "Share Video"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * The same download, whose file is then sent to the app that shareIntent names.
     */
    class PostFileFromURL extends DownloadFileFromURL {

        @Override
        protected void onPostExecute(String error) {

            try {

                pDialog.dismiss();
                if (error != null) {
                    Toast.makeText(FavVdoGridActivity.this, "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
                    return;
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.VideoColumns.DATA, videoFile.getAbsolutePath());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                FavVdoGridActivity.this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                if (videoFile.getAbsolutePath() != null) {

                    Uri uri_posting = FileProvider.getUriForFile(FavVdoGridActivity.this, getApplicationContext().getPackageName() + ".provider", videoFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri_posting);

                    try {
                        // When no installed app handles the intent's package, startActivity throws
                        // ActivityNotFoundException, which is caught and shown as the toast below.
                        startActivity(shareIntent);


                    } catch (Exception e) {
                        Toast.makeText(FavVdoGridActivity.this, "Can Not Find !", Toast.LENGTH_LONG).show();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

}
