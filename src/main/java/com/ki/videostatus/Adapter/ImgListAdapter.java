/*
 * RecyclerView adapter for images loaded by URL from ModelClass items. Each bind draws the image
 * through Glide, picks the favourite icon, and routes taps on the image, download, favourite and
 * share views to the CatAdapterbigCallback with the row position and either the list or the item's
 * URL. The isfav flag decides whether the icon follows each item's own favourite state;
 * refreshitem redraws one row after such a change, while setitem and removeitem rebind every row.
 */
package com.ki.videostatus.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;

import java.util.ArrayList;

public class ImgListAdapter extends RecyclerView.Adapter<ImgListAdapter.SingleItemRowHolder> {
    ArrayList<ModelClass> List = new ArrayList<>();
    /**
     * When false, every row shows the favourite icon whatever the item's own flag holds; set once
     * by the constructor.
     */
    boolean isfav = false;
    Context context;
    CatAdapterbigCallback callback;
    ModelClass mi;
    private LayoutInflater inflater;

    public ImgListAdapter(Activity main, ArrayList<ModelClass> getCategory, CatAdapterbigCallback catAdapterbigCallback, boolean isfav) {
        List = getCategory;
        context = main;
        this.isfav = isfav;
        this.callback = catAdapterbigCallback;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public SingleItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_imglist, parent, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(@NonNull SingleItemRowHolder holder, final int position) {

        try {
            mi = List.get(position);

            // E.g. with isfav true, an item whose isIsfav() is false gets unfav_128_trans; with
            // isfav false the row gets fav_128_trans in all cases.
            if (isfav) {
                if (mi.isIsfav()) {
                    holder.iv_fav.setImageResource(R.mipmap.fav_128_trans);
                } else {
                    holder.iv_fav.setImageResource(R.mipmap.unfav_128_trans);
                }
            } else {
                holder.iv_fav.setImageResource(R.mipmap.fav_128_trans);
            }

            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads getPos() when tapped rather than when bound, so it comes from whatever
                    // entry sits at that index at click time.
                    int pos1 = List.get(position).getPos();
                    callback.onItemClicked(position, List, pos1);
                }
            });

            Glide.with(context).asBitmap().load(mi.getImage_url())
                    .centerCrop().skipMemoryCache(true)
                    .placeholder(R.drawable.piclist_icon_default)
                    .into(new BitmapImageViewTarget(holder.iv_img) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // dpToPx(0) is 0, so the corners stay square and the wrap only adds
                            // antialiasing.
                            circularBitmapDrawable.setCornerRadius(dpToPx(0));
                            circularBitmapDrawable.setAntiAlias(true);
                            holder.iv_img.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            holder.iv_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the URL when tapped, not when bound, using the position captured at
                    // bind time.
                    callback.onDownload(position, List.get(position).getImage_url());
                }
            });

            holder.iv_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the shared list itself; after an item's favourite flag changes,
                    // refreshitem(position) redraws its icon.
                    callback.onFav(position, List);
                }
            });

            holder.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onShare(position, List.get(position).getImage_url());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return (List != null ? List.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.iv_down)
        ImageView iv_down;
        @BindView(R.id.iv_share)
        ImageView iv_share;
        @BindView(R.id.iv_fav)
        ImageView iv_fav;

        public SingleItemRowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public void setitem(ArrayList<ModelClass> getCategory) {
        List = new ArrayList<>();
        List.addAll(getCategory);
        notifyDataSetChanged();
    }

    public void refreshitem(int pos) {
        // Rebinds only that row, which reruns the favourite icon choice and the image load.
        notifyItemChanged(pos);
    }

    public void removeitem(int pos) {
        // Throws IndexOutOfBoundsException for a position outside the list; the full rebind
        // refreshes the positions captured in the listeners.
        List.remove(pos);
        notifyDataSetChanged();
    }

    public interface CatAdapterbigCallback {
        void onItemClicked(int i, ArrayList<ModelClass> al_images, int pos);

        void onDownload(int i, String url);

        void onFav(int i, ArrayList<ModelClass> al_images);

        void onShare(int i, String url);
    }
}
