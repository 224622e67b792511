/*
 * Shows a list of video entries fetched for the category named by the launching intent's "title"
 * extra, with a banner ad and an interstitial shown before each detail screen. onCreate binds the
 * views, loads the banner and wires the adapter to the static list al_vdo. It then makes one
 * request whose callback parses a JSON array into ModelClass items, refills al_vdo and refreshes
 * the adapter. For the daily category only one entry is kept; it is picked at random once per
 * calendar day and remembered through LocalData, so later visits that day show the same one.
 */
package com.ki.videostatus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.ki.videostatus.Adapter.VdoListadapter;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.Rest.Myrequest;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.helper.loadintertialads;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VdoListActivity extends BaseActivity {

    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.rv_vdolist)
    RecyclerView rv_vdolist;
    @BindView(R.id.rl_pb)
    RelativeLayout progressBar;
    /**
     * The adapter holds al_vdo itself, so changing that list and calling notifyDataSetChanged is
     * how new data reaches the screen.
     */
    private VdoListadapter vdoListadapter;
    Myrequest myrequest;
    /**
     * Set only when the title matches the daily category, and passed to VdoGridActivity with every
     * item click.
     */
    boolean isdaily = false;
    /**
     * Static, so the list outlives this activity and is shared by every instance; each successful
     * response clears it before refilling.
     */
    static ArrayList<ModelClass> al_vdo = new ArrayList<>();


    AdRequest adRequest;
    AdView mAdView;

    /**
     * Read by the item click handler to choose its branch; it is reset to 0 only inside the
     * callback of the branch taken at 4.
     */
    private int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdo_list);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Needs the adView from the layout that was just set.
        loadadvert();
        findViewById(R.id.iv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VdoListActivity.this, HomeActivity.class);
                // Clearing the task leaves HomeActivity as the only activity, so back will not
                // return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_vdolist.setLayoutManager(manager);
        vdoListadapter = new VdoListadapter(this, al_vdo, new VdoListadapter.CatAdapterbigCallback() {
            @Override
            public void onItemClicked(final int position) {
                // Clicks that report position -1 are ignored.
                if (position != -1) {
                    if (clickCount == 0) {
                        // In every branch VdoGridActivity is opened only from the interstitial
                        // callback, so navigation waits on loadintertialads.
                        loadintertialads.getInstance().displayInterstitial(VdoListActivity.this, new loadintertialads.MyCallback() {
                            @Override
                            public void callbackCall() {
                                Intent intent = new Intent(VdoListActivity.this, VdoGridActivity.class);
                                intent.putExtra("pos", position);
                                intent.putExtra("isdaily", isdaily);
                                startActivity(intent);
                            }
                        });
                    } else if(clickCount == 4){
                        loadintertialads.getInstance().displayInterstitial(VdoListActivity.this, new loadintertialads.MyCallback() {
                            @Override
                            public void callbackCall() {
                                clickCount = 0;
                                Intent intent = new Intent(VdoListActivity.this, VdoGridActivity.class);
                                intent.putExtra("pos", position);
                                intent.putExtra("isdaily", isdaily);
                                startActivity(intent);
                            }
                        });
                    }else {
                        loadintertialads.getInstance().displayInterstitial(VdoListActivity.this, new loadintertialads.MyCallback() {
                            @Override
                            public void callbackCall() {
                                Intent intent = new Intent(VdoListActivity.this, VdoGridActivity.class);
                                intent.putExtra("pos", position);
                                intent.putExtra("isdaily", isdaily);
                                startActivity(intent);
                            }
                        });
                        // Incremented as soon as the ad is requested, not inside the callback.
                        clickCount++;
                    }
                }
            }

            @Override
            public void onItemDelete(int pos) {

            }
        }, false);
        rv_vdolist.setAdapter(vdoListadapter);

        // The launching intent must carry a "title" extra; with no extras or no title, this line
        // or the equalsIgnoreCase below throws NullPointerException.
        String title = getIntent().getExtras().getString("title");
        tv_header.setText(title);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Stays visible until a callback runs; both callbacks hide it first, on success and on
        // failure.
        progressBar.setVisibility(View.VISIBLE);
        // The title decides the request: the daily title uses the vdo_t10 string resource, and any
        // other title is passed as it is.
        if (title.equalsIgnoreCase(getString(R.string.vdo_daily))) {
            isdaily = true;
            myrequest = new Myrequest(VdoListActivity.this, getString(R.string.vdo_t10), new Myrequest.Apicallback() {
                @Override
                public void onGetResponse(String response, boolean isSuccess) {
                    progressBar.setVisibility(View.GONE);
                    Log.e("MyResponse", response);
                    // On failure the response text itself is shown as the message.
                    if (!isSuccess) {
                        Toast.makeText(VdoListActivity.this, response, Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            // Cleared only after the response parses as an array, so text that
                            // does not parse leaves the earlier list as it was.
                            al_vdo.clear();
                            int min = 1;
                            // Index 0 is never chosen while there is a later entry. With 5 entries,
                            // min=1 and max=4, so nextInt(4)+1 gives 1 to 4. With one entry that
                            // entry is shown, and with none the list stays empty.
                            int max = jsonArray.length() - 1;
                            int rdm_pos = max < min ? 0 : new Random().nextInt((max - min) + 1) + min;

                            String olddate = LocalData.getString(VdoListActivity.this, "date", "");
                            String currentdate = getDate(System.currentTimeMillis(), "dd/MM/yyyy");

                            // If today's date string equals the stored one, the index saved
                            // earlier today replaces the random pick, so the same entry is shown
                            // all day.
                            if (olddate.equals(currentdate)) {
                                rdm_pos = LocalData.getInteger(VdoListActivity.this, "daily", 0);
                                currentdate = LocalData.getString(VdoListActivity.this, "date", "");
                            }

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Only the entry at rdm_pos is kept; if a stored index is past the
                                // end of a shorter array, nothing matches, nothing is saved and
                                // the list stays empty.
                                if (i == rdm_pos) {
                                    // Index and date are saved together, so the next visit on the
                                    // same day reuses this pick.
                                    LocalData.setInteger(VdoListActivity.this, "daily", rdm_pos);
                                    LocalData.setString(VdoListActivity.this, "date", currentdate);
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Gson gson = new Gson();
                                    ModelClass enqList = gson.fromJson(jsonObject.toString(), ModelClass.class);
                                    // The single kept entry gets position 0, which matches its
                                    // place in al_vdo.
                                    enqList.setPos(0);
                                    al_vdo.add(enqList);
                                }
                            }
                            vdoListadapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(VdoListActivity.this, "Error occured. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        } else {
            myrequest = new Myrequest(VdoListActivity.this, title, new Myrequest.Apicallback() {
                @Override
                public void onGetResponse(String response, boolean isSuccess) {
                    progressBar.setVisibility(View.GONE);
                    Log.e("MyResponse", response);
                    if (!isSuccess) {
                        Toast.makeText(VdoListActivity.this, response, Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            al_vdo.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Gson gson = new Gson();
                                ModelClass enqList = gson.fromJson(jsonObject.toString(), ModelClass.class);
                                // Each item records its index in the response, which equals its
                                // index in al_vdo.
                                enqList.setPos(i);
                                al_vdo.add(enqList);
                            }
                            vdoListadapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(VdoListActivity.this, "Error occured. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
        // A clickable overlay takes the taps while it is visible, so the list beneath cannot be
        // tapped during loading.
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Formats a millisecond timestamp with the given SimpleDateFormat pattern in the default time
     * zone and locale; with "dd/MM/yyyy" the result changes only at local midnight, which is what
     * the daily comparison relies on.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }


    public void loadadvert() {

        // Initialises the Mobile Ads SDK with the app id from resources, then loads one banner
        // request into the layout's adView.
        MobileAds.initialize(VdoListActivity.this, getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
