/*
 * Builds two fixed in-memory message lists, one for the Hindi tab and one for the English tab, and
 * shows one of them in a single-column RecyclerView where entries can be opened or marked as
 * favourites. Favourite state lives in LocalData under two keys: "msg" holds a JSON array of
 * message numbers and "favmsg" holds a JSON array of the matching message objects in the same
 * order. fav reloads the numbers and re-flags the shown list, and favunfav toggles one entry and
 * writes both keys back. onResume calls fav for whichever tab ishindicall names, so flags are
 * refreshed every time the screen comes back to the front. Tapping an entry sends the whole shown
 * list, as JSON, and the tapped index to MsgPagerList, and a banner ad is requested at start.
 */
package com.ki.videostatus.ui_msg;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ki.videostatus.Adapter.MsgListAdapter;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.helper.loadintertialads;
import com.ki.videostatus.new_page.MsgPagerList;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One screen instance owns both lists and the adapter. The favourite lists are rebuilt from
 * LocalData on each fav or favunfav call, so stored data, not these fields, is the lasting copy.
 */
public class MsgListActivity extends AppCompatActivity {
    /**
     * ButterKnife fills the three view fields below during ButterKnife.bind in onCreate. They stay
     * null until that call, so nothing may touch them earlier.
     */
    @BindView(R.id.rv_msglsit)
    RecyclerView rv_msglsit;
    @BindView(R.id.tv_hindi)
    TextView tv_hindi;
    @BindView(R.id.tv_english)
    TextView tv_english;
    /**
     * Filled once in onCreate and never replaced. fav and favunfav call setIsfav on these same
     * entry objects, so the favourite flag travels with the list the adapter is given.
     */
    ArrayList<ModelClass> al_hindi = new ArrayList<>();
    ArrayList<ModelClass> al_english = new ArrayList<>();
    /**
     * Static, so one list is shared by every instance of this activity. Each item tap replaces it
     * with a new list holding the tapped list's entries.
     */
    static ArrayList<ModelClass> al_msg = new ArrayList<>();
    MsgListAdapter msgListAdapter;
    /**
     * Passed unchanged to the MsgListAdapter constructor. Nothing in this class changes it after
     * that.
     */
    boolean ishindi = false;
    MsgListAdapter.CatAdapterbigCallback callback;
    AdRequest adRequest;
    /**
     * In-memory copy of the numbers stored under "msg". fav replaces it, and favunfav edits it in
     * place, so favunfav depends on an earlier fav call having loaded it. onResume makes that call
     * before the user can tap.
     */
    ArrayList<Integer> al_fav = new ArrayList<>();
    /**
     * Message objects stored under "favmsg", kept index-for-index with al_fav. Item i here belongs
     * to the number at index i there.
     */
    ArrayList<ModelClass> al_favmsg = new ArrayList<>();
    /**
     * Names the tab that is showing. It starts true to match the adapter's initial Hindi list. The
     * tab clicks set it, and onResume reads it to pick which list to re-flag.
     */
    boolean ishindicall = true;
    /**
     * Request code sent with the storage permission request, so a result callback can tell this
     * request apart from others.
     */
    static final int REQUEST_PERMISSION_KEY = 112;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in it.
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(MsgListActivity.this);
        // Only when either storage permission is missing is the system dialog shown.
        // requestPermissions returns at once, so the rest of onCreate runs without waiting for the
        // user's answer.
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!loadintertialads.hasPermissions(MsgListActivity.this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(MsgListActivity.this, PERMISSIONS, REQUEST_PERMISSION_KEY);
        }
        // Needs the layout already set, since it looks up R.id.adView.
        loadadvert();
        // Sends the back icon to the normal back handling. The listener set further down on the
        // same view replaces this one, and both do the same thing.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Hindi tab entries, numbered 0 to 24, with fixed literal texts. Each one passes false as
        // the third argument and true as the last. The English entries pass false for the last.
        al_hindi.add(new ModelClass(0, "\u0910\u0938\u0940 \u0915\u094d\u092f\u093e \u0926\u0941\u0906 \u0926\u0942\u0901 \u0906\u092a\u0915\u094b,\u00a0\u091c\u094b \u0906\u092a\u0915\u0947 \u0932\u092c\u094b\u0902 \u092a\u0930 \u0959\u0941\u0936\u0940 \u0915\u0947 \u092b\u0942\u0932 \u0916\u093f\u0932\u093e \u0926\u0947;\n" + "\u092c\u0938 \u092f\u0947 \u0926\u0941\u0906 \u0939\u0948 \u092e\u0947\u0930\u0940,\u0938\u093f\u0924\u093e\u0930\u094b\u0902 \u0938\u0940 \u0930\u094c\u0936\u0928\u0940 \u0916\u0941\u0926\u093e \u0906\u092a\u0915\u0940 \u0924\u0915\u0926\u0940\u0930 \u092c\u0928\u093e \u0926\u0947\u0964\n" + "\u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u092e\u0941\u092c\u093e\u0930\u0915!", false, true));
        al_hindi.add(new ModelClass(1, "\u092c\u0941\u0932\u0902\u0926 \u0930\u0939\u0947 \u0938\u0926\u093e \u0906\u092a\u0915\u0947 \u0938\u093f\u0924\u093e\u0930\u0947\n" + "\u091f\u0932\u0924\u0940 \u0930\u0939\u0947\u0902 \u0906\u092a\u0915\u0940 \u0938\u093e\u0930\u0940 \u092c\u0932\u093e\u090f\u0902 \u092f\u0939\u0940 \u0926\u0941\u0906 \u0939\u092e\u093e\u0930\u0940.\n" + "\u0906\u092a\u0915\u094b \u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u0915\u0940\n" + "\u0939\u093e\u0930\u094d\u0926\u093f\u0915 \u0936\u0941\u092d\u0915\u093e\u092e\u0928\u093e\u090f\u0901.", false, true));
        al_hindi.add(new ModelClass(2, "\u0939\u0938\u094d\u0924\u0947 \u0930\u0939\u0947 \u0906\u092a \u0915\u0930\u094b\u0921\u093c\u094b\u0902 \u0915\u0947 \u092c\u093f\u091a \u0964\n" + "\u0916\u093f\u0932\u0924\u0947 \u0930\u0939\u0947 \u0906\u092a \u0932\u093e\u0916\u094b\u0902 \u0915\u0947 \u092c\u093f\u091a \u0964\u0964\n" + "\u0930\u094b\u0936\u0928 \u0930\u0939\u0947 \u0906\u092a \u0939\u091c\u093c\u093e\u0930\u094b\u0902 \u0915\u0947 \u092c\u093f\u091a \u0964\n" + "\u091c\u0948\u0938\u0947 \u0930\u0939\u0924\u093e \u0939\u0948 \u0906\u0938\u092e\u093e\u0928 \u0938\u0942\u0930\u091c \u0915\u0947 \u092c\u093f\u091a \u0964\u0964\n" + "\u091c\u0928\u094d\u092e \u0926\u093f\u0928 \u0915\u0940 \u0936\u0941\u092d \u0915\u093e\u092e\u0928\u093e\u092f\u0947..", false, true));
        al_hindi.add(new ModelClass(3, "\u0916\u094d\u0935\u093e\u0939\u093f\u0936\u094b\u0902 \u0915\u0947 \u0938\u092e\u0902\u0926\u0930 \u0915\u0947 \u0938\u092c \u092e\u094b\u0924\u0940 \u0924\u0947\u0930\u0947 \u0928\u0938\u0940\u092c \u0939\u094b;\n" + "\u0924\u0947\u0930\u0947 \u091a\u093e\u0939\u0928\u0947 \u0935\u093e\u0932\u0947 \u0939\u092e\u0938\u095e\u0930 \u0924\u0947\u0930\u0947 \u0939\u0930\u0926\u092e \u0915\u0930\u0940\u092c \u0939\u094b\u0902,\n" + "\u0915\u0941\u091b \u092f\u0942\u0901 \u0909\u0924\u0930\u0947 \u0924\u0947\u0930\u0947 \u0932\u093f\u090f \u0930\u0939\u092e\u0924\u094b\u0902 \u0915\u093e \u092e\u094c\u0938\u092e,\n" + "\u0915\u093f \u0924\u0947\u0930\u0940 \u0939\u0930 \u0926\u0941\u0906, \u0939\u0930 \u0916\u094d\u0935\u093e\u0939\u093f\u0936 \u0915\u092c\u0942\u0932 \u0939\u094b\u0964 \n" + "\u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u0915\u0940 \u092c\u0927\u093e\u0908!", false, true));
        al_hindi.add(new ModelClass(4, "\u091c\u0940\u0935\u0928 \u0915\u0947 \u0930\u093e\u0938\u094d\u0924\u0947 \u0939\u092e\u0947\u0936\u093e \u0917\u0941\u0932\u095b\u093e\u0930 \u0930\u0939\u0947\u0902;\n" + "\u091a\u0947\u0939\u0930\u0947 \u092a\u0930 \u0906\u092a\u0915\u0947 \u0938\u0926\u093e \u0939\u0940 \u092e\u0941\u0938\u094d\u0915\u093e\u0928 \u0930\u0939\u0947;\n" + "\u0926\u0947\u0924\u093e \u0939\u0948 \u0926\u093f\u0932 \u092f\u0939 \u0926\u0941\u0906 \u0906\u092a\u0915\u094b;\n" + "\u095b\u093f\u0928\u094d\u0926\u0917\u0940 \u092e\u0947\u0902 \u0939\u0930 \u0926\u093f\u0928 \u0916\u0941\u0936\u093f\u092f\u094b\u0902 \u0915\u0940 \u092c\u0939\u093e\u0930 \u0930\u0939\u0947\u0964 \n" + "\u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u092e\u0941\u092c\u093e\u0930\u0958", false, true));
        al_hindi.add(new ModelClass(5, "\u092c\u093f\u091c\u0940\u0935\u0928 \u0915\u0947 \u0930\u093e\u0938\u094d\u0924\u0947 \u0939\u092e\u0947\u0936\u093e \u0917\u0941\u0932\u095b\u093e\u0930 \u0930\u0939\u0947\u0902;\n" + "\u091a\u0947\u0939\u0930\u0947 \u092a\u0930 \u0906\u092a\u0915\u0947 \u0938\u0926\u093e \u0939\u0940 \u092e\u0941\u0938\u094d\u0915\u093e\u0928 \u0930\u0939\u0947;\n" + "\u0926\u0947\u0924\u093e \u0939\u0948 \u0926\u093f\u0932 \u092f\u0939 \u0926\u0941\u0906 \u0906\u092a\u0915\u094b;\n" + "\u095b\u093f\u0928\u094d\u0926\u0917\u0940 \u092e\u0947\u0902 \u0939\u0930 \u0926\u093f\u0928 \u0916\u0941\u0936\u093f\u092f\u094b\u0902 \u0915\u0940 \u092c\u0939\u093e\u0930 \u0930\u0939\u0947\u0964\n" + "\u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u092e\u0941\u092c\u093e\u0930\u0958", false, true));
        al_hindi.add(new ModelClass(6, "\u092e\u0941\u092c\u093e\u0930\u0915 \u0939\u094b \u0924\u0941\u092e\u0915\u094b \u092f\u0939 \u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u093e;\n" + "\u091c\u094b \u092e\u093e\u0902\u0917\u094b \u0924\u0941\u092e \u0930\u092c \u0938\u0947 \u0935\u094b \u092e\u093f\u0932 \u091c\u093e\u092f\u0947 \u0924\u0941\u092e\u094d\u0939\u0947\u0902 \u0938\u093e\u0930\u093e;\n" + "\u0926\u0941\u0916\u094b \u0915\u0940 \u0915\u092d\u0940 \u0915\u093e\u0932\u0940 \u0930\u093e\u0924 \u0928\u093e \u0906\u092f\u0947;\n" + "\u0916\u0941\u0936\u093f\u092f\u094b\u0902 \u0938\u0947 \u092d\u0930 \u091c\u093e\u092f\u0947 \u0918\u0930 \u0915\u093e \u0906\u0901\u0917\u0928 \u0938\u093e\u0930\u093e;\n" + "\u092e\u0941\u092c\u093e\u0930\u0915 \u0939\u094b \u0924\u0941\u092e\u0915\u094b \u092f\u0939 \u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u093e\u0964", false, true));
        al_hindi.add(new ModelClass(7, "\u095b\u093f\u0902\u0926\u0917\u0940 \u0915\u0940 \u0915\u0941\u091b \u0916\u093e\u0938 \u0926\u0941\u0906\u090f \u0932\u0947\u0932\u094b \u0939\u092e\u0938\u0947\n" + "\u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u092a\u0930 \u0915\u0941\u091b \u0928\u091c\u0930\u093e\u0928\u0947 \u0932\u0947 \u0932\u094b \u0939\u092e\u0938\u0947\n" + "\u092d\u0930 \u0926\u0947 \u0930\u0902\u0917 \u091c\u094b \u0924\u0947\u0930\u0947 \u091c\u0940\u0935\u0928 \u0915\u0947 \u092a\u0932\u094b \u092e\u0947\u0902\u2026..\n" + "\u0906\u091c \u0935\u094b \u0939\u0938\u0940 \u092e\u0941\u092c\u093e\u0930\u0915 \u092c\u093e\u0926 \u0932\u0947 \u0932\u094b \u0939\u092e\u0938\u0947", false, true));
        al_hindi.add(new ModelClass(8, "\u0906\u0936\u093e\u0913\u0902 \u0915\u0947 \u0926\u0940\u092a \u091c\u0932\u0947\n" + "\u0906\u0936\u0940\u0930\u094d\u0935\u093e\u0926 \u2013 \u0909\u092a\u0939\u093e\u0930 \u092e\u093f\u0932\u0947\n" + "\u0935\u0930\u094d\u0937\u0917\u093e\u0901\u0920 \u0939\u0948\u0902 \u0906\u092a\u0915\u0940\n" + "\u0936\u0941\u092d\u0915\u093e\u092e\u0928\u093e\u0913 \u0938\u0947 \u092a\u094d\u092f\u093e\u0930 \u092e\u093f\u0932\u0947\n" + "\u091c\u0928\u094d\u092e\u0926\u093f\u0935\u0938 \u0915\u0940 \u0939\u093e\u0930\u094d\u0926\u093f\u0915 \u0936\u0941\u092d\u0915\u093e\u092e\u0928\u093e\u092f\u0947.\n", false, true));
        al_hindi.add(new ModelClass(9, "\u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u0915\u0947 \u092f\u0947 \u0916\u093c\u093e\u0938 \u0932\u092e\u094d\u0939\u0947\u0902 \u092e\u0941\u092c\u093e\u0930\u0915,\n" + "\u0906\u0901\u0916\u094b\u0902 \u092e\u0947\u0902 \u092c\u0938\u0947 \u0928\u090f \u0916\u094d\u0935\u093e\u092c \u092e\u0941\u092c\u093e\u0930\u0915,\n" + "\u091c\u093f\u0902\u0926\u0917\u0940 \u091c\u094b \u0932\u0947\u0915\u0930 \u0906\u0908 \u0939\u0948 \u0906\u092a\u0915\u0947 \u0932\u093f\u090f \u0906\u091c\u2026\n" + "\u0935\u094b \u0924\u092e\u093e\u092e \u0916\u0941\u0936\u093f\u092f\u094b\u0902 \u0915\u0940 \u0939\u0902\u0938\u0940\u0902 \u0938\u094c\u0917\u093e\u0924\n" + "\u092e\u0941\u092c\u093e\u0930\u0915\u2026.!!!\n", false, true));
        al_hindi.add(new ModelClass(10, "\u0906\u092a \u0915\u0947 \u091c\u0928\u092e \u0926\u093f\u0935\u0938 \u092a\u0930 \u0906\u092a \u0906\u091c, \u0916\u093c\u0942\u092c \u092a\u094d\u092f\u093e\u0930* \u092a\u093e\u092f\u0947\u0902,\n" + "\u0906\u092a \u0915\u0947 \u091c\u0928\u092e \u0926\u093f\u0935\u0938 \u092a\u0930 \u0906\u092a \u0906\u091c, \u0916\u093c\u0942\u092c \u092e\u0938\u094d\u0924\u0940* \u0915\u0930\u0947,\n" + "\u0906\u092a \u0915\u0947 \u091c\u0928\u092e \u0926\u093f\u0935\u0938 \u092a\u0930 \u0906\u092a \u0906\u091c, \u0916\u093c\u0942\u092c \u0916\u093c\u0941\u0936* \u0930\u0939\u0947,\n" + "\u092c\u0938 \u0906\u092a \u092f\u0942\u0901\u0939\u0940 \u0939\u0901\u0938\u0924\u0947 \u0930\u0939\u0947.\n" + "\u091c\u0928\u092e \u0926\u093f\u0935\u0938 \u0915\u0940 \u0936\u0941\u092d \u0915\u093e\u092e\u0928\u093e\u090f\n", false, true));
        al_hindi.add(new ModelClass(11, "\u0924\u0942 \u0916\u0941\u0936 \u0930\u0939\u0947 \u0916\u0941\u0926\u093e \u0915\u0930\u0947 \u092e\u0947\u0930\u093e \u0926\u093f\u0932 \u092f\u0939\u0940 \u0926\u0941\u0906 \u0915\u0930\u0947;\n" + "\u0924\u0947\u0930\u0947 \u0939\u094b\u0902\u0920 \u092e\u0941\u0938\u094d\u0915\u0941\u0930\u093e\u090f\u0902 \u0938\u0926\u093e \u0924\u0947\u0930\u0940 \u0906\u0901\u0916 \u0938\u0926\u093e \u0939\u0901\u0938\u093e \u0915\u0930\u0947;\n" + "\u0906\u0901\u0917\u0928 \u0924\u0947\u0930\u093e \u0938\u0926\u093e \u0916\u0941\u0936\u093f\u092f\u094b\u0902 \u0938\u0947 \u092d\u0930\u093e \u0930\u0939\u0947;\n" + "\u092c\u0939\u093e\u0930 \u0938\u0926\u093e \u0924\u0947\u0930\u0940 \u0939\u0940 \u0917\u0932\u0940 \u0930\u0939\u0947, \u092c\u0938 \u092f\u0939\u0940 \u0926\u0941\u0906 \u092e\u0947\u0930\u0940 \u0924\u0947\u0930\u0947 \u0932\u093f\u090f \u0930\u0939\u0947\u0964\n" + "\u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u092e\u0941\u092c\u093e\u0930\u0915!\n", false, true));
        al_hindi.add(new ModelClass(12, "\u0936\u0941\u092d \u0926\u093f\u0928 \u092f\u0947 \u0906\u092f\u0947 \u0906\u092a\u0915\u0947 \u091c\u0940\u0935\u0928 \u092e\u0947\u0902 \u0939\u091c\u093c\u093e\u0930 \u092c\u093e\u0930;\n" + "\u0914\u0930 \u0939\u092e \u0906\u092a\u0915\u094b \u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u092e\u0941\u092c\u093e\u0930\u0915 \u0915\u0939\u0924\u0947 \u0930\u0939\u0947\u0902 \u0939\u0930 \u092c\u093e\u0930\u0964\n" + "\u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u092e\u0941\u092c\u093e\u0930\u0915 \u0964\n", false, true));
        al_hindi.add(new ModelClass(13, "Life \u0915\u093e \u0939\u0930 Goal \u0930\u0939\u0947 \u0906\u092a\u0915\u093e Clear,\n" + "\u0924\u0941\u092e Success \u092a\u093e\u0913 Without any Fear\n" + "\u0939\u0930 \u092a\u0932 \u091c\u093f\u092f\u094b Without any Tear,\n" + "Enjoy your day my Dear,\n" + "HAPPY BIRTHDAY\n", false, true));
        al_hindi.add(new ModelClass(14, "\u0916\u0941\u0926 \u092d\u0940 \u0928\u093e\u091a\u0947\u0902\u0917\u0947 \u200d \u0924\u0941\u092e\u0915\u094b \u200d \u092d\u0940 \u0928\u091a\u093e\u092f\u0947\u0902\u0917\u0947\u2026\u2026..\n" + "\u092c\u095c\u0940 \u0927\u0941\u092e \u0927\u093e\u092e \u0938\u0947\n" + "\u0924\u0941\u092e\u094d\u0939\u093e\u0930\u093e \u092c\u0930\u094d\u0925\u095c\u0947 \u092c\u0928\u093e\u092f\u0947\u0902\u0917\u0947 \u2026\u2026.\n" + "\u0917\u093f\u092b\u094d\u091f \u092e\u0947 \u092e\u093e\u0902\u0917\u094b \u0905\u0917\u0930 \u091c\u093e\u0928 \u0939\u092e\u093e\u0930\u0940 \u0924\u094b \u0906\u092a\u0915\u0940 \u200d \u0915\u0938\u092e \u0939\u0938\u0901 \u0915\u0930 \u0915\u0941\u0930\u092c\u093e\u0901 \u0939\u094b \u091c\u093e\u092f\u0947\u0917\u0947\u0902\u2026\u2026.\n" + "Ha\u0584\u0584y WaLa Birthday\n", false, true));
        al_hindi.add(new ModelClass(15, "\u092b\u0942\u0932\u094b \u0938\u093e \u092e\u0939\u0915\u0924\u093e \u0930\u0939\u0947\n" + "\u0939\u092e\u0947\u0936\u093e \u091c\u0940\u0935\u0928 \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u093e\n" + "\u0916\u0941\u0936\u093f\u092f\u093e \u091a\u0942\u092e\u0947 \u0915\u0926\u092e \u0924\u0941\u092e\u094d\u0939\u0930\u0947\n" + "\u092c\u0939\u0941\u0924 \u0938\u093e\u0930\u093e \u092a\u094d\u092f\u093e\u0930 \u0914\u0930 \u0906\u0936\u0940\u0930\u094d\u0935\u093e\u0926 \u0939\u092e\u093e\u0930\u093e\n" + "HAPPY BIRTHDAY\n", false, true));
        al_hindi.add(new ModelClass(16, "\u0906\u092a\u0915\u093e \u091c\u0928\u094d\u092e \u0926\u093f\u0928 \u0939\u0948\u0902 \u201c\u0916\u093c\u093e\u0938\u201d\n" + "\u2764\ufe0f\u0915\u094d\u092f\u0942\u0901\u0915\u093f \u0906\u092a \u0939\u094b\u0924\u0947 \u0939\u0948\u0902 \u0938\u092c\u0915\u0947\n" + "\u0926\u093f\u0932 \u0915\u0947 \u201c\u092a\u093e\u0938\u201d\u2026\n" + "\u0914\u0930 \u0906\u091c \u092a\u0942\u0930\u0940 \u0939\u094b \u0906\u092a\u0915\u0940\n" + "\u0939\u0930 \u201c\u0906\u0938\u201d..\n" + "HAPPY BIRTHDAY\n", false, true));
        al_hindi.add(new ModelClass(17, "\u201c\u0906 \u0917\u092f\u093e \u0906 \u0917\u092f\u093e \u091c\u0940 \u092d\u0930\u0915\u0947,\n" + "\u201cYummy Cake \u0916\u093e\u0928\u0947 \u0915\u093e,\n" + "\u201c\u0926\u093f\u0928 \u0906 \u0917\u092f\u093e,\n" + "\u201c\u092e\u0947\u0930\u0947 \u0938\u092c\u0938\u0947 \u092a\u094d\u092f\u093e\u0930\u0947 \u0926\u094b\u0938\u094d\u0924 \u0915\u093e,\n" + "\u201cBirthday \u0906 \u0917\u092f\u093e,\n" + "\u201cGod Bless You,\n" + "\u201cHappy Birthday\u201d\n", false, true));
        al_hindi.add(new ModelClass(18, "\u0926\u0941\u0906\u090f\u0902 \u0916\u0941\u0936\u093f\u092f\u093e \u092e\u093f\u0932\u0947 \u0906\u092a\u0915\u094b,\n" + "\u0916\u0941\u0926\u093e \u0938\u0947 \u0930\u0939\u092e\u0924 \u0914\u0930 \u092a\u094d\u092f\u093e\u0930 \u092e\u093f\u0932\u0947 \u0906\u092a\u0915\u094b,\n" + "\u0906\u092a\u0915\u0947 \u0939\u094b\u0920\u094b\u0902 \u092a\u0930 \u092c\u0928\u0940 \u0930\u0939\u0947 \u0939\u092e\u0947\u0936\u093e \u092e\u0941\u0938\u094d\u0915\u093e\u0928\n" + "\u0907\u0924\u0928\u0940 \u0916\u0941\u0936\u093f\u092f\u093e \u092e\u093f\u0932\u0947 \u0906\u092a\u0915\u094b.\n", false, true));
        al_hindi.add(new ModelClass(19, "\u0907\u0924\u0928\u0940 \u0938\u0940 \u092e\u0947\u0930\u0940 \u0926\u0941\u0906 \u0915\u093c\u092c\u0942\u0932 \u0939\u094b \u091c\u093e\u092f\u0947,\n" + "\u201c\u0915\u0940 \u0924\u0947\u0930\u0940 \u0939\u0930 \u0926\u0941\u0906 \u0915\u093c\u092c\u0942\u0932 \u0939\u094b \u091c\u093e\u092f\u0947,\n" + "\u201c\u0924\u0941\u091d\u0947 \u092e\u093f\u0932\u0947 \u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u092a\u0930 \u0932\u093e\u0916\u094b\u0902 \u0916\u093c\u0941\u0936\u093f\u092f\u093e\u0901,\n" + "\u201c\u0914\u0930 \u091c\u094b \u0924\u0941\u092e \u091a\u093e\u0939\u094b \u0930\u092c \u0938\u0947,\n" + "\u201c\u0935\u094b \u092a\u0932 \u092d\u0930 \u092e\u0947\u0902 \u092e\u0902\u091c\u093c\u0942\u0930 \u0939\u094b \u091c\u093e\u092f\u0947,\n", false, true));
        al_hindi.add(new ModelClass(20, "\u201c\u0938\u0942\u0930\u091c \u0905\u092a\u0928\u0940 \u0930\u094b\u0936\u0928\u0940 \u092d\u0930 \u0926\u0947\u201d\n" + "\u201c\u091c\u0940\u0935\u0928 \u092e\u0947\u0902 \u0906\u092a\u0915\u0947,\n" + "\u201c\u092b\u0942\u0932 \u0905\u092a\u0928\u0940 \u0916\u093c\u0941\u0936\u092c\u0942 \u092d\u0930 \u0926\u0947\u201d\n" + "\u201c\u091c\u0940\u0935\u0928 \u092e\u0947\u0902 \u0906\u092a\u0915\u0947,\n" + "\u201c\u0906\u092a \u0930\u0939\u094b \u092c\u0938 \u0939\u092e\u0947\u0936\u093e \u0916\u093c\u0941\u0936\u201d\n" + "\u201c\u0907\u0924\u0928\u0940 \u0916\u093c\u0941\u0936\u093f\u092f\u093e\u0901 \u0906\u092f\u0947\u0902\u201d\n" + "\u201c\u091c\u0940\u0935\u0928 \u092e\u0947\u0902 \u0906\u092a\u0915\u0947\u201d\u201cHappy Birthday Bhai\u201d\n", false, true));
        al_hindi.add(new ModelClass(21, "\u201c\u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u0915\u093e \u092f\u0947 \u0932\u092e\u094d\u0939\u093e \u092e\u0941\u092c\u093e\u0930\u0915 \u0939\u094b \u0906\u092a\u0915\u094b\u201d\n" + "\u201c\u0916\u093c\u0941\u0936\u093f\u092f\u094b\u0902 \u0915\u093e \u092f\u0947 \u0932\u092e\u094d\u0939\u093e \u092e\u0941\u092c\u093e\u0930\u0915 \u0939\u094b \u0906\u092a\u0915\u094b\u201d\n" + "\u201c\u0906\u0928\u0947 \u0935\u093e\u0932\u093e \u0915\u0932 \u0932\u093e\u092f\u0947\u201d\n" + "\u201c\u0906\u092a\u0915\u0947 \u0932\u093f\u092f\u0947 \u0916\u093c\u0941\u0936\u093f\u092f\u093e\u0901 \u0939\u091c\u093c\u093e\u0930 \u0914\u0930\u201d\n" + "\u201c\u0935\u094b \u0916\u093c\u0941\u0936\u093f\u092f\u093e\u0901 \u092e\u0941\u092c\u093e\u0930\u0915 \u0939\u094b \u0906\u092a\u0915\u094b\u201d\n" + "\u201cWish You A Very\u201d\n" + "\u201cHappy Birthday\u201d", false, true));
        al_hindi.add(new ModelClass(22, "\u201c\u092b\u0942\u0932\u094b\u0915\u0947 \u091c\u0948\u0938\u0947 \u092e\u0939\u0915\u0947 \u091c\u093f\u0902\u0926\u0917\u0940 \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0940 ..\n" + "\u0924\u093e\u0930\u094b\u2728\u0915\u0947 \u091c\u0948\u0938\u0947 \u091a\u092e\u0915\u0947 \u091c\u0940\u0935\u0928 \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u093e ..\n" + "*\u2022^\u2022*\u0926\u093f\u0932 \u0938\u0947 \u0926\u0941\u0906 \u0939\u0948 *\u2022^\u2022*\n" + "\u0932\u0902\u092c\u0940 \u0939\u094b \u0909\u092e\u094d\u0930 \u0906\u092a\u0915\u0940 \u2026\u2026\n" + "\u0939\u092e\u093e\u0930\u0940 \u0914\u0930 \u092a\u0942\u0930\u0947 \u092a\u0930\u093f\u0935\u093e\u0930 \u0915\u0940 \u0913\u0930 \u0938\u0947\n" + "*\u2022*\u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u0915\u0940 \u092c\u0939\u0941\u0924 \u092c\u0939\u0941\u0924 \u092c\u0927\u093e\u0908*\u2022*\n" + "\u0906\u0928\u0947 \u0935\u093e\u0932\u093e \u0939\u0930 \u0938\u093e\u0932 \u0916\u093c\u0941\u0936\u093f\u092f\u094b\u0902 \u0938\u0947 \u092d\u0930\u092a\u0942\u0930 \u0939\u094b", false, true));
        al_hindi.add(new ModelClass(23, "\u095b\u093f\u0902\u0926\u0917\u0940 \u0915\u0940 \u0915\u0941\u091b \u0916\u093e\u0938 \u0926\u0941\u0906\u090f \u0932\u0947\u0932\u094b \u0939\u092e\u0938\u0947,\n" + "\u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u092a\u0930 \u0915\u0941\u091b \u0928\u091c\u0930\u093e\u0928\u0947 \u0932\u0947 \u0932\u094b \u0939\u092e\u0938\u0947,\n" + "\u092d\u0930 \u0926\u0947 \u0930\u0902\u0917 \u091c\u094b \u0924\u0947\u0930\u0947 \u091c\u0940\u0935\u0928 \u0915\u0947 \u092a\u0932\u094b \u092e\u0947\u0902\u2026\n" + "\u0906\u091c \u0935\u094b \u0939\u0938\u0940 \u092e\u0941\u092c\u093e\u0930\u0915 \u092c\u093e\u0926 \u0932\u0947 \u0932\u094b \u0939\u092e\u0938\u0947", false, true));
        al_hindi.add(new ModelClass(24, "\u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0940 \u0907\u0938 \u0905\u0926\u093e \u0915\u093e \u0915\u094d\u092f\u093e \u091c\u0935\u093e\u092c \u0926\u0942,\n" + "\u0905\u092a\u0928\u0947 \u0926\u094b\u0938\u094d\u0924 \u0915\u094b \u0915\u094d\u092f\u093e \u0909\u092a\u0939\u093e\u0930 \u0926\u0942,\n" + "\u0915\u094b\u0908 \u0905\u091a\u094d\u091b\u093e \u0938\u093e \u092b\u0942\u0932 \u0939\u094b\u0924\u093e \u0924\u094b \u092e\u093e\u0932\u0940 \u0938\u0947 \u092e\u0902\u0917\u0935\u093e\u0924\u093e,\n" + "\u091c\u094b \u0916\u0941\u0926 \u0917\u0941\u0932\u093e\u092c \u0939\u093e\u0909 \u0909\u0938\u0915\u094b \u0915\u094d\u092f\u093e \u0917\u0941\u0932\u093e\u092c \u0926\u0942..\n" + "\u091c\u0928\u094d\u092e\u0926\u093f\u0928 \u092e\u0941\u092c\u093e\u0930\u0915 \u0939\u094b \u092e\u0947\u0930\u0940 \u091c\u093e\u0928.....", false, true));
//english
        al_english.add(new ModelClass(25, "Be your own light. Find your own way. It should be easy with all those candles.", false, false));
        // English entries carry on from 25, on the line above, to 49, so no number is shared with
        // the Hindi list. This matters because favourites are stored by number alone, in a single
        // "msg" list that serves both tabs.
        al_english.add(new ModelClass(26, "Your birthday should be a national holiday. I need a day off. Happy Birthday.", false, false));
        al_english.add(new ModelClass(27, "Happy Birthday. Just one more year and you will be perfect.", false, false));
        al_english.add(new ModelClass(28, "May your birthday be filled with sunshine and smiles, laughter, love, and cheer..", false, false));
        al_english.add(new ModelClass(29, "Count your life by smiles, not tears. Count your age by friends, not years. Happy birthday", false, false));
        al_english.add(new ModelClass(30, "A wish for you on your birthday, whatever you ask may you receive, whatever you seek may you find, whatever you wish may it be fulfilled on your birthday and always. Happy birthday!\n", false, false));
        al_english.add(new ModelClass(31, "Another adventure filled year awaits you. Welcome it by celebrating your birthday with pomp and splendor. Wishing you a very happy and fun-filled birthday!\n", false, false));
        al_english.add(new ModelClass(32, "May the joy that you have spread in the past come back to you on this day. Wishing you a very happy birthday!", false, false));
        al_english.add(new ModelClass(33, "May you be gifted with life’s biggest joys and never-ending bliss. After all, you yourself are a gift to earth, so you deserve the best. Happy birthday.\n", false, false));
        al_english.add(new ModelClass(34, "Your birthday is the first day of another 365-day journey. Be the shining thread in the beautiful tapestry of the world to make this year the best ever. Enjoy the ride.\n", false, false));
        al_english.add(new ModelClass(35, "Happy birthday! May your Facebook wall be filled with messages from people you never talk to.", false, false));
        al_english.add(new ModelClass(36, "You are only young once, but you can be immature for a lifetime. Happy birthday!\n", false, false));
        al_english.add(new ModelClass(37, "It’s birthday time again, and wow! You’re a whole year older now! So clown around and have some fun to make this birthday your best one. Happy birthday!\n", false, false));
        al_english.add(new ModelClass(38, "Sending you smiles for every moment of your special day…Have a wonderful time and a very happy birthday!\n", false, false));
        al_english.add(new ModelClass(39, "Sending your way a bouquet of happiness…To wish you a very happy birthday!\n", false, false));
        al_english.add(new ModelClass(40, "Words alone are not enough to express how happy I am you are celebrating another year of your life! My wish for you on your birthday is that you are, and will always be, happy and healthy. ", false, false));
        al_english.add(new ModelClass(41, "I hope all your birthday dreams and wishes come true..\n", false, false));
        al_english.add(new ModelClass(42, "May your special day be filled with memories and flowers, friendship and happy hours", false, false));
        al_english.add(new ModelClass(43, "May this day bring to you all things that makes you smile\n", false, false));
        al_english.add(new ModelClass(44, "These angle are coming in your way, with lots of love from me to say have a very happy birthday.\n", false, false));
        al_english.add(new ModelClass(45, "You are special and I hope that you float through the day with a big smile on your face. Happy Birthday!\n", false, false));
        al_english.add(new ModelClass(46, "Wishing you a day that is as special in every way as you are. Happy Birthday.\n", false, false));
        al_english.add(new ModelClass(47, "Set the world on fire with your dreams and use the flame to light a birthday candle. HAPPY BIRTHDAY !!", false, false));
        al_english.add(new ModelClass(48, "Happy Birthday to someone who is forever young", false, false));
        al_english.add(new ModelClass(49, "Birthdays are good for you. The more you have, the longer you live\n", false, false));
        // The English tab records itself in ishindicall so a later onResume refreshes the right
        // list. It swaps the two label colours, then fav marks the English entries from stored
        // favourites and hands them to the adapter.
        tv_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ishindicall = false;
                tv_english.setTextColor(ContextCompat.getColor(MsgListActivity.this, R.color.black));
                tv_hindi.setTextColor(ContextCompat.getColor(MsgListActivity.this, R.color.label));
                fav(al_english);
            }
        });
        // The Hindi tab mirrors the English one: it records the choice, swaps the colours back,
        // and re-flags and shows al_hindi.
        tv_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ishindicall = true;
                tv_english.setTextColor(ContextCompat.getColor(MsgListActivity.this, R.color.label));
                tv_hindi.setTextColor(ContextCompat.getColor(MsgListActivity.this, R.color.black));
                fav(al_hindi);
            }
        });
        // A View keeps only one click listener, so this replaces the one set near the top of
        // onCreate. The behaviour is unchanged, because both end in onBackPressed.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MsgListActivity.this.onBackPressed();
            }
        });
        // A span count of 1 lays the grid out as a single column, one message per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MsgListActivity.this, 1);
        rv_msglsit.setLayoutManager(gridLayoutManager);
        // The adapter starts with al_hindi, to match ishindicall being true.
        msgListAdapter = new MsgListAdapter(MsgListActivity.this, al_hindi, new MsgListAdapter.CatAdapterbigCallback() {
            @Override
            public void onItemClicked(int pos, ArrayList<ModelClass> al) {
                // al_msg becomes a new list holding the tapped list's entries. Gson then turns it
                // into a JSON string under "array", with the tapped index under "pos". The next
                // screen receives text, not these objects, so changes it makes to its copy do not
                // reach al_hindi or al_english.
                al_msg = new ArrayList<>();
                al_msg.addAll(al);
                Intent intent = new Intent(MsgListActivity.this, MsgPagerList.class);
                intent.putExtra("pos", pos);
                String json = new Gson().toJson(al_msg);
                intent.putExtra("array", json);
                startActivity(intent);
            }

            // A favourite tap is handed to favunfav with the list the adapter is showing and the
            // row index. That index is a position in the list, not the message number.
            @Override
            public void onFav(int pos, ArrayList<ModelClass> al) {
                favunfav(al, pos);
            }
        }, ishindi, true);
        rv_msglsit.setAdapter(msgListAdapter);
        // This tells RecyclerView that changes to the adapter's contents do not change its own
        // size, so it can skip re-measuring itself on updates.
        rv_msglsit.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass its scroll events to a scrolling
        // parent.
        rv_msglsit.setNestedScrollingEnabled(false);
    }

    /**
     * Initialises the ads SDK with the string resource R.string.MobileAds, then sends one default
     * request to the banner view. It runs once, from onCreate.
     */
    public void loadadvert() {
        MobileAds.initialize(MsgListActivity.this, getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Re-flags every entry of al from the numbers stored under "msg" and gives al to the adapter.
     * For example, if "msg" holds [3,27] and al is the Hindi list, only the entry numbered 3 ends
     * up flagged. Entry 27 is in the English list, so no Hindi entry matches it. Every other entry
     * is set to false, which also clears flags left over from earlier calls.
     */
    public void fav(ArrayList<ModelClass> al) {
        String msgfav = LocalData.getString(MsgListActivity.this, "msg", "");
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        // This replaces al_fav, so any earlier in-memory edits are dropped in favour of what was
        // last saved.
        al_fav = new Gson().fromJson(msgfav, type);
        // Covers the case where no usable list comes back, such as nothing having been saved yet,
        // so the loops below always have a list to scan.
        if (al_fav == null) {
            al_fav = new ArrayList<>();
        }
        for (int i = 0; i < al.size(); i++) {
            int pos = al.get(i).getPos();
            boolean isAvailable = false;
            // Linear search per entry, so the cost is entries times stored numbers; with 25
            // entries and a few favourites this stays small. al_fav.get(j) is an Integer and pos
            // is an int, so == unboxes and compares values, not object identity.
            for (int j = 0; j < al_fav.size(); j++) {
                if (al_fav.get(j) == pos) {
                    isAvailable = true;
                    break;
                }
            }
            // Both branches assign the flag, so an entry that was unfavourited elsewhere is
            // cleared here instead of keeping a stale true.
            if (isAvailable) {
                al.get(i).setIsfav(true);
            } else {
                al.get(i).setIsfav(false);
            }
        }
        // The adapter is handed al itself, which is now the list it shows and the one later
        // favourite taps will refer to.
        msgListAdapter.setitem(al);
    }

    /**
     * Toggles the favourite state of the entry at row pos of al and saves both keys. For example,
     * with al_fav [3,27] and al_favmsg [m3,m27], tapping entry 27 finds it at index 1 and leaves
     * [3] and [m3], with the flag off. Tapping entry 5 instead finds nothing and appends, giving
     * [3,27,5] and [m3,m27,m5], with the flag on.
     */
    public void favunfav(ArrayList<ModelClass> al, int pos) {
        // "favmsg" is reread from storage on each call. al_fav is not reread: it comes from the
        // last fav call, so the two stay aligned only while every change goes through this method.
        String msgfav = LocalData.getString(MsgListActivity.this, "favmsg", "");
        Type type = new TypeToken<ArrayList<ModelClass>>() {
        }.getType();
        al_favmsg = new Gson().fromJson(msgfav, type);
        if (al_favmsg == null) {
            al_favmsg = new ArrayList<>();
        }

        // al_fav and al_favmsg are parallel lists, so the same index is removed from both
        int fav_id = al.get(pos).getPos();
        // The search uses the message number from the entry, not the row index, so it matches even
        // though Hindi and English rows share row indexes.
        boolean isFav = false;
        for (int i = 0; i < al_fav.size(); i++) {
            // Integer compared with an int, so == compares the numeric values.
            if (al_fav.get(i) == fav_id) {
                isFav = true;
                // Because i is an int, List.remove(int) removes by index here, not by value.
                // Removing the same index from both lists keeps their pairing intact.
                al_fav.remove(i);
                al_favmsg.remove(i);
                break;
            }
        }
        // When the number was absent, it is appended together with the entry object, so both lists
        // grow by one at the same index.
        if (!isFav) {
            al_fav.add(fav_id);
            ModelClass msg_model = al.get(pos);
            al_favmsg.add(msg_model);
            al.get(pos).setIsfav(true);
        } else {
            al.get(pos).setIsfav(false);
        }
        // Both lists are serialised and written on every toggle. Writing only one would leave the
        // stored numbers and objects out of step for the next call.
        String json = new Gson().toJson(al_fav);
        String favjson = new Gson().toJson(al_favmsg);
        LocalData.setString(MsgListActivity.this, "msg", json);
        LocalData.setString(MsgListActivity.this, "favmsg", favjson);
        // The adapter gets al back so the changed flag is shown. The same list objects were
        // already updated in place by setIsfav.
        msgListAdapter.setitem(al);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ishindicall selects the list that matches the tab the user last chose. On the first
        // resume it is still true, matching the adapter's initial Hindi list.
        if (ishindicall) {
            fav(al_hindi);
        } else {
            fav(al_english);
        }
    }
}
