/*
 * Lists videos in a RecyclerView, one row per ModelClass with a top-rounded thumbnail, a shadowed
 * title and an optional delete button. A thumbnail tap goes first through the interstitial-ad
 * helper, and onItemClicked is invoked only from that helper's callbackCall. Delete taps go
 * straight to onItemDelete. Both report the adapter position captured at bind time. setitem swaps
 * in a copy of new items and redraws.
 */
package com.ki.videostatus.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.helper.loadintertialads;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VdoListadapter extends RecyclerView.Adapter<VdoListadapter.SingleItemRowHolder> {

    ArrayList<ModelClass> List = new ArrayList<ModelClass>();
    CatAdapterbigCallback callback;
    Context context;
    private int clickCount = 0;
    private LayoutInflater inflater = null;
    ModelClass mi;
    /**
     * When true, each row shows its delete button; when false, it is hidden.
     */
    boolean isfav = false;

    public VdoListadapter(Activity context, ArrayList<ModelClass> List, CatAdapterbigCallback callback, boolean isfav) {
        this.List = List;
        this.context = context;
        this.callback = callback;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isfav = isfav;
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_vdo)
        ImageView iv_vdo;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.rl_img)
        RelativeLayout rl_img;

        public SingleItemRowHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_vdolist, parent, false);

        SingleItemRowHolder mh = new SingleItemRowHolder(v);

        return mh;
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {

        try {
            mi = List.get(position);

            // Set in both branches because recycled rows keep their last visibility.
            if (isfav)
                holder.iv_delete.setVisibility(View.VISIBLE);
            else
                holder.iv_delete.setVisibility(View.GONE);

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemDelete(position);
                }
            });

            holder.iv_vdo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The tap itself does not call onItemClicked; whether and when callbackCall
                    // runs is left to loadintertialads.
                    loadintertialads.getInstance().displayInterstitial(context, new loadintertialads.MyCallback() {
                        @Override
                        public void callbackCall() {
                            callback.onItemClicked(position);
                        }
                    });

                }
            });

            // Rounds only the top corners, by a 28-pixel radius with no margin.
            Glide.with(context)
                    .load(mi.getImage_url())
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(28, 0, RoundedCornersTransformation.CornerType.TOP)))
                    .into(holder.iv_vdo);

            // For example, the title "good morning" becomes "Good morning".
            String name = mi.getTitle();
            // An empty or missing title is shown as it is.
            if (name != null && !name.isEmpty())
                name = name.substring(0, 1).toUpperCase() + name.substring(1);
            holder.tv_title.setText(name);
            // Draws a black glow of radius 1 with no offset around the title text.
            holder.tv_title.setShadowLayer(1F, 0F, 0F, Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return (null != List ? List.size() : 0);
    }

    public interface CatAdapterbigCallback {
        void onItemClicked(int position);

        void onItemDelete(int pos);
    }

    /**
     * Converts with xdpi / 160: at xdpi 480, dp 2 gives 6 pixels.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().xdpi;
        return Math.round((float) dp * (density / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Replaces the backing list with a copy, so later changes to the caller's list do not reach
     * the rows until the next call.
     */
    public void setitem(ArrayList<ModelClass> List) {
        this.List = new ArrayList<ModelClass>();
        this.List.addAll(List);
        notifyDataSetChanged();
    }
}
