/*
 * Shows video entries in a RecyclerView grid. Each row loads the item's image with Glide, shows
 * its title with the first letter capitalised, and can show a delete button. Row taps report the
 * item's own stored pos through the callback, while delete taps report the adapter position, so
 * the owner must tell the two apart. setitem and removeitem change the backing list and redraw
 * every row.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class VdoGridadapter extends RecyclerView.Adapter<VdoGridadapter.SingleItemRowHolder> {

    ArrayList<ModelClass> List = new ArrayList<ModelClass>();
    CatAdapterbigCallback callback;
    Context context;
    /**
     * When true, every row shows the delete button; when false, it is hidden.
     */
    boolean isdel = false;
    private LayoutInflater inflater = null;
    /**
     * Set to each item as it is bound; click handlers read List at click time instead.
     */
    ModelClass mi;

    public VdoGridadapter(Activity context, ArrayList<ModelClass> List, CatAdapterbigCallback callback, boolean isdel) {
        this.List = List;
        this.context = context;
        this.callback = callback;
        this.isdel = isdel;
        // Kept per adapter, though rows are inflated from the parent's context.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_vdo)
        ImageView iv_vdo;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.iv_shadow)
        ImageView iv_shadow;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.rl_base)
        RelativeLayout rl_base;

        public SingleItemRowHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_vdogrid, parent, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {
        try {
            // A bad index throws and is caught below, leaving the row as recycled.
            mi = List.get(position);

            holder.rl_base.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the item's getPos value rather than its adapter position.
                    int pos = List.get(position).getPos();
                    callback.onItemClicked(pos);
                }
            });

            if (!mi.isIscurrentclick())
                holder.rl_base.setVisibility(View.VISIBLE);

            // Cleared so a recycled row does not show the previous item's picture while the new
            // one loads.
            holder.iv_vdo.setImageDrawable(null);

            // Skipping the memory cache means each bind decodes the image again instead of reusing
            // a cached bitmap.
            Glide.with(context)
                    .asBitmap()
                    .load(mi.getImage_url())
                    .centerCrop()
                    .skipMemoryCache(true)
                    .into(new BitmapImageViewTarget(holder.iv_vdo) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wraps the loaded bitmap in a RoundedBitmapDrawable; dpToPx(0) is 0,
                            // so the corners stay square.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(dpToPx(0));
                            circularBitmapDrawable.setAntiAlias(true);
                            holder.iv_vdo.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            // Set in both branches on every bind because rows are recycled between positions.
            if (isdel)
                holder.iv_delete.setVisibility(View.VISIBLE);
            else
                holder.iv_delete.setVisibility(View.GONE);

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the adapter position captured at bind, not getPos.
                    callback.onItemDelete(position);
                }
            });
            String name = mi.getTitle();
            // Capitalises the first letter; an empty or missing title is shown as it is.
            if (name != null && !name.isEmpty())
                name = name.substring(0, 1).toUpperCase() + name.substring(1);
            holder.tv_title.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero items.
        return (null != List ? List.size() : 0);
    }

    /**
     * onItemClicked receives the item's stored pos, and onItemDelete receives the adapter
     * position.
     */
    public interface CatAdapterbigCallback {
        void onItemClicked(int pos);

        void onItemDelete(int pos);
    }

    /**
     * Pixels = dp * xdpi / 160, rounded; with xdpi 240, dp 4 gives 6.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().xdpi;
        return Math.round((float) dp * (density / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Shallow copy: the list is new but the items themselves are shared with the caller.
     */
    public void setitem(ArrayList<ModelClass> List) {
        this.List = new ArrayList<ModelClass>();
        this.List.addAll(List);
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions throw. The full refresh rebinds rows so captured positions line up
     * again.
     */
    public void removeitem(int position) {
        VdoGridadapter.this.List.remove(position);
        notifyDataSetChanged();
    }

}
