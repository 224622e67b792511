/*
 * Shows the user's saved favourites in one RecyclerView, one of four kinds at a time: videos,
 * messages, images and message images. Each kind is stored in LocalData as a JSON list of
 * ModelClass under its own key ("vdo", "favmsg", "favimglist", "favimgmsglist"). clickstatus picks
 * which loader setfv runs, both on a tab tap and on every onResume, so coming back from a detail
 * screen reloads the list from storage. Each loader replaces the shared al_fav list and builds a
 * fresh adapter. Its callbacks open a pager screen, or remove an entry and write the shorter list
 * back, or, for images, fetch a bitmap in the background and pass it to sharesave to store or
 * share.
 */
package com.ki.videostatus.ui_fav;

import android.content.ContentValues;
import android.content.Intent;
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

import androidx.appcompat.app.AppCompatActivity;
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
import com.ki.videostatus.Adapter.FavMsgImgListAdapter;
import com.ki.videostatus.Adapter.ImgListAdapter;
import com.ki.videostatus.Adapter.MsgListAdapter;
import com.ki.videostatus.Adapter.VdoListadapter;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.new_page.ImgPagerActivity;
import com.ki.videostatus.new_page.MsgPagerList;
import com.ki.videostatus.ui.FavVdoGridActivity;
import com.ki.videostatus.ui_msg.ShareMsgActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FavActivity extends AppCompatActivity {
    @BindView(R.id.tvmsg)
    TextView tvmsg;
    @BindView(R.id.iv_favimg)
    ImageView iv_favimg;
    @BindView(R.id.iv_vdo)
    ImageView iv_vdo;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.iv_msg_img)
    ImageView iv_msg_img;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_vdogrid)
    RecyclerView rv_vdogrid;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.rl_pb)
    RelativeLayout rl_pb;
/**
 * Adapter for the video tab; the delete callback calls notifyDataSetChanged on it before
 * favunfavvdo replaces it.
 */
VdoListadapter vdoListadapter;
    /**
     * List for whichever tab is showing. Each loader reassigns it and passes the new list to a new
     * adapter, and every callback indexes into this field by adapter position.
     */
    ArrayList<ModelClass> al_fav = new ArrayList<>();
    /**
     * Static copy of the video favourites, rebuilt on each video load, a delete included.
     */
    public static ArrayList<ModelClass> al_fav_vdo=new ArrayList<>();
    // "1" videos, "2" messages, "3" images, anything else message images
    String clickstatus="1";
    ImgListAdapter imgListAdapter;
    AdView mAdView;
    AdRequest adRequest;
    /**
     * Set on the UI thread in onPostExecute just before sharesave reads it; it stays null when the
     * download or decode failed.
     */
    Bitmap bm;
    VdoListadapter.CatAdapterbigCallback callback;
    /**
     * Content URI of the last file written by sharesave, built with FileProvider.
     */
    Uri outputFileUri;
    MsgListAdapter msgListAdapter;
    FavMsgImgListAdapter msgimgListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        ButterKnife.bind(this);
// The ad view is looked up by id inside loadadvert; it is not one of the bound fields.
loadadvert();

        tv_nodata.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Shows the video tab first, matching the default clickstatus of "1"; onResume then runs
        // setfv and loads the same list again.
        favunfavvdo();

        // Every tab listener follows one pattern: darken its own icon, grey the other three, swap
        // the header image, hide tvmsg, set clickstatus and reload through setfv.
        iv_vdo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_vdo.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.black));
                iv_msg.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.label));
                iv_img.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.label));
                iv_msg_img.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.label));
iv_favimg.setImageResource(R.mipmap.f1);
                tvmsg.setVisibility(View.GONE);
                clickstatus="1";
                setfv();
            }
        });

        iv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_msg.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.black));
                iv_vdo.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.label));
                iv_img.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.label));
                iv_msg_img.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.label));
                iv_favimg.setImageResource(R.mipmap.f3);
                tvmsg.setVisibility(View.GONE);
                clickstatus="2";
                setfv();
            }
        });

        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_img.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.black));
                iv_msg.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.label));
                iv_vdo.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.label));
                iv_msg_img.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.label));
                iv_favimg.setImageResource(R.mipmap.f2);
                tvmsg.setVisibility(View.GONE);
                clickstatus="3";
                setfv();
            }
        });
        iv_msg_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_msg_img.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.black));
                iv_msg.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.label));
                iv_img.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.label));
                iv_vdo.setColorFilter(ContextCompat.getColor(FavActivity.this, R.color.label));
                iv_favimg.setImageResource(R.mipmap.f4);

                tvmsg.setVisibility(View.GONE);
                // An empty status falls through to the else branch of setfv, which loads the
                // message images.
                clickstatus="";
                setfv();
            }
        });
    }
    /**
     * Loads the video favourites, numbers them, and binds them to a one-column list whose
     * callbacks open or delete an entry.
     */
    public void favunfavvdo(){
        String arrayString = LocalData.getString(this,"vdo","");
        Type type = new TypeToken<ArrayList<ModelClass>>(){}.getType();
        al_fav = new Gson().fromJson(arrayString, type);
            // A null parse result is replaced by an empty list, so the code below can rely on
            // al_fav being non-null.
            if (al_fav == null)
                al_fav = new ArrayList<>();

            // Stamps each item with its index in the stored list. With three favourites the
            // positions are 0, 1 and 2; after the middle one is deleted and the list reloaded,
            // they are 0 and 1.
            for (int i = 0; i <al_fav.size() ; i++) {
                al_fav.get(i).setPos(i);
            }
        tv_nodata.setText(R.string.novdo);
        if (al_fav.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            rv_vdogrid.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.GONE);
            rv_vdogrid.setVisibility(View.VISIBLE);
        }

                        // onItemClicked passes the adapter position to FavVdoGridActivity;
                        // al_fav_vdo is refreshed at the end of this method, so it holds the same
                        // list that position indexes.
                        callback = new VdoListadapter.CatAdapterbigCallback() {
                            @Override
                            public void onItemClicked(int pos) {
                                                Intent intent=new Intent(FavActivity.this, FavVdoGridActivity.class);
                                                intent.putExtra("pos", pos);
                                                intent.putExtra("isdaily", false);
                                                startActivity(intent);
                            }
                            @Override
                            public void onItemDelete(int pos) {
                                // Removes the entry, saves the shorter list, then calls
                                // favunfavvdo. That reload re-reads storage, renumbers the
                                // positions, builds a new adapter and refreshes al_fav_vdo.
                                al_fav.remove(pos);
                                vdoListadapter.notifyDataSetChanged();
                                Gson gson=new Gson();
                                String json=gson.toJson(al_fav);
                                LocalData.setString(FavActivity.this,"vdo",json);
                                favunfavvdo();
                                if (al_fav.size() == 0) {
                                    tv_nodata.setVisibility(View.VISIBLE);
                                    rv_vdogrid.setVisibility(View.GONE);
                                }else{tv_nodata.setVisibility(View.GONE);
                                    rv_vdogrid.setVisibility(View.VISIBLE);}
                            }
                        };
                GridLayoutManager mLayoutManager_cat = new GridLayoutManager(this, 1);
                rv_vdogrid.setLayoutManager(mLayoutManager_cat);
                vdoListadapter = new VdoListadapter(this, al_fav, callback,true);
                rv_vdogrid.setAdapter(vdoListadapter);
                // A new list is assigned rather than the old one cleared, so anything still
                // holding the previous list keeps its old contents.
                al_fav_vdo=new ArrayList<>();
                al_fav_vdo.addAll(al_fav);



            }


    /**
     * Loads the image favourites into a one-column list. Tapping an item opens the pager. Share
     * and download fetch the image from its link, and the heart removes the entry.
     */
    public void favunfavimg(){
        String arrayString = LocalData.getString(this,"favimglist","");
        Type type = new TypeToken<ArrayList<ModelClass>>(){}.getType();
        al_fav = new Gson().fromJson(arrayString, type);
            if (al_fav == null)
                al_fav = new ArrayList<>();
            for (int i = 0; i <al_fav.size() ; i++) {
                al_fav.get(i).setPos(i);
            }
        tv_nodata.setText(R.string.noimg);
        if (al_fav.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            rv_vdogrid.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.GONE);
            rv_vdogrid.setVisibility(View.VISIBLE);
        }

                ImgListAdapter.CatAdapterbigCallback callback = new ImgListAdapter.CatAdapterbigCallback() {
            @Override
            public void onItemClicked(int pos, ArrayList<ModelClass> al_images, int ischeck) {
                        Intent intent = new Intent(FavActivity.this, ImgPagerActivity.class);
                        intent.putExtra("pos", pos);
                        // The pager gets the whole favourite list as JSON together with the start
                        // position.
                        intent.putExtra("array", new Gson().toJson(al_fav));
                startActivity(intent);
            }

                    @Override
                    public void onShare(int pos, String link) {
                        // The progress overlay stays up until onPostExecute hides it.
                        findViewById(R.id.rl_pb).setVisibility(View.VISIBLE);
                        new AsyncTask<Void, Void, Void>() {
                            Bitmap fetched;

                            @Override
                            protected Void doInBackground(Void... voids) {
                                try {
                                    URL url = new URL(link);
                                    // The network read runs off the UI thread into this task's own
                                    // bitmap. A failed read prints and hands on null.
                                    try (InputStream in = url.openConnection().getInputStream()) {
                                        fetched = BitmapFactory.decodeStream(in);
                                    }
                                } catch (IOException e) {
                                    System.out.println(e);
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                findViewById(R.id.rl_pb).setVisibility(View.GONE);
                                // bm is assigned here on the UI thread, after the background read
                                // is done. sharesave(false) then writes into the Sent folder and
                                // starts a send intent.
                                bm = fetched;
                                sharesave(false);
                            }
                        }.execute();
                    }

                    @Override
                    public void onFav(int pos, ArrayList<ModelClass> link) {
                        // Removes the entry and saves the shorter list without a reload, so the
                        // positions set earlier by setPos stay as they were until the next setfv.
                        al_fav.remove(pos);
                        imgListAdapter.notifyDataSetChanged();
                        Gson gson=new Gson();
                        String json=gson.toJson(al_fav);
                        LocalData.setString(FavActivity.this,"favimglist",json);
                        if (al_fav.size() == 0) {
                            tv_nodata.setVisibility(View.VISIBLE);
                            rv_vdogrid.setVisibility(View.GONE);
                        } else {tv_nodata.setVisibility(View.GONE);
                            rv_vdogrid.setVisibility(View.VISIBLE);}
                    }

                    @Override
                    public void onDownload(int pos, String link) {
                        findViewById(R.id.rl_pb).setVisibility(View.VISIBLE);
                        // Same fetch as in onShare, but ends in sharesave(true), which stores the
                        // file in the app folder and adds it to MediaStore.
                        new AsyncTask<Void, Void, Void>() {
                            Bitmap fetched;

                            @Override
                            protected Void doInBackground(Void... voids) {
                                try {
                                    URL url = new URL(link);
                                    try (InputStream in = url.openConnection().getInputStream()) {
                                        fetched = BitmapFactory.decodeStream(in);
                                    }
                                } catch (IOException e) {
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
                };
                GridLayoutManager mLayoutManager_cat = new GridLayoutManager(this, 1);
                rv_vdogrid.setLayoutManager(mLayoutManager_cat);
                imgListAdapter = new ImgListAdapter(this, al_fav, callback,false);
                rv_vdogrid.setAdapter(imgListAdapter);



    }

    /**
     * Loads the message favourites into a one-column list. Unlike the other loaders it does not
     * renumber items with setPos.
     */
    public void favunfavmsg(){
        String arrayString = LocalData.getString(this,"favmsg","");
        Type type = new TypeToken<ArrayList<ModelClass>>(){}.getType();
        al_fav = new Gson().fromJson(arrayString, type);
            if (al_fav == null)
                al_fav = new ArrayList<>();
        tv_nodata.setText(R.string.nomsg);
        if (al_fav.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            rv_vdogrid.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.GONE);
            rv_vdogrid.setVisibility(View.VISIBLE);
        }

        MsgListAdapter.CatAdapterbigCallback callback = new MsgListAdapter.CatAdapterbigCallback() {
                    @Override
                    public void onItemClicked(int pos, ArrayList<ModelClass> link) {
                        // MsgPagerList gets the full list as JSON and the start position, as the
                        // image pager does.
                        Intent intent = new Intent(FavActivity.this, MsgPagerList.class);
                        intent.putExtra("pos", pos);
                        intent.putExtra("array", new Gson().toJson(al_fav));
                        startActivity(intent);
                    }

                    @Override
                    public void onFav(int pos, ArrayList<ModelClass> link) {
                        al_fav.remove(pos);
                        msgListAdapter.notifyDataSetChanged();

                        // the saved message positions are kept in step with the favourite messages
                        String arrayString =LocalData.getString(FavActivity.this,"msg", "");
                        Type type = new TypeToken<ArrayList<Integer>>(){}.getType();
                        ArrayList<Integer> al_Msg_pos = new Gson().fromJson(arrayString, type);
                        if (al_Msg_pos == null)
                            al_Msg_pos = new ArrayList<>();

                        // pos is an int, so this removes by index, not by value. For saved
                        // positions [5, 9, 12] and pos 1 the result is [5, 12].
                        al_Msg_pos.remove(pos);
                        Gson gson=new Gson();
                        String json=gson.toJson(al_fav);
                        String msg_pos=gson.toJson(al_Msg_pos);
                        LocalData.setString(FavActivity.this,"msg",msg_pos);
                        // The "msg" and "favmsg" lists are saved together so that their indexes
                        // stay aligned.
                        LocalData.setString(FavActivity.this,"favmsg",json);

                        tv_nodata.setText(R.string.nomsg);
                        if (al_fav.size() == 0) {
                            tv_nodata.setVisibility(View.VISIBLE);
                            rv_vdogrid.setVisibility(View.GONE);
                        } else {tv_nodata.setVisibility(View.GONE);
                            rv_vdogrid.setVisibility(View.VISIBLE);}

                    }
                };

                GridLayoutManager mLayoutManager_cat = new GridLayoutManager(this, 1);
                rv_vdogrid.setLayoutManager(mLayoutManager_cat);
                msgListAdapter = new MsgListAdapter(this, al_fav, callback,false,false);
                rv_vdogrid.setAdapter(msgListAdapter);

    }

    /**
     * Loads the message images on a background task and shows them in a three-column grid. The
     * progress overlay is shown during the load and hidden once the adapter is set.
     */
    public void favunfavmsgimage() {
        rl_pb.setVisibility(View.VISIBLE);
        // An empty click listener makes the overlay consume taps, so the screen beneath it cannot
        // be used while the list loads.
        rl_pb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { }
        });
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                String arrayString = LocalData.getString(FavActivity.this,"favimgmsglist","");
                Type type = new TypeToken<ArrayList<ModelClass>>(){}.getType();
                Gson gson=new Gson();
                // al_fav is written here on the background thread and read only in onPostExecute,
                // which runs after this method returns.
                al_fav = gson.fromJson(arrayString, type);
                if (al_fav == null)
                    al_fav = new ArrayList<>();

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                tv_nodata.setText(R.string.noimg);
                if (al_fav.size() == 0) {
                    tv_nodata.setVisibility(View.VISIBLE);
                    rv_vdogrid.setVisibility(View.GONE);
                } else {
                    tv_nodata.setVisibility(View.GONE);
                    rv_vdogrid.setVisibility(View.VISIBLE);
                }
                GridLayoutManager mLayoutManager_cat = new GridLayoutManager(FavActivity.this, 3);
                rv_vdogrid.setLayoutManager(mLayoutManager_cat);
                msgimgListAdapter = new FavMsgImgListAdapter(FavActivity.this, al_fav, new FavMsgImgListAdapter.CatAdapterbigCallback() {
                    @Override
                    public void onItemClicked(int pos, ArrayList<ModelClass> link) {
                        // The stored image bytes are passed directly in the intent, and pos is
                        // sent one higher than the adapter index.
                        byte[] img = al_fav.get(pos).getImg();

                        Intent i = new Intent(FavActivity.this, ShareMsgActivity.class);
                        i.putExtra("img", img);
                        i.putExtra("pos", pos + 1);
                i.putExtra("isfav",true);
                        startActivity(i);
                    }

                    @Override
                    public void onItemDelete(int pos) {
                        al_fav.remove(pos);
                        msgimgListAdapter.notifyDataSetChanged();
                        Gson gson=new Gson();
                        String json=gson.toJson(al_fav);
                        LocalData.setString(FavActivity.this,"favimgmsglist",json);
                        if (al_fav.size() == 0) {
                            tv_nodata.setVisibility(View.VISIBLE);
                            rv_vdogrid.setVisibility(View.GONE);
                        } else {
                            tv_nodata.setVisibility(View.GONE);
                            rv_vdogrid.setVisibility(View.VISIBLE);
                        }
                    }
                });
                rv_vdogrid.setAdapter(msgimgListAdapter);

                rl_pb.setVisibility(View.GONE);
            }
        }.execute();

    }



    /**
     * Reloading on each resume picks up favourites that other screens changed while this one was
     * hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setfv();
    }

    /**
     * Dispatches on clickstatus: "1" videos, "2" messages, "3" images, and any other value message
     * images.
     */
    public void setfv() {
        if (clickstatus.equals("1")) {
            favunfavvdo();
        } else if (clickstatus.equals("2")) {
            favunfavmsg();
        } else if (clickstatus.equals("3")) {
            favunfavimg();
        } else {
            favunfavmsgimage();
        }
    }


    public void loadadvert(){
        // Initializes the Mobile Ads SDK with the id from the string resources, then loads a
        // default request into the banner.
        MobileAds.initialize(this,getResources().getString(R.string.MobileAds));
        mAdView=findViewById(R.id.adView);
        adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Writes bm into the app folder for a download, or into its "Sent" subfolder for a share.
     * Names follow IMG + yyyyMMdd_HHmmss + .png, for example IMG20240102_030405.png, so two saves
     * in the same second overwrite each other. Any failure, including a null bm, only shows the
     * error toast and leaves no file.
     */
    public void sharesave(boolean isdownload) {
        File imagePath=null;
        String message="";
        try {
            if (isdownload){
                imagePath = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator);
            }else{
                imagePath = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + "Sent" + File.separator);
            }
            // The result is not checked. An existing folder returns false here; if the folder
            // really cannot be made, opening the stream fails and the catch below shows the error
            // toast.
            imagePath.mkdirs();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            Date date = new Date();
            File newFile = new File(imagePath, "IMG" + dateFormat.format(date) + ".png");
            // getUriForFile throws if no provider with this authority covers the path. That
            // happens before any file is opened, so the outer catch shows the toast and nothing is
            // written.
            outputFileUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", newFile);
            // Quality 100 is ignored for PNG.
            try (FileOutputStream fout = new FileOutputStream(newFile)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.flush();
            } catch (Exception e) {
                // A partly written file is removed, then the exception is rethrown so the outer
                // catch shows the toast.
                newFile.delete();
                throw e;
            }
            if (isdownload) {
                ContentValues values = new ContentValues();
                // Records the absolute path in MediaStore so that gallery apps list the saved
                // picture.
                values.put(MediaStore.Images.Media.DATA, newFile.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                message = "Image Saved In " + getString(R.string.app_name) + " Folder";
                Toast.makeText(FavActivity.this, message, Toast.LENGTH_SHORT).show();
            } else{
            // The send intent carries the FileProvider URI as its stream, with type image/png.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
            shareIntent.setType("image/png");
            startActivity(shareIntent);}
        } catch (Exception e) {
            Toast.makeText(FavActivity.this,"Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
