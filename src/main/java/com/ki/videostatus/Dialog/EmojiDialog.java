/*
 * Fills a list with one item per code point from 0x1F600 to 0x1F64F, 80 in all, and shows them in
 * a six-column RecyclerView that is the whole content of the dialog. On a tap it passes the picked
 * code point and the caller's tag to the listener, then dismisses the dialog.
 */
package com.ki.videostatus.Dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ki.videostatus.Adapter.Emojiadapter;
import com.ki.videostatus.Rest.ModelClass;

import java.util.ArrayList;

/**
 * A grid of the emoticons U+1F600 to U+1F64F; a tap hands the code point to the listener and
 * closes the dialog.
 */
public class EmojiDialog extends Dialog {

    public interface OnDialogClickListener {
        void onDialogImageRunClick(int code, String tag);
    }

    public EmojiDialog(Activity activity, final OnDialogClickListener listener, final String tag) {
        super(activity);
        final ArrayList<ModelClass> emojis = new ArrayList<>();
        for (int code = 0x1F600; code <= 0x1F64F; code++) {
            emojis.add(new ModelClass(code));
        }
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 6));
        grid.setAdapter(new Emojiadapter(activity, emojis, new Emojiadapter.CatAdapterbigCallback() {
            @Override
            public void onItemClicked(int i) {
                // i indexes the same emojis list that was handed to the adapter, so i = 0 gives
                // 0x1F600 and i = 79 gives 0x1F64F.
                listener.onDialogImageRunClick(emojis.get(i).getEmoji(), tag);
                dismiss();
            }
        }));
        setContentView(grid);
    }
}
