/*
 * Shows messages passed in the launching intent, as a JSON array plus a start index, one per
 * ViewPager page, with buttons to copy, share, edit and favourite the message on the current page.
 * Every action reads that message from al_msg at the pager's current item. Favourites live in
 * LocalData as two lists kept index-aligned: ids under "msg" and whole messages under "favmsg".
 * fav() reloads the id list and sets the heart icon, then favunfav() toggles using that loaded
 * list and saves both. Copy, edit and share show an interstitial first when their tag is 1, then
 * set all four tags to "0".
 */
package com.ki.videostatus.new_page;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.ki.videostatus.ui_msg.EditMsgActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgPagerList extends AppCompatActivity {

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
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_copy)
    ImageView iv_copy;

    AdView mAdView;
    AdRequest adRequest;

    /**
     * Replaced in onCreate by the list parsed from the intent, and every button indexes into it by
     * the pager's current item.
     */
    ArrayList<ModelClass> al_msg=new ArrayList<>();

    /**
     * Last tag parsed from a tapped copy, edit or share button.
     */
    private int tag;
    /**
     * Written to the button tags after an interstitial has run; it parses to 0, so the ad branch
     * is skipped afterwards.
     */
    final String tagstr="0";
    /**
     * Ids of favourited messages, compared with getPos(); fav() reloads it and favunfav() edits it
     * in place.
     */
    ArrayList<Integer> al_fav=new ArrayList<>();
    /**
     * Holds the message for the id at the same index in al_fav.
     */
    ArrayList<ModelClass> al_favmsg=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_pager_list);

        ButterKnife.bind(this);


        loadadvert();
        // With no extra the pager opens on the first page.
        final int pos=getIntent().getIntExtra("pos",0);
        String json=getIntent().getStringExtra("array");
        Type type=new TypeToken<ArrayList<ModelClass>>(){}.getType();
        // The array needs at least one message, because onCreate ends by reading the current item.
        al_msg=new Gson().fromJson(json,type);

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        vp_qt.setAdapter(new ViewPagerAdapter(this,al_msg));
        // ViewPager clamps the index, so pos 7 with 5 messages opens the last page.
        vp_qt.setCurrentItem(pos);

        vp_qt.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Refreshes the heart icon for each newly selected page.
                int fav_id=al_msg.get(vp_qt.getCurrentItem()).getPos();
                fav(fav_id);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        iv_copy .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must hold a decimal string, or parseInt throws; 1 means show an
                // interstitial before acting.
                tag=Integer.parseInt((String) v.getTag());
                if (tag==1) {
                    loadintertialads.getInstance().displayInterstitial(MsgPagerList.this, new loadintertialads.MyCallback() {
                        @Override
                        public void callbackCall() {
                            // Runs only once the interstitial helper calls back, then copies the
                            // current message.
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Quotes", al_msg.get(vp_qt.getCurrentItem()).getMsg());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(MsgPagerList.this, "Message Copied", Toast.LENGTH_LONG).show();
                            // Clears the ad flag on all four buttons, so later taps on copy, edit
                            // or share skip the ad.
                            iv_copy.setTag(tagstr);
                            iv_edit.setTag(tagstr);
                            iv_fav.setTag(tagstr);
                            iv_share.setTag(tagstr);
                        }
                    });
                } else {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Quotes", al_msg.get(vp_qt.getCurrentItem()).getMsg());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(MsgPagerList.this, "Message Copied", Toast.LENGTH_LONG).show();
                }
            }
        });

        iv_edit .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag=Integer.parseInt((String) v.getTag());
                if (tag==1) {
                    loadintertialads.getInstance().displayInterstitial(MsgPagerList.this, new loadintertialads.MyCallback() {
                        @Override
                        public void callbackCall() {
                            String msg = al_msg.get(vp_qt.getCurrentItem()).getMsg();
                            Intent intent = new Intent(MsgPagerList.this, EditMsgActivity.class);
                            intent.putExtra("msg", msg);
                            // Sends a 1-based position: the first page sends 1.
                            intent.putExtra("pos", vp_qt.getCurrentItem() + 1);
                            startActivity(intent);
                            iv_copy.setTag(tagstr);
                            iv_edit.setTag(tagstr);
                            iv_fav.setTag(tagstr);
                            iv_share.setTag(tagstr);
                        }
                    });
                } else {
                    String msg = al_msg.get(vp_qt.getCurrentItem()).getMsg();
                    Intent intent = new Intent(MsgPagerList.this, EditMsgActivity.class);
                    intent.putExtra("msg", msg);
                    intent.putExtra("pos", vp_qt.getCurrentItem() + 1);
                    startActivity(intent);
                }
            }
        });

        iv_fav .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // favunfav() relies on al_fav having been loaded by fav() for the page now shown.
                int fav_id=al_msg.get(vp_qt.getCurrentItem()).getPos();
                favunfav(fav_id);
            }
        });

        iv_share . setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag=Integer.parseInt((String) v.getTag());
                if (tag==1) {
                    loadintertialads.getInstance().displayInterstitial(MsgPagerList.this, new loadintertialads.MyCallback() {
                        @Override
                        public void callbackCall() {
                            String msg = al_msg.get(vp_qt.getCurrentItem()).getMsg();
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_SUBJECT, "  Quotes");
                            share.putExtra(Intent.EXTRA_TEXT, msg);
                            // A chooser lets the user pick the receiving app each time.
                            MsgPagerList.this.startActivity(Intent.createChooser(share, "Share.."));
                            iv_copy.setTag(tagstr);
                            iv_edit.setTag(tagstr);
                            iv_fav.setTag(tagstr);
                            iv_share.setTag(tagstr);
                        }
                    });
                } else {
                    String msg = al_msg.get(vp_qt.getCurrentItem()).getMsg();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "  Quotes");
                    share.putExtra(Intent.EXTRA_TEXT, msg);
                    MsgPagerList.this.startActivity(Intent.createChooser(share, "Share.."));
                }
            }
        });

        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 this asks for -1, which ViewPager clamps to 0; the right arrow is
                // clamped the same way at the last page.
                vp_qt.setCurrentItem(vp_qt.getCurrentItem()-1);
            }
        });

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_qt.setCurrentItem(vp_qt.getCurrentItem()+1);
            }
        });

        // Sets the first icon here because the page listener was added after the start item was
        // set, so it has not fired for it.
        int fav_id=al_msg.get(vp_qt.getCurrentItem()).getPos();
        fav(fav_id);
    }

    public void fav(int id){
        // An empty stored string parses to null, which the check below turns into an empty list.
        String json=LocalData.getString(MsgPagerList.this,"msg","");
        Type type=new TypeToken<ArrayList<Integer>>(){}.getType();
        al_fav=new Gson().fromJson(json,type);
        if (al_fav==null){
            al_fav=new ArrayList<>();
        }
        int exist=0;
        for (int i=0;i<al_fav.size();i++){
            // Integer compared with int unboxes, so this compares values, not references.
            if (al_fav.get(i)==id){
                exist=1;
                break;
            }
        }
        if(exist==0) {
            iv_fav.setImageResource(R.drawable.unfav_black);
        }else {
            iv_fav.setImageResource(R.drawable.fav_black_fill);
        }
    }

    /**
     * Toggles the favourite state of id and rewrites both stored lists.
     */
    public void favunfav(int id){
        String favjson=LocalData.getString(MsgPagerList.this,"favmsg","");
        Type favtype=new TypeToken<ArrayList<ModelClass>>(){}.getType();
        al_favmsg=new Gson().fromJson(favjson,favtype);
        if (al_favmsg==null){
            al_favmsg=new ArrayList<>();
        }

        int exist=0;
        // Removing the same index from both lists keeps them aligned: with ids [4, 9], toggling 9
        // removes index 1 from each.
        for (int i=0;i<al_fav.size();i++){
            if (al_fav.get(i)==id){
                al_fav.remove(i);
                al_favmsg.remove(i);
                exist=1;
                break;
            }
        }

        // A new favourite goes on the end of both lists, so their indexes stay paired.
        if(exist==0){
            iv_fav.setImageResource(R.drawable.fav_black_fill);
            al_fav.add(id);
            ModelClass mc=al_msg.get(vp_qt.getCurrentItem());
            al_favmsg.add(mc);
        }else {
            iv_fav.setImageResource(R.drawable.unfav_black);
        }

        // Both lists are saved after every toggle, whether it added or removed.
        String json = new Gson().toJson(al_fav);
        favjson = new Gson().toJson(al_favmsg);

        LocalData.setString(MsgPagerList.this,"msg",json);
        LocalData.setString(MsgPagerList.this,"favmsg",favjson);
    }

    public void loadadvert(){
        // Starts the Mobile Ads SDK with an id from string resources, then requests the banner in
        // the layout.
        MobileAds.initialize(this,getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public class ViewPagerAdapter extends PagerAdapter {
        Context context;
        private ArrayList<ModelClass> data;
        private LayoutInflater inflater = null;

        public ViewPagerAdapter(Context context, ArrayList<ModelClass> data) {
            this.context = context;
            this.data=data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The cast requires each page's root view to be a RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated unattached, so the view is added to the container explicitly below.
            View itemView = inflater.inflate(R.layout.view_pagelist, container,
                    false);

            TextView tv_msg = itemView.findViewById(R.id.tv_msg);
            // Each page shows only the text of its message.
            tv_msg.setText(data.get(position).getMsg());

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view created by instantiateItem, with the same cast.
            container.removeView((RelativeLayout) object);
        }
    }
}
