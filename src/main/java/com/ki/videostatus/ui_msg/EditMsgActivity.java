/*
 * Lets the user edit a message card, then captures the card as a PNG and hands it to
 * ShareMsgActivity. onCreate binds the views, loads a banner ad, fills the text box from the "msg"
 * extra and wires the buttons. The font and colour buttons step the counters ctr and ctrcolor,
 * which setfont and setcolor read, apply and wrap. The emoji button adds draggable glyph groups to
 * rl_ss. The confirm button snapshots rl_ss into PNG bytes and starts ShareMsgActivity with those
 * bytes and quoteIndex.
 */
package com.ki.videostatus.ui_msg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ki.videostatus.Dialog.EmojiDialog;
import com.ki.videostatus.R;
import com.ki.videostatus.collageviews.MultiTouchListener;

import java.io.ByteArrayOutputStream;
import java.util.Random;

public class EditMsgActivity extends AppCompatActivity {

    @BindView(R.id.iv_color)
    ImageView iv_color;

    @BindView(R.id.iv_font)
    ImageView iv_font;
    @BindView(R.id.iv_emoji)
    ImageView iv_emoji;
    @BindView(R.id.et_msg)
    EditText et_msg;
    @BindView(R.id.iv_success)
    ImageView iv_success;
    @BindView(R.id.tv_bg)
    TextView tv_bg;
    /**
     * Text from the "msg" extra; if the extra is missing it is null, and setText then shows an
     * empty box.
     */
    String msg = "";
    @BindView(R.id.tv_header)
    TextView tv_header;
    /**
     * Shown in the header as "Quotes <n>" and sent to ShareMsgActivity as the "pos" extra.
     */
    int quoteIndex = 0;
    @BindView(R.id.rl_ss)
    RelativeLayout rl_ss;
    /**
     * Font counter read by setfont; it starts at 1 and each tap increments it first, so the first
     * tap selects case 2 (ExtraBold).
     */
    int ctr = 1;
    AdView mAdView;
    AdRequest adRequest;
    /**
     * Colour counter read by setcolor; it starts at 0, so the first tap makes it 1 and selects
     * colour c2.
     */
    int ctrcolor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_msg);
        // Must follow setContentView and come before any bound field is used, because it fills
        // those fields from the inflated layout.
        ButterKnife.bind(this);
        // Called after setContentView because loadadvert looks up the adView in the layout.
        loadadvert();
        msg = getIntent().getStringExtra("msg");
        et_msg.setText(msg);
        tv_header.setText("Quotes "+quoteIndex);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        iv_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Random rnd = new Random();
                // Builds an opaque colour: alpha is fixed at 255 and each RGB channel is random in
                // 0..255.
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                tv_bg.setBackgroundColor(color);
                ctrcolor++;
                // setcolor then sets the palette colour for the new counter value, so the
                // background steps c2, c3, c4, c5, c6, c1 and then repeats.
                setcolor();
            }
        });
        iv_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctr++;
                // Fonts cycle ExtraBold, ExtraLight, Light, Medium, Regular, Bold; the layout's
                // font stays until the first tap.
                setfont();
            }
        });
        iv_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  new EmojiDialog(EditMsgActivity.this, new EmojiDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogImageRunClick(int code, String tag) {
                        RelativeLayout mainLayout = new RelativeLayout(EditMsgActivity.this);
                        // The group is wrap-content and centred in rl_ss, so each new emoji group
                        // appears in the middle.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mainLayout.setLayoutParams(params);

                        // The ten TextViews have no layout rules, so they sit in the same spot and
                        // draw the same glyph on top of each other.
                        for (int i = 0; i < 10; i++) {
                            TextView text = new TextView(EditMsgActivity.this);
                            // The float overload of setTextSize uses sp units.
                            text.setTextSize(60);
                            text.setText(getEmojiByUnicode(code));
                            mainLayout.addView(text);
                        }
                        // The group goes inside rl_ss, so it is part of the snapshot the confirm
                        // button takes.
                        rl_ss.addView(mainLayout);
                        mainLayout.setOnTouchListener(new MultiTouchListener());
                    }
                }, "").show();

            }
        });
        iv_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                  // Hides the cursor so it is not drawn into the snapshot, and shows it again once
                  // the bytes are taken.
                  et_msg.setCursorVisible(false);
                // Drops any old cache before rebuilding, so the bitmap reflects the current text,
                // colour and emoji.
                rl_ss.destroyDrawingCache();
                rl_ss.buildDrawingCache();
                 Bitmap bm = rl_ss.getDrawingCache();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect.
                bm.compress(Bitmap.CompressFormat.PNG,100,bos);
                byte byteArray[] = bos.toByteArray();
                  et_msg.setCursorVisible(true);
                Intent in = new Intent(EditMsgActivity.this, ShareMsgActivity.class);
                // The whole image travels as a byte array inside the Intent; ShareMsgActivity
                // decodes it from "img".
                in.putExtra("img",byteArray);
                in.putExtra("pos",quoteIndex);
                startActivity(in);
            }
        });
    }

    /**
     * Loads the font for the current ctr from assets; case 6 resets ctr to 0, so the next
     * increment lands on 1 (Bold). Values outside 1..6 change nothing.
     */
    public void setfont()
    {
        if(ctr==1)
        {
            Typeface font = Typeface.createFromAsset(getAssets(), "ArimaMadurai-Bold.ttf");
            et_msg.setTypeface(font);
        }
        else if(ctr==2)
        {
            Typeface font = Typeface.createFromAsset(getAssets(), "ArimaMadurai-ExtraBold.ttf");
            et_msg.setTypeface(font);
        }
        else if(ctr==3)
        {
            Typeface font = Typeface.createFromAsset(getAssets(), "ArimaMadurai-ExtraLight.ttf");
            et_msg.setTypeface(font);
        }
        else if(ctr==4)
        {
            Typeface font = Typeface.createFromAsset(getAssets(), "ArimaMadurai-Light.ttf");
            et_msg.setTypeface(font);
        }
        else if(ctr==5)
        {
            Typeface font = Typeface.createFromAsset(getAssets(), "ArimaMadurai-Medium.ttf");
            et_msg.setTypeface(font);
        }
        else if(ctr==6)
        {
            ctr=0;
            Typeface font = Typeface.createFromAsset(getAssets(), "ArimaMadurai-Regular.ttf");
            et_msg.setTypeface(font);
        }
    }
    /**
     * Same scheme as setfont: ctrcolor 1..5 select c2..c6, and 6 selects c1 and resets the counter
     * to 0.
     */
    public void setcolor()
    {
        if(ctrcolor==1)
        {
            tv_bg.setBackgroundColor(ContextCompat.getColor(EditMsgActivity.this,R.color.c2));
        }
        else if(ctrcolor==2)
        {
            tv_bg.setBackgroundColor(ContextCompat.getColor(EditMsgActivity.this,R.color.c3));
        }
        else if(ctrcolor==3)
        {
            tv_bg.setBackgroundColor(ContextCompat.getColor(EditMsgActivity.this,R.color.c4));
        }
        else if(ctrcolor==4)
        {
            tv_bg.setBackgroundColor(ContextCompat.getColor(EditMsgActivity.this,R.color.c5));
        }
        else if(ctrcolor==5)
        {
            tv_bg.setBackgroundColor(ContextCompat.getColor(EditMsgActivity.this,R.color.c6));
        }
        else if(ctrcolor==6)
        {
            ctrcolor=0;
            tv_bg.setBackgroundColor(ContextCompat.getColor(EditMsgActivity.this,R.color.c1));
        }
    }

    /**
     * Turns a Unicode code point into a String; code points above 0xFFFF become a two-char
     * surrogate pair, and invalid values make Character.toChars throw.
     */
    public String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    /**
     * Initialises Mobile Ads with the id held in the MobileAds string resource, then loads a
     * default request into the layout's adView.
     */
    public void loadadvert()
    {
        MobileAds.initialize(EditMsgActivity.this,getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Scales so the longer side equals maxSize and the ratio is kept; for example, 400x200 with
     * maxSize 100 gives ratio 2, so the result is 100x50. A square image takes the else branch and
     * becomes maxSize on each side.
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {

        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        float bitmapRatio = (float)bWidth / (float) bHeight;
        if (bitmapRatio > 1) {
            bWidth = maxSize;
            bHeight = (int) (bWidth / bitmapRatio);
        } else {
            bHeight = maxSize;
            bWidth = (int) (bHeight * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(bitmap, bWidth, bHeight, true);
    }
    /**
     * If either bound is zero or negative, the image is returned unchanged. Otherwise a wide box
     * fixes height and derives width: 200x400 into 300x200 gives 100x200. A box that is not wide
     * fixes width: 400x200 into 200x300 gives 200x100.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();

            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > 1) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }
}
