/*
 * RecyclerView adapter that shows one emoji per row from a list of ModelClass items. Each bind
 * turns the item's integer code point into a string, and a tap on that text passes the row
 * position to the CatAdapterbigCallback given at construction. setitem swaps in a copy of a new
 * list and removeitem drops one entry; both rebind every row.
 */
package com.ki.videostatus.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;

import java.util.ArrayList;

public class Emojiadapter extends RecyclerView.Adapter<Emojiadapter.SingleItemRowHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list object, so outside
     * changes to that list show here; setitem instead keeps a private copy.
     */
    ArrayList<ModelClass> List = new ArrayList<>();
    Context context;
    CatAdapterbigCallback callback;
    ModelClass mi;
    private LayoutInflater inflater;

    public Emojiadapter(Activity main, ArrayList<ModelClass> getCategory, CatAdapterbigCallback catAdapterbigCallback) {
        List = getCategory;
        context = main;
        this.callback = catAdapterbigCallback;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public SingleItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_emoji, parent, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(@NonNull SingleItemRowHolder holder, final int position) {

        try {
            // mi is shared adapter state overwritten on every bind; any failure, such as a
            // position past the end or an invalid code point, is printed and the row keeps its old
            // content.
            mi = List.get(position);
            holder.tv_emoji.setText(getEmojiByUnicode(mi.getEmoji()));

            holder.tv_emoji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured at bind time; removeitem calls
                    // notifyDataSetChanged, which rebinds the rows with fresh positions.
                    callback.onItemClicked(position);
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

        @BindView(R.id.tv_emoji)
        TextView tv_emoji;

        public SingleItemRowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by horizontal dpi over 160, e.g. xdpi 320 turns 10 dp into 20 px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public void setitem(ArrayList<ModelClass> getCategory) {
        List = new ArrayList<>();
        List.addAll(getCategory);
        notifyDataSetChanged();
    }

    public void removeitem(int pos) {
        List.remove(pos);
        notifyDataSetChanged();
    }

    public String getEmojiByUnicode(int unicode) {
        // Code points above 0xFFFF become a surrogate pair, e.g. 0x1F600 yields a string of length
        // 2.
        return new String(Character.toChars(unicode));
    }

    public interface CatAdapterbigCallback {
        void onItemClicked(int i);
    }
}
