/*
 * Shows a list of text messages in a RecyclerView, one row per ModelClass with the text and edit,
 * share, favourite and copy buttons. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder, which also wires each button. Edit opens EditMsgActivity with the text, and
 * share and copy hand it to the system. Row and favourite taps go to the CatAdapterbigCallback
 * with the position and the current list. The list can be swapped with setitem or shortened with
 * removeitem, and both redraw every row.
 */
package com.ki.videostatus.Adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.ui_msg.EditMsgActivity;

import java.util.ArrayList;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.SingleItemRowHolder> {

    /**
     * Backing list. The constructor keeps the caller's list itself, while setitem replaces it with
     * a copy.
     */
    ArrayList<ModelClass> List = new ArrayList<ModelClass>();
    CatAdapterbigCallback callback;
    Context context;
    private static LayoutInflater inflater = null;
    /**
     * The last item bound, overwritten on every bind; click handlers read from List instead, so
     * they see whatever item sits at their position when tapped.
     */
    ModelClass mi;
    /**
     * isfav switches the favourite button between a per-item filled or empty icon and one fixed
     * black-tinted icon.
     */
    boolean ishindi = false, isfav = false;

    public MsgListAdapter(Activity context, ArrayList<ModelClass> List, CatAdapterbigCallback callback, boolean ishindi, boolean isfav) {
        this.List = List;
        this.context = context;
        this.callback = callback;
        this.ishindi = ishindi;
        this.isfav = isfav;
    }

    /**
     * Row views, filled by ButterKnife.bind from the layout ids in the annotations.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_msg)
        TextView tv_msg;
        @BindView(R.id.rl_base)
        RelativeLayout rl_base;
        @BindView(R.id.iv_edit)
        ImageView iv_edit;
        @BindView(R.id.iv_share)
        ImageView iv_share;
        @BindView(R.id.iv_fav)
        ImageView iv_fav;
        @BindView(R.id.iv_copy)
        ImageView iv_copy;

        public SingleItemRowHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated against the RecyclerView, so the row keeps its own layout params from the XML
        // root.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_msglist, parent, false);

        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {

        try {
            // An index past the end throws here and is caught below, leaving the recycled row as
            // it was.
            mi = List.get(position);
            // Cleared first so a recycled row does not keep an earlier message if a later step
            // throws before the text is set.
            holder.tv_msg.setText("");

            // With isfav, the icon follows the item's own flag: filled when true, outline when
            // false.
            if (isfav) {
                if (mi.isIsfav())
                    holder.iv_fav.setImageResource(R.drawable.fav_black_fill);
                else {
                    if (!mi.isIsfav())
                        holder.iv_fav.setImageResource(R.drawable.unfav_black);
                }
            } else {
                holder.iv_fav.setImageResource(R.mipmap.fav_128_trans);
                holder.iv_fav.setColorFilter(ContextCompat.getColor(context, R.color.black));
            }

            // Row taps pass the bound position and the whole current list, so the callback can
            // read any item from it.
            holder.rl_base.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onItemClicked(position, MsgListAdapter.this.List);
                }
            });

            // Only the not-currently-clicked case is handled; otherwise visibility stays as the
            // recycled row had it.
            if (!mi.isIscurrentclick())
                holder.rl_base.setVisibility(View.VISIBLE);

            holder.tv_msg.setText(mi.getMsg());

            // The message is re-read from List at click time, using the position captured when the
            // row was bound.
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String msg = MsgListAdapter.this.List.get(position).getMsg();
                    Intent intent = new Intent(context, EditMsgActivity.class);
                    intent.putExtra("msg", msg);
                    context.startActivity(intent);
                }
            });

            holder.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String msg = MsgListAdapter.this.List.get(position).getMsg();
                    // Sends plain text through the system chooser, with the message as body and a
                    // fixed subject.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Quotes");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                    context.startActivity(Intent.createChooser(shareIntent, "Share.."));
                }
            });
            holder.iv_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onFav(position, MsgListAdapter.this.List);
                }
            });
            holder.iv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Replaces whatever the primary clip held with the message as plain text.
                    ClipData clip = ClipData.newPlainText("Quotes", MsgListAdapter.this.List.get(position).getMsg());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Message Copied", Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            // Any failure while binding is only logged; the row keeps the state set before it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return (null != List ? List.size() : 0);
    }

    /**
     * Implemented by the screen that owns the adapter; both methods get the adapter position and
     * the list it indexes.
     */
    public interface CatAdapterbigCallback {
        void onItemClicked(int position, ArrayList<ModelClass> List);

        void onFav(int position, ArrayList<ModelClass> List);

    }

    /**
     * Scales by the screen's horizontal dpi over the 160 dpi baseline and rounds. At xdpi 320, dp
     * 10 gives 10 * 2 = 20 pixels, and dp 0 always gives 0.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().xdpi;
        return Math.round((float) dp * (density / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Copies the given items into a new list, so later changes to the caller's list are not shown
     * until setitem runs again; a null argument throws.
     */
    public void setitem(ArrayList<ModelClass> List) {
        this.List = new ArrayList<ModelClass>();
        this.List.addAll(List);
        notifyDataSetChanged();
    }

    /**
     * Throws if the position is out of range. The full refresh rebinds every row, so click
     * handlers get positions matching the shortened list.
     */
    public void removeitem(int position) {
        MsgListAdapter.this.List.remove(position);
        notifyDataSetChanged();
    }

}
