/*
 * Shows a one-column list of images for two categories, english and hindi, fetched through
 * GetImages, and lets the user open, share, save or favourite each image. The first fetch comes
 * from onResume: whenever isad is false it clears both category caches, reloads favourites from
 * LocalData and calls getimg for the current tab. getimg parses the reply, marks favourites by
 * name and hands the list to the adapter. The adapter's callbacks drive the rest. Share and
 * download fetch the bitmap on a background task, leave it in bm and call sharesave, while
 * favourite toggles go through favunfav, which writes the list back to LocalData.
 */
package com.ki.videostatus.ui_img;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.ki.videostatus.Adapter.ImgListAdapter;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.GetImages;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.helper.loadintertialads;
import com.ki.videostatus.new_page.ImgPagerActivity;
import com.ki.videostatus.ui.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImgGridActivity extends BaseActivity {

    @BindView(R.id.rv_imglsit)
    RecyclerView rv_imglsit;
    @BindView(R.id.tv_english)
    TextView tv_english;
    @BindView(R.id.tv_hindi)
    TextView tv_hindi;

    /**
     * Full-screen overlay shown while a fetch or image download runs; the share and download tasks
     * reach the same view through R.id.rl_pb.
     */
    @BindView(R.id.rl_pb)
    RelativeLayout progressBar;

    ImgListAdapter imgListAdapter;

    //admanager
    AdView mAdView;
    AdRequest adRequest;

    /**
     * Holds only the latest request; each getimg call replaces it.
     */
    GetImages getImages;
    Bitmap bm;
    /**
     * Content URI of the last file sharesave wrote, built from the app's FileProvider.
     */
    Uri outputFileUri;

    /**
     * Counts item clicks in a cycle of four; see the trace in onItemClicked.
     */
    int count = 0;

    /**
     * Per-category caches: a non-empty one lets a tab switch show data without a new fetch, and
     * onResume empties both to force a refetch.
     */
    ArrayList<ModelClass> al_hindi = new ArrayList<>();
    ArrayList<ModelClass> al_english = new ArrayList<>();
    /**
     * List from the most recent successful fetch of either category, replaced on each parse.
     */
    ArrayList<ModelClass> al_img = new ArrayList<>();

    static final int REQUEST_PERMISSION_KEY = 111;

    /**
     * Scratch flag shared by getimg's loop and favunfav, each of which sets it before reading it.
     */
    boolean isfav = false;
    /**
     * Saved favourites, matched to fetched items by image name; its JSON form lives in LocalData
     * under favimglist.
     */
    ArrayList<ModelClass> al_fav = new ArrayList<>();
    /**
     * Set by choosing the hindi tab and cleared by an item click; while true, onResume keeps the
     * caches and does not refetch.
     */
    boolean isad = false;
    /**
     * Currently selected tab; getimg compares its own category with this to decide whether to show
     * the result.
     */
    String cat = "english";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_grid);
        // Must follow setContentView, since the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);
        // Also needs the content view, as it finds the ad view by id.
        loadadvert();

        String [] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE};
        // Storage access is requested only when loadintertialads.hasPermissions returns false; the
        // answer arrives in onRequestPermissionsResult.
        if(!loadintertialads.hasPermissions(ImgGridActivity.this, PERMISSIONS)){
            ActivityCompat.requestPermissions(ImgGridActivity.this, PERMISSIONS, REQUEST_PERMISSION_KEY );
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Span count 1, so the grid is a single column.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,1);
        rv_imglsit.setLayoutManager(gridLayoutManager);

        imgListAdapter=new ImgListAdapter(ImgGridActivity.this, al_img, new ImgListAdapter.CatAdapterbigCallback() {
            @Override
            public void onItemClicked(int pos, ArrayList<ModelClass> al_img, int sel) {
                // Opening an item lets onResume refresh again once the pager closes.
                isad = false;
                // Trace: clicks with count at 0, 1 and 2 increment it, and at 3 it resets, so
                // every fourth click takes this branch; both branches open the same pager.
                if (count == 3)
                {
                    count = 0;
                    Intent imgp = new Intent(ImgGridActivity.this, ImgPagerActivity.class);
                    imgp.putExtra("pos", pos);
                    // The whole list travels as JSON, with pos as the tapped index.
                    imgp.putExtra("array", new Gson().toJson(al_img));
                    startActivity(imgp);
                }
                else
                {
                    count = count + 1;
                    Intent imgp = new Intent(ImgGridActivity.this, ImgPagerActivity.class);
                    imgp.putExtra("pos", pos);
                    imgp.putExtra("array", new Gson().toJson(al_img));
                    startActivity(imgp);
                }

            }

            @Override
            public void onShare (int pos, String url){
                findViewById(R.id.rl_pb).setVisibility(View.VISIBLE);
                // Each task fetches its own bitmap and hands it to bm just before sharesave; if
                // the download fails that is null, and sharesave ends in its error toast.
                new AsyncTask<Void, Void, Void>() {
                    Bitmap fetched;
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try
                        {
                            URL url1 = new URL(url);
                            try (InputStream in = url1.openConnection().getInputStream()) {
                                fetched = BitmapFactory.decodeStream(in);
                            }
                        }
                        catch(IOException e)
                        {
                            System.out.println(e);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        findViewById(R.id.rl_pb).setVisibility(View.GONE);
                        bm = fetched;
                        sharesave(false);
                    }
                }.execute();
            }

            @Override
            public void onFav(int pos,ArrayList<ModelClass> al_img){
                // Passes the item's stored index, which getimg set to its place in the parsed
                // reply, not the adapter position.
                favunfav(al_img, al_img.get(pos).getPos());
            }

            @Override
            public void onDownload(int pos, String url){
                findViewById(R.id.rl_pb).setVisibility(View.VISIBLE);
                // Network read and decode run in doInBackground, off the main thread; the overlay
                // and the save happen in onPostExecute, back on it.
                new AsyncTask<Void, Void, Void>() {
                    Bitmap fetched;
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try
                        {
                            URL url1 = new URL(url);
                            try (InputStream in = url1.openConnection().getInputStream()) {
                                // decodeStream returns null for data it can't decode, and
                                // sharesave then ends in its error toast.
                                fetched = BitmapFactory.decodeStream(in);
                            }
                        }
                        catch(IOException e)
                        {
                            // Only I/O errors are caught; the bitmap stays null and sharesave
                            // still runs.
                            System.out.println(e);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        findViewById(R.id.rl_pb).setVisibility(View.GONE);
                        bm = fetched;
                        sharesave(true);
                    }
                }.execute();
            }

        },true);
        rv_imglsit.setAdapter(imgListAdapter);

        tv_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cat = "english";
                tv_english.setTextColor(ContextCompat.getColor(ImgGridActivity.this, R.color.black));
                tv_hindi.setTextColor(ContextCompat.getColor(ImgGridActivity.this, R.color.label));

                // A cached non-empty list is shown at once; otherwise a fetch runs and the overlay
                // stays up until its answer is shown.
                if (al_english != null && al_english.size() > 0) {
                    imgListAdapter.setitem(al_english);
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    getimg("english");
                }

            }
        });
        tv_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cat = "hindi";
                // Choosing this tab stops onResume from clearing caches and refetching until an
                // item is opened.
                isad = true;
                tv_english.setTextColor(ContextCompat.getColor(ImgGridActivity.this, R.color.label));
                tv_hindi.setTextColor(ContextCompat.getColor(ImgGridActivity.this, R.color.black));

                if (al_hindi != null && al_hindi.size() > 0) {
                    imgListAdapter.setitem(al_hindi);
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    getimg("hindi");
                }

            }
        });

        // Stays up until the fetch started from onResume shows its answer.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The parameter shadows the cat field, so the current tab is read below as
     * ImgGridActivity.this.cat.
     */
    public void getimg(final String cat){
        getImages = new GetImages(ImgGridActivity.this, cat, new GetImages.Apicallback() {
            @Override
            public void onGetResponse(String response, boolean status) {
                if (status) {
                    try {
                        // A fresh list for each reply, so the earlier list object is left as it
                        // was.
                        al_img = new ArrayList<>();

                        JSONObject responsejobj = new JSONObject(response);

                        // The reply's data field is read as text and parsed as the item array; a
                        // missing or malformed field lands in the JSONException branch.
                        JSONArray array = new JSONArray(responsejobj.getString("data"));
                        for (int x = 0; x < array.length(); x++) {
                            isfav = false;
                            JSONObject object = array.getJSONObject(x);
                            ModelClass item=new Gson().fromJson(object.toString(), ModelClass.class);

                            String image_name = item.getImage_name();

                            // Linear scan per item, matching names while ignoring case; 50 items
                            // against 10 favourites make up to 500 comparisons.
                            for (int i = 0; i < al_fav.size(); i++) {
                                if (al_fav.get(i).getImage_name().equalsIgnoreCase(image_name)) {
                                    isfav = true;
                                    break;
                                }
                            }

                            // Records the item's index in this reply; onFav later uses it to find
                            // the item again.
                            item.setPos(x);
                            item.setIsfav(isfav);

                            al_img.add(item);
                        }
                        // Any category other than english is cached as hindi.
                        if (cat.equals("english")) {
                            al_english = new ArrayList<>();
                            al_english.addAll(al_img);
                        } else {
                            al_hindi = new ArrayList<>();
                            al_hindi.addAll(al_img);
                        }

                        // Only the tab still selected shows its answer; the other is only cached.
                        if (cat.equals(ImgGridActivity.this.cat)) {
                            imgListAdapter.setitem(al_img);
                            progressBar.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // On malformed JSON the overlay is hidden and a generic toast shown; both
                        // caches keep their earlier contents.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ImgGridActivity.this, "Error occured. Please try again later.", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    // A failed request shows the text GetImages returned and leaves the overlay as
                    // it was.
                    Toast.makeText(ImgGridActivity.this, response, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //admanager
    public void loadadvert(){
        // Ads are initialised with the app id from resources before the banner's first request.
        MobileAds.initialize(this, getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * isdownload true saves to the app folder; false writes under "Sent" and shares. The file name carries
     * a second-resolution timestamp, so two calls in the same second write to the same file. Any
     * failure, including a null bm, ends in one generic toast.
     */
    public void sharesave(boolean isdownload){
        try
        {
            File filepath;
            if (isdownload) {
                filepath = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator);
            } else {
                filepath = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + "Sent" + File.separator);
            }

            // The result of mkdirs is not checked; if the folder can't be made, opening the stream
            // throws and the outer catch shows the toast.
            filepath.mkdirs();

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File file = new File(filepath, "IMG" + timeStamp + ".png");
            // getUriForFile throws if the FileProvider's configured paths don't cover this file;
            // that happens before anything is written and ends in the outer catch.
            outputFileUri=FileProvider.getUriForFile(getApplicationContext(),getPackageName()+".provider",file);
            // The quality value 100 has no effect on PNG. A failed write leaves no file behind.
            try (OutputStream outputStream = new FileOutputStream(file)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } catch (Exception e) {
                file.delete();
                throw e;
            }
            if (isdownload) {
                ContentValues values = new ContentValues();
                // Registering the absolute path with MediaStore makes the saved file visible to
                // gallery apps.
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Toast.makeText(ImgGridActivity.this, "Image Saved In " + getString(R.string.app_name) + " Folder", Toast.LENGTH_SHORT).show();
            } else {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The share target receives the content URI, not the file path.
                share.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                share.setType("image/png");
                startActivity(share);
            }

        }
        catch (Exception e)
        {
            Toast.makeText(ImgGridActivity.this, "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION_KEY) {
            // Only the first result is checked. A denial asks again straight away, so each refusal
            // raises a new prompt, until the user chooses not to be asked again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                String [] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE};
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSIONS[0]))
                    ActivityCompat.requestPermissions(ImgGridActivity.this, PERMISSIONS, REQUEST_PERMISSION_KEY );
                // This toast appears on every denial, whether or not a new prompt was raised.
                Toast.makeText(this, "You must accept permissions.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * pos must be a valid index into al_img; an out-of-range value throws before anything changes.
     */
    public void favunfav( ArrayList<ModelClass> al_img, int pos) {
        isfav = al_img.get(pos).isIsfav();
        if (!isfav) {
            // The stored copy keeps only the url and name, with 0 as its first constructor
            // argument.
            al_fav.add(new ModelClass(0,al_img.get(pos).getImage_url(), al_img.get(pos).getImage_name()));
            al_img.get(pos).setIsfav(true);
        } else {
            // Unfavouriting matches names exactly, case included.
            for (int i = 0; i < al_fav.size(); i++) {
                if (al_fav.get(i).getImage_name().equals(al_img.get(pos).getImage_name())) {
                    al_fav.remove(i);
                    al_img.get(pos).setIsfav(false);
                }
            }
        }
        // The whole favourites list is rewritten on each toggle.
        LocalData.setString(ImgGridActivity.this,"favimglist",new Gson().toJson(al_fav));
        // Only the toggled row is redrawn.
        imgListAdapter.refreshitem(pos);
    }

    public void getfavlist(){
        //previous fav
        String favjson=LocalData.getString(ImgGridActivity.this,"favimglist","");
        Type type=new TypeToken<ArrayList<ModelClass>>(){}.getType();
        // Gson gives null for an empty string, hence the fallback to an empty list.
        al_fav=new Gson().fromJson(favjson,type);
        if (al_fav == null)
            al_fav = new ArrayList<>();
        // Fetching only after favourites load lets getimg mark them in the new list.
        getimg(cat);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing both caches makes the next tab switch refetch as well, so favourite marks stay
        // current in both categories.
        if (!isad) {
            al_english.clear();
            al_hindi.clear();
            getfavlist();
        }
    }
}
