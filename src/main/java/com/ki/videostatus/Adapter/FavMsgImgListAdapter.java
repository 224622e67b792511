/*
 * RecyclerView adapter listing ModelClass items whose image is held as a byte array. Each bind
 * loads those bytes through Glide into a rounded-corner bitmap, sends a tap on the image to
 * onItemClicked with the position and the whole list, and a tap on the delete icon to
 * onItemDelete. setitem swaps in a copy of a new list and removeitem drops one entry; both rebind
 * every row.
 */
package com.ki.videostatus.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class FavMsgImgListAdapter extends RecyclerView.Adapter<FavMsgImgListAdapter.SingleItemRowHolder> {
    ArrayList<ModelClass> List = new ArrayList<>();
    Context context;
    CatAdapterbigCallback callback;
    ModelClass mi;
    private LayoutInflater inflater;

    public FavMsgImgListAdapter(Activity main, ArrayList<ModelClass> getCategory, CatAdapterbigCallback catAdapterbigCallback) {
        List = getCategory;
        context = main;
        this.callback = catAdapterbigCallback;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public SingleItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_favmsgimglist, parent, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(@NonNull SingleItemRowHolder holder, final int position) {

        try {
            // mi is shared adapter state overwritten on each bind; if any step throws, the rest of
            // this bind is skipped and the exception is only printed.
            mi = List.get(position);
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClicked(position, List);
                }
            });
            // A null image array makes getImg().length throw here, so the image load and the
            // delete listener below are not set for that row.
            BitmapFactory.decodeByteArray(mi.getImg(), 0, mi.getImg().length);

            // skipMemoryCache(true) keeps the loaded bitmap out of Glide's memory cache; the
            // placeholder shows until loading ends.
            Glide.with(context).asBitmap().load(mi.getImg())
                    .centerCrop().skipMemoryCache(true)
                    .placeholder(R.drawable.piclist_icon_default)
                    .into(new BitmapImageViewTarget(holder.iv_img) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Overrides how the loaded bitmap is shown so it is wrapped with
                            // rounded corners instead of being set directly.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // Corner radius is 10 dp converted by dpToPx, e.g. 20 px at xdpi 320.
                            circularBitmapDrawable.setCornerRadius(dpToPx(10));
                            circularBitmapDrawable.setAntiAlias(true);
                            holder.iv_img.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes only the position; the list stays unchanged until removeitem or
                    // setitem is called.
                    callback.onItemDelete(position);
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
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public SingleItemRowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by horizontal dpi over 160, e.g. xdpi 240 turns 10 dp into 15 px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public void setitem(ArrayList<ModelClass> getCategory) {
        // Copies into a fresh list so later changes to the argument do not reach the adapter; a
        // null argument throws from addAll.
        List = new ArrayList<>();
        List.addAll(getCategory);
        notifyDataSetChanged();
    }

    public void removeitem(int pos) {
        // Throws IndexOutOfBoundsException for a position outside the list; the full rebind
        // refreshes the positions captured in the listeners.
        List.remove(pos);
        notifyDataSetChanged();
    }

    public interface CatAdapterbigCallback {
        void onItemClicked(int i, ArrayList<ModelClass> getsub);

        void onItemDelete(int position);
    }
}
