/*
 * Shows a swipeable pager of images passed in as JSON and lets the user favourite, share or save
 * the image on screen, with a banner ad below. onCreate parses the list, binds the views and wires
 * the buttons. The current page's name and URL are kept in c_imgtitle and c_imgurl and updated on
 * every page change. Favourites are a JSON list kept in LocalData under favimglist; favunfav
 * reloads it and sets isfav, favpos and the heart icon. Share and download both fetch the current
 * image off the main thread into bm and then call sharesave, first showing an interstitial when
 * the button's tag is 1.
 */
package com.ki.videostatus.new_page;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.helper.loadintertialads;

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

public class ImgPagerActivity extends AppCompatActivity {
    @BindView(R.id.vp_qt)
    ViewPager vp_qt;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_fav)
    ImageView iv_fav;

    @BindView(R.id.iv_down)
    ImageView iv_down;

    /**
     * Images shown by the pager; onCreate replaces this with the list parsed from the "array"
     * extra.
     */
    ArrayList<ModelClass> al_img=new ArrayList<>();
    /**
     * Hands the bitmap from a finished fetch task to sharesave; each fetch overwrites it.
     */
    Bitmap bm;
    /**
     * Last parsed button tag. A value of 1 means an interstitial is shown before the action runs.
     */
    private int tag;
    /**
     * Written into all three button tags once an ad has run, so later taps skip the ad.
     */
    final String tagstr="0";
    /**
     * Content URI from FileProvider for the last file written; the share intent sends it as its
     * stream.
     */
    Uri outputFileUri;

    AdView mAdView;
    AdRequest adRequest;
/**
 * True when the current page's image name is found in al_fav; favunfav sets it.
 */
boolean isfav=false;

    /**
     * Favourites as last loaded from preferences; favunfav replaces this list on each call.
     */
    ArrayList<ModelClass> al_fav=new ArrayList<>();
    /**
     * Index in al_fav of the first entry that matches the current image name. It only has meaning
     * while isfav is true.
     */
    int favpos=0;
    /**
     * Name and URL of the page on screen. The favourite button matches entries by the name and
     * stores both values.
     */
    String c_imgtitle="",c_imgurl="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_img_pager);
        ButterKnife.bind(this);
        loadadvert();
        // pos defaults to 0. The parsed list must be non-empty and pos must be inside it, or
        // get(pos) below throws.
        int pos=getIntent().getIntExtra("pos",0);
        String array=getIntent().getStringExtra("array");

        Type type = new TypeToken<ArrayList<ModelClass>>() {
        }.getType();
        al_img = new Gson().fromJson(array, type);

        // These are set here by hand because the page listener is added after setCurrentItem, so
        // onPageSelected does not run for the starting page.
        c_imgtitle=al_img.get(pos).getImage_name();
        c_imgurl=al_img.get(pos).getImage_url();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The adapter is given the same list object as al_img.
        vp_qt.setAdapter(new ViewPagerAdapter(ImgPagerActivity.this,al_img));
        vp_qt.setCurrentItem(pos);

        vp_qt.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the current image fields in step with the page, then refreshes the
                // favourite state and icon.
                c_imgtitle=al_img.get(i).getImage_name();
                c_imgurl=al_img.get(i).getImage_url();

                favunfav();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        iv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry that favunfav last found for this name. isfav and the icon are
                // worked out again by the favunfav call below.
                if(isfav){
                    iv_fav.setImageResource(R.mipmap.unfav_128_trans);
                    al_fav.remove(favpos);
                }else{
                    isfav=true;
                    iv_fav.setImageResource(R.mipmap.fav_128_trans);
                    // The first argument is one less than the list size before the add; for
                    // example, 2 saved entries give 1.
                    int fsize=al_fav.size()-1;
                    al_fav.add(new ModelClass(fsize,c_imgurl,c_imgtitle));
                }
                // The whole list is written again as JSON on every toggle.
                String json = new Gson().toJson(al_fav);
                LocalData.setString(ImgPagerActivity.this,LocalData.favimglist,json);
                // Reloads the list from preferences, so the final icon is fav_black_fill or
                // unfav_black, whatever mipmap was set above.
                favunfav();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The tag must be a numeric string, because parseInt throws on null or other text.
                // With tag 1 the interstitial is shown first and the fetch runs in its callback.
                tag=Integer.parseInt((String) view.getTag());
                if(tag==1){
                    loadintertialads.getInstance().displayInterstitial(ImgPagerActivity.this, new loadintertialads.MyCallback() {
                        @Override
                        public void callbackCall() {
                            // The progress overlay rl_pb stays visible until onPostExecute hides
                            // it.
                            findViewById(R.id.rl_pb).setVisibility(View.VISIBLE);
                            new AsyncTask<Void, Void, Void>() {
                                Bitmap fetched;
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    try {
                                        // The URL is read from whichever page is current when the
                                        // background task runs.
                                        URL url = new URL(al_img.get(vp_qt.getCurrentItem()).getImage_url());
                                        try (InputStream in = url.openConnection().getInputStream()) {
                                            // decodeStream returns null for data it cannot decode,
                                            // which leaves bm null.
                                            fetched = BitmapFactory.decodeStream(in);
                                        }
                                    } catch (IOException e) {
                                        System.out.println(e);
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void result) {
                                    // onPostExecute runs on the main thread, where the overlay can
                                    // be hidden and sharesave can start an activity or show a
                                    // toast.
                                    super.onPostExecute(result);
                                    findViewById(R.id.rl_pb).setVisibility(View.GONE);
                                    bm = fetched;
                                    sharesave(false);
                                }
                            }.execute();
                            // After an ad has been shown, all tags become "0", so the next tap on
                            // share or download goes straight to the branch without an ad.
                            iv_fav.setTag(tagstr);
                            iv_share.setTag(tagstr);
                            iv_down.setTag(tagstr);
                        }
                    });
                }else {
                    // Same fetch as above, with no ad in front of it.
                    findViewById(R.id.rl_pb).setVisibility(View.VISIBLE);
                    new AsyncTask<Void, Void, Void>() {
                        Bitmap fetched;
                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {
                                URL url = new URL(al_img.get(vp_qt.getCurrentItem()).getImage_url());
                                // On IOException the task hands on no bitmap, and sharesave()
                                // then fails into the error toast.
                                try (InputStream in = url.openConnection().getInputStream()) {
                                    fetched = BitmapFactory.decodeStream(in);
                                }
                            } catch (IOException e) {
                                System.out.println(e);
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            findViewById(R.id.rl_pb).setVisibility(View.GONE);
                            bm = fetched;
                            sharesave(false);
                        }
                    }.execute();
                }
            }
        });

        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Same flow as share, but the fetched bitmap goes to sharesave(true), which saves
                // it to storage instead of sending it.
                tag=Integer.parseInt((String) view.getTag());
                if(tag==1){
                    loadintertialads.getInstance().displayInterstitial(ImgPagerActivity.this, new loadintertialads.MyCallback() {
                        @Override
                        public void callbackCall() {
                            findViewById(R.id.rl_pb).setVisibility(View.VISIBLE);
                            new AsyncTask<Void, Void, Void>() {
                                Bitmap fetched;
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    try {
                                        URL url = new URL(al_img.get(vp_qt.getCurrentItem()).getImage_url());
                                        try (InputStream in = url.openConnection().getInputStream()) {
                                            fetched = BitmapFactory.decodeStream(in);
                                        }
                                    } catch (IOException e) {
                                        System.out.println(e);
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void result) {
                                    super.onPostExecute(result);
                                    findViewById(R.id.rl_pb).setVisibility(View.GONE);
                                    bm = fetched;
                                    sharesave(true);
                                }
                            }.execute();
                            iv_fav.setTag(tagstr);
                            iv_share.setTag(tagstr);
                            iv_down.setTag(tagstr);
                        }
                    });
                }else {
                    findViewById(R.id.rl_pb).setVisibility(View.VISIBLE);
                    new AsyncTask<Void, Void, Void>() {
                        Bitmap fetched;
                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {
                                URL url = new URL(al_img.get(vp_qt.getCurrentItem()).getImage_url());
                                try (InputStream in = url.openConnection().getInputStream()) {
                                    fetched = BitmapFactory.decodeStream(in);
                                }
                            } catch (IOException e) {
                                System.out.println(e);
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            findViewById(R.id.rl_pb).setVisibility(View.GONE);
                            bm = fetched;
                            sharesave(true);
                        }
                    }.execute();
                }
            }
        });

        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps the index to the page range, so pressing left on the first page
                // or right on the last page stays on that page.
                vp_qt.setCurrentItem(vp_qt.getCurrentItem()-1);
            }
        });

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vp_qt.setCurrentItem(vp_qt.getCurrentItem()+1);
            }
        });

        // Sets the favourite icon for the starting page.
        favunfav();
    }
    /**
     * Converts dp to pixels using the screen's horizontal physical dpi over the 160 baseline of
     * DENSITY_DEFAULT. For example, 10 dp at an xdpi of 320 gives round(10 × 2.0) = 20. Here it is
     * only called with 0, which gives 0.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Pager adapter that makes one page per image, inflated from view_imgpagelist and filled by
     * Glide.
     */
    public class  ViewPagerAdapter extends PagerAdapter {
        Context context;
        private ArrayList<ModelClass> data;
        private LayoutInflater inflater=null;

        public ViewPagerAdapter(Context context, ArrayList<ModelClass> al_img){
            this.context=context;
            data=al_img;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the root view returned by instantiateItem, so that layout's root
            // must be a RelativeLayout for this cast and the one in destroyItem.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.view_imgpagelist, container, false);

            final ImageView iv_img = itemView.findViewById(R.id.iv_img);
            ModelClass m=data.get(position);
            // skipMemoryCache keeps decoded bitmaps out of Glide's memory cache; the placeholder
            // shows until loading finishes.
            Glide
                    .with(context)
                    .asBitmap()
                    .load(m.getImage_url())
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.piclist_icon_default)
                    .into(new BitmapImageViewTarget(iv_img) {

                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wraps the bitmap in a rounded drawable. The radius dpToPx(0) is 0,
                            // so the corners stay square.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(dpToPx(0));
                            circularBitmapDrawable.setAntiAlias(true);
                            iv_img.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            // The view must be added to the container and also returned, so that isViewFromObject
            // can match it to its page.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }
    }

    /**
     * Initializes the Mobile Ads SDK with the id from the string resource and loads a banner into
     * adView. It needs setContentView to have run so that adView can be found.
     */
    public void loadadvert(){
        MobileAds.initialize(this,getResources().getString(R.string.MobileAds));
        mAdView =  findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Writes bm as a PNG to external storage. When isdownload is true it then registers the file
     * with MediaStore and shows a toast; otherwise it sends the file through an ACTION_SEND
     * intent. Any exception along the way ends in the error toast.
     */
    public void sharesave(boolean isdownload) {
        try {
            File myDir;
            // Downloads go into a folder named after the app; shares go into its "Sent" subfolder.
            if(isdownload){
                myDir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator);
            }else {
                myDir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + "Sent" + File.separator);
            }

            // If the folder cannot be made, opening the stream below throws and the outer catch
            // shows the error toast.
            myDir.mkdirs();
            // Names files by the second, e.g. IMG20240101_120000.png, so two saves in the same
            // second overwrite each other.
            String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageName = "IMG" + date + ".png";
            File file = new File(myDir, imageName);
            // The URI is built before the write. Its authority is the package name plus
            // ".provider", so a FileProvider with that authority must cover this path, or
            // getUriForFile throws IllegalArgumentException.
            outputFileUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
            // Quality 100 has no effect for PNG. A failed write leaves no file behind.
            try (OutputStream fOutputStream = new FileOutputStream(file)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);

                fOutputStream.flush();
            } catch (Exception e) {
                file.delete();
                // Rethrows so that the outer catch shows the error toast.
                throw e;
            }
            if (isdownload) {
                ContentValues values = new ContentValues();
                // Registers the file by its absolute path in the DATA column so that the media
                // store lists it as an image.
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Toast.makeText(ImgPagerActivity.this, "Image Saved In " + getString(R.string.app_name) + " Folder", Toast.LENGTH_SHORT).show();
            } else {
                Intent share = new Intent(Intent.ACTION_SEND);
                // The NEW_TASK flag starts the receiving activity in a task of its own.
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                share.setType("image/png");
                startActivity(share);
            }
        } catch (Exception e) {
            Toast.makeText(ImgPagerActivity.this, "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
    public void favunfav(){
        // Reads the list again on each call so that changes saved by the favourite button are
        // picked up. The default "" makes Gson return null, which becomes an empty list.
        String fav = LocalData.getString(this, LocalData.favimglist, "");
        Type type = new TypeToken<ArrayList<ModelClass>>() {}.getType();
        al_fav = new Gson().fromJson(fav, type);
        if (al_fav == null) {
            al_fav = new ArrayList<ModelClass>();
        }

        isfav=false;
        for(int i=0;i<al_fav.size();i++){
            // Matches by image name, ignoring case, so "Sunset" matches "sunset". Only the first
            // match is recorded in favpos.
            if(al_fav.get(i).getImage_name().equalsIgnoreCase(c_imgtitle)){
                favpos=i;
                isfav=true;
                break;
            }
        }

        if(isfav){
            iv_fav.setImageResource(R.drawable.fav_black_fill);
        }else{
            iv_fav.setImageResource(R.drawable.unfav_black);
        }
    }
}
