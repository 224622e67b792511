/*
 * Robolectric tests for the message screens: the list, the pager, the editor and the screen that
 * shares a message rendered as a picture. Favourite messages live under two LocalData keys, msg
 * for ids and favmsg for the message objects, and the heart tests check that they change together.
 * The editor tests check the colour and font cycles and the emoji stamps, which can be dragged and
 * pinched. The picture captured by the editor's done button is then followed through share,
 * download and favourite on ShareMsgActivity.
 */
package com.ki.videostatus.ui_msg;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ki.videostatus.AppTest;
import com.ki.videostatus.R;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.new_page.MsgPagerList;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    private static MsgListActivity messages() {
        // setup() brings the activity to resumed, so rows are bound when a test looks them up.
        return Robolectric.buildActivity(MsgListActivity.class).setup().get();
    }

    private static View row(MsgListActivity list, int position, int id) {
        // Looks up a child view by id inside the message row at that position.
        return row(list.rv_msglsit, position).findViewById(id);
    }

    private static String stored(String key) {
        return LocalData.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first clip item. Fails with an exception if nothing has been
        // copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void listShowsHindiFirstAndActsOnEachMessage() {
        MsgListActivity list = messages();
        View first = row(list.rv_msglsit, 0);
        // The first row sits 8 dp from the left, converted to pixels and rounded. At density 1
        // that is 8 px.
        assertEquals(Math.round(8 * first.getResources().getDisplayMetrics().density), first.getLeft());
        // Hindi is the tab shown on opening, so row 3 shows al_hindi entry 3 until the English tab
        // is clicked.
        String hindi = list.al_hindi.get(3).getMsg();
        assertEquals(hindi, ((TextView) row(list, 3, R.id.tv_msg)).getText().toString());
        list.tv_english.performClick();
        String english = list.al_english.get(3).getMsg();
        assertEquals(english, ((TextView) row(list, 3, R.id.tv_msg)).getText().toString());

        row(list, 3, R.id.iv_copy).performClick();
        assertEquals(english, clip());
        assertEquals("Message Copied", ShadowToast.getTextOfLatestToast());

        row(list, 3, R.id.iv_share).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND intent in a chooser. The message is read from the wrapped
        // intent's EXTRA_TEXT.
        assertEquals(english, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        row(list, 3, R.id.iv_edit).performClick();
        assertEquals(english, next(list, EditMsgActivity.class).et_msg.getText().toString());

        row(list, 3, R.id.rl_base).performClick();
        MsgPagerList pager = next(list, MsgPagerList.class);
        // Tapping the row opens the pager at that row's position, 3.
        assertEquals(3, ((ViewPager) pager.findViewById(R.id.vp_qt)).getCurrentItem());
    }

    @Test
    public void heartsKeepIdsAndMessagesInStep() {
        MsgListActivity list = messages();
        // Hindi row 2 is stored as id 2, and English row 0 as id 25.
        row(list, 2, R.id.iv_fav).performClick();
        list.tv_english.performClick();
        row(list, 0, R.id.iv_fav).performClick();
        assertEquals("[2,25]", stored(LocalData.msg));
        // favmsg must hold the pos 2 message and then the pos 25 one, in the order the hearts were
        // tapped.
        assertTrue(stored(LocalData.favmsg).matches("\\[\\{[^]]*\"pos\":2,.*\\},\\{.*\"pos\":25,.*\\}\\]"));
        assertEquals(R.drawable.fav_black_fill, image((ImageView) row(list, 0, R.id.iv_fav)));

        list.tv_hindi.performClick();
        // Unfavouring Hindi row 2 must remove id 2 from msg and its object from favmsg, leaving
        // only 25 in each.
        row(list, 2, R.id.iv_fav).performClick();
        assertEquals("[25]", stored(LocalData.msg));
        assertFalse(stored(LocalData.favmsg).contains("\"pos\":2,"));
        assertEquals(R.drawable.unfav_black, image((ImageView) row(list, 2, R.id.iv_fav)));
    }

    @Test
    public void pagerMovesAndActsOnThePageShown() {
        MsgListActivity list = messages();
        row(list, 1, R.id.rl_base).performClick();
        MsgPagerList pager = next(list, MsgPagerList.class);
        ViewPager pages = pager.findViewById(R.id.vp_qt);
        ImageView fav = pager.findViewById(R.id.iv_fav);

        // Opened at position 1, one right tap shows page 2, so the heart acts on page 2's message.
        pager.findViewById(R.id.iv_right).performClick();
        assertEquals(2, pages.getCurrentItem());
        fav.performClick();
        assertEquals("[2]", stored(LocalData.msg));
        assertTrue(stored(LocalData.favmsg).contains("\"pos\":2,"));
        pager.findViewById(R.id.iv_left).performClick();
        // Moving left shows page 1, which is not a favourite. Moving back right shows page 2's
        // filled heart again.
        assertEquals(R.drawable.unfav_black, image(fav));
        pager.findViewById(R.id.iv_right).performClick();
        assertEquals(R.drawable.fav_black_fill, image(fav));
        fav.performClick();
        assertEquals("[]", stored(LocalData.msg));
        // The second tap on page 2 empties both keys to "[]".
        assertEquals("[]", stored(LocalData.favmsg));

        String shown = list.al_hindi.get(2).getMsg();
        View copy = pager.findViewById(R.id.iv_copy);
        // The copy tag starts at "1". After one copy, the copy, edit and share tags all read "0".
        assertEquals("1", copy.getTag());
        copy.performClick();
        assertEquals(shown, clip());
        for (int id : new int[]{R.id.iv_copy, R.id.iv_edit, R.id.iv_share}) {
            assertEquals("0", pager.findViewById(id).getTag());
        }
        pager.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(shown, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        pager.findViewById(R.id.iv_edit).performClick();
        assertEquals(shown, next(pager, EditMsgActivity.class).et_msg.getText().toString());
    }

    private static EditMsgActivity editor(String message) {
        // The text to edit is passed under the "msg" extra.
        return Robolectric.buildActivity(EditMsgActivity.class, new Intent().putExtra("msg", message)).setup().get();
    }

    private static String font(EditMsgActivity edit) {
        // The legacy typeface shadow records the font's asset path as the family name, so the
        // tests match its file suffix.
        return ((ShadowLegacyTypeface) Shadow.extract(edit.et_msg.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void colourAndFontButtonsCycleAndWrap() {
        EditMsgActivity edit = editor("Happy birthday");
        // Each tap moves to the next background colour. After c6 it wraps to c1, so seven taps
        // over six colours end on c2 again.
        int[] colours = {R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6, R.color.c1, R.color.c2};
        for (int colour : colours) {
            edit.iv_color.performClick();
            assertEquals(ContextCompat.getColor(edit, colour), ((ColorDrawable) edit.tv_bg.getBackground()).getColor());
        }
        // The fonts cycle in the same way, wrapping from Bold back to ExtraBold.
        String[] fonts = {"ExtraBold", "ExtraLight", "Light", "Medium", "Regular", "Bold", "ExtraBold"};
        for (String name : fonts) {
            edit.iv_font.performClick();
            assertTrue(font(edit), font(edit).endsWith("ArimaMadurai-" + name + ".ttf"));
        }
    }

    private static MotionEvent touch(int action, float... xy) {
        // xy holds x,y pairs, one pair per pointer. Pointer i gets id i, and an odd trailing value
        // is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
        }
        // Builds an event with both times 0, no meta or button state, precision 1, and device,
        // edge flags, source and flags all 0.
        return MotionEvent.obtain(0, 0, action, count, ids, points, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void emojiPickAddsAStampThatDragsAndPinches() {
        EditMsgActivity edit = editor("Happy birthday");
        int before = edit.rl_ss.getChildCount();
        edit.iv_emoji.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The emoji dialog's grid holds 80 entries. Picking one closes the dialog and adds one
        // stamp to rl_ss.
        assertEquals(80, grid.getAdapter().getItemCount());
        row(grid, 2).performClick();
        assertFalse(dialog.isShowing());

        assertEquals(before + 1, edit.rl_ss.getChildCount());
        ViewGroup stamp = (ViewGroup) edit.rl_ss.getChildAt(before);
        // The picked stamp's text is the code point 0x1F602 turned into a string.
        assertEquals(new String(Character.toChars(0x1F602)), ((TextView) stamp.getChildAt(0)).getText().toString());

        stamp.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // Dragging from (10,10) to (40,30) moves the stamp by (30, 20).
        stamp.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        assertEquals(30f, stamp.getTranslationX(), 0.01f);
        assertEquals(20f, stamp.getTranslationY(), 0.01f);
        // The second pointer goes down at x=140, 100 px from the first. Moving it to x=240 doubles
        // that spread to 200, so the scale becomes 200 / 100 = 2. The first pointer stays at
        // (40,30), so the translation stays at 30.
        stamp.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 30, 140, 30));
        stamp.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30, 240, 30));
        assertEquals(2f, stamp.getScaleX(), 0.01f);
        assertEquals(30f, stamp.getTranslationX(), 0.01f);
    }

    private static ShareMsgActivity picture() {
        // Goes from the editor's done button to the share screen, which gives a captured picture
        // to start from.
        EditMsgActivity edit = editor("Happy birthday");
        edit.iv_success.performClick();
        return next(edit, ShareMsgActivity.class);
    }

    @Test
    public void doneSendsThePictureToTheShareScreen() {
        EditMsgActivity edit = editor("Happy birthday");
        edit.iv_success.performClick();
        Intent intent = shadowOf(edit).peekNextStartedActivity();
        byte[] png = intent.getByteArrayExtra("img");
        // The picture is sent as PNG bytes under "img", with rl_ss's width. The share screen shows
        // it at rl_ss's height, so the whole layout is captured.
        assertEquals(edit.rl_ss.getWidth(), BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        ShareMsgActivity share = next(edit, ShareMsgActivity.class);
        assertEquals(edit.rl_ss.getHeight(), ((BitmapDrawable) share.iv_sv.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void sharePictureSendsSavesAndFavours() throws Exception {
        ShareMsgActivity share = picture();
        share.iv_share.performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ki.videostatus.provider", uri.getAuthority());
        // Sharing first writes the picture into Birthday Status/Sent and sends it through the
        // app's provider.
        assertTrue(uri.getPath().contains("/Birthday Status/Sent/IMG"));
        // After a share, the download tag reads "0".
        assertEquals("0", share.iv_download.getTag());

        share.iv_download.performClick();
        assertEquals("Image Saved In Birthday Status Folder", ShadowToast.getTextOfLatestToast());
        // Download writes exactly one file directly in Birthday Status. The Sent folder is left
        // out by isFile.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Birthday Status").listFiles(File::isFile);
        assertEquals(1, saved.length);
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()) != null);

        share.iv_fav.performClick();
        // Gson stores the picture bytes as a JSON number array under "img". The second tap empties
        // the list to "[]".
        waitFor(() -> stored(LocalData.favimgmsglist).contains("\"img\":["));
        assertEquals(R.mipmap.fav_128_trans, image(share.iv_fav));
        share.iv_fav.performClick();
        waitFor(() -> stored(LocalData.favimgmsglist).equals("[]"));
        assertEquals(R.mipmap.unfav_128_trans, image(share.iv_fav));
    }

    @Test
    public void refusedStorageIsAskedForAgainOnlyWhileTheUserMayBeAsked() {
        // Runs the shared refused-permission check on the share screen, with its own request code.
        refuseStorage(picture(), ShareMsgActivity.REQUEST_PERMISSION_KEY);
    }
}
