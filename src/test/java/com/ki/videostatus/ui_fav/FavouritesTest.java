/*
 * Robolectric tests that drive the favourites screen through its four tabs: videos, messages,
 * images and pictures made from messages. Each test first writes a JSON list of ModelClass items
 * under one LocalData key. It then builds FavActivity, clicks a tab and row buttons, and checks
 * what is stored afterwards, the adapter counts, the activity started next and any toast. The
 * @Before step registers local media under FILES and grants storage permissions, so the play,
 * download and share paths can run without a permission prompt.
 */
package com.ki.videostatus.ui_fav;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ki.videostatus.AppTest;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.new_page.ImgPagerActivity;
import com.ki.videostatus.new_page.MsgPagerList;
import com.ki.videostatus.ui.FavVdoGridActivity;
import com.ki.videostatus.ui.HomeActivity;
import com.ki.videostatus.ui_msg.ShareMsgActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends AppTest {
    /**
     * Base URL shared by video(), the image items and the media info registered in serveAndGrant,
     * so the URLs a test stores are the same ones the player and downloader request.
     */
    private static final String FILES = "http://127.0.0.1:8080/files/";

    @Before
    public void serveAndGrant() throws Exception {
        // Titles contain spaces, so the media info is keyed by the Uri.encode form that video()
        // also builds. A mismatch would leave the shadow media player without a data source for
        // that URL.
        for (String title : new String[]{"d wishes", "e song", "f balloons"}) {
            serve("videos/All/" + title + ".mp4", 0);
            // MediaInfo(3000, 0) gives each clip a 3000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILES + "videos/All/" + Uri.encode(title) + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        serve("images/english/e0.png", Color.RED);
        serve("images/english/e1.png", Color.GREEN);
        // Without both grants the download and share clicks would stop at a permission request
        // instead of writing files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    /**
     * Gson writes the items as one JSON array string, and the assertions later search that string
     * with contains and split.
     */
    private static void store(String key, ModelClass... items) {
        LocalData.setString(RuntimeEnvironment.getApplication(), key, new Gson().toJson(Arrays.asList(items)));
    }

    /**
     * Returns an empty string when nothing is stored under the key.
     */
    private static String stored(String key) {
        return LocalData.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    /**
     * The third field is left empty for videos. The URL is built exactly as in serveAndGrant, so
     * the registered media matches it.
     */
    private static ModelClass video(String title) {
        return new ModelClass(title, FILES + "videos/All/" + Uri.encode(title) + ".mp4", "");
    }

    /**
     * setup() takes the activity through create, start and resume, so the list is bound before the
     * first row lookup.
     */
    private static FavActivity favourites() {
        return Robolectric.buildActivity(FavActivity.class).setup().get();
    }

    /**
     * Finds a child view by id inside the item at the given adapter position of the shared
     * rv_vdogrid, which every tab reuses.
     */
    private static View row(FavActivity fav, int position, int id) {
        return row(fav.rv_vdogrid, position).findViewById(id);
    }

    /**
     * The player's header text is how the tests tell which favourite is playing.
     */
    private static String header(FavVdoGridActivity player) {
        return ((TextView) player.findViewById(R.id.tv_header)).getText().toString();
    }

    @Test
    public void tileOpensTheVideoTabAndEmptyTabsSayNoData() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_fav).performClick();
        FavActivity fav = next(home, FavActivity.class);
        // A 0 means no click, so the first pass checks the video tab that is shown on opening. The
        // last two tabs both expect the noimg text.
        int[] tabs = {0, R.id.iv_msg, R.id.iv_img, R.id.iv_msg_img};
        int[] texts = {R.string.novdo, R.string.nomsg, R.string.noimg, R.string.noimg};
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != 0) {
                fav.findViewById(tabs[i]).performClick();
            }
            // Loading is asynchronous, so the empty-state views are checked only after the
            // progress layout is gone.
            waitFor(() -> fav.rl_pb.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, fav.tv_nodata.getVisibility());
            assertEquals(View.GONE, fav.rv_vdogrid.getVisibility());
            assertEquals(fav.getString(texts[i]), fav.tv_nodata.getText().toString());
        }
    }

    @Test
    public void videoTabDeletesAndPlaysAmongTheFavourites() throws Exception {
        store(LocalData.vdo, video("d wishes"), video("e song"), video("f balloons"));
        FavActivity fav = favourites();
        // Deleting row 0 must drop "d wishes" from storage and from the adapter, leaving 2 rows.
        row(fav, 0, R.id.iv_delete).performClick();
        assertFalse(stored(LocalData.vdo).contains("d wishes"));
        assertEquals(2, fav.rv_vdogrid.getAdapter().getItemCount());

        row(fav, 0, R.id.iv_vdo).performClick();
        FavVdoGridActivity player = next(fav, FavVdoGridActivity.class);
        // Lets posted work run so the header is set before it is read.
        idle();
        assertEquals("e song", header(player));
        // The player steps only through the two remaining favourites, e song then f balloons, and
        // then wraps back to e song.
        player.findViewById(R.id.iv_next).performClick();
        assertEquals("f balloons", header(player));
        player.findViewById(R.id.iv_next).performClick();
        assertEquals("e song", header(player));

        player.findViewById(R.id.iv_download).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Video Saved In Birthday Status Folder", ShadowToast.getTextOfLatestToast());
        // The download is written under external storage as Birthday Status/<title>.mp4.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Birthday Status/e song.mp4").isFile());
        player.findViewById(R.id.iv_share).performClick();
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(player).getNextStartedActivity().getAction());
    }

    @Test
    public void messageTabHeartRemovesIdAndMessageTogether() {
        // favmsg holds the message objects, and msg holds the bare ids that are set to match them.
        store(LocalData.favmsg, new ModelClass(2, "two", true, true), new ModelClass(25, "twenty-five", true, false));
        LocalData.setString(RuntimeEnvironment.getApplication(), LocalData.msg, "[2,25]");
        FavActivity fav = favourites();
        fav.iv_msg.performClick();
        row(fav, 0, R.id.iv_fav).performClick();
        // One heart tap must remove id 2 from msg and its message from favmsg, keeping the two
        // keys in step.
        assertEquals("[25]", stored(LocalData.msg));
        assertFalse(stored(LocalData.favmsg).contains("two"));

        // Row 0 is now message 25. The pager opens on page 0 of the favourites, with a filled
        // heart because that message is still a favourite.
        row(fav, 0, R.id.rl_base).performClick();
        MsgPagerList pager = next(fav, MsgPagerList.class);
        assertEquals(0, ((ViewPager) pager.findViewById(R.id.vp_qt)).getCurrentItem());
        assertEquals(R.drawable.fav_black_fill, image(pager.findViewById(R.id.iv_fav)));
    }

    @Test
    public void imageTabSharesDownloadsRemovesAndOpens() throws Exception {
        store(LocalData.favimglist, new ModelClass(0, FILES + "images/english/e0.png", "e0.png"),
                new ModelClass(1, FILES + "images/english/e1.png", "e1.png"));
        FavActivity fav = favourites();
        fav.iv_img.performClick();
        row(fav, 0, R.id.iv_share).performClick();
        waitFor(() -> shadowOf(fav).peekNextStartedActivity() != null);
        Intent send = shadowOf(fav).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Sharing first writes the picture under a Sent folder with an IMG name, then sends that
        // file as EXTRA_STREAM.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().contains("/Sent/IMG"));
        row(fav, 1, R.id.iv_down).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image Saved In Birthday Status Folder", ShadowToast.getTextOfLatestToast());

        row(fav, 0, R.id.iv_fav).performClick();
        assertFalse(stored(LocalData.favimglist).contains("e0.png"));
        // After e0 is removed, row 0 is e1. The pager holds only the 1 remaining favourite, not
        // every image.
        row(fav, 0, R.id.iv_img).performClick();
        ImgPagerActivity pager = next(fav, ImgPagerActivity.class);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.vp_qt)).getAdapter().getCount());
        assertEquals(R.drawable.fav_black_fill, image(pager.findViewById(R.id.iv_fav)));
    }

    /**
     * Encodes a 2x2 single-colour bitmap as PNG bytes. The quality value has no effect for PNG.
     * The bytes go into ModelClass the way a captured message picture is stored.
     */
    private static byte[] png(int colour) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(new int[]{colour, colour, colour, colour}, 2, 2, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void pictureTabDeletesAndOpensTheFavouredPicture() throws Exception {
        store(LocalData.favimgmsglist, new ModelClass(0, null, png(Color.RED)), new ModelClass(1, null, png(Color.BLUE)));
        FavActivity fav = favourites();
        fav.iv_msg_img.performClick();
        waitFor(() -> fav.rl_pb.getVisibility() == View.GONE);
        // The picture tab lays the shared grid out in 3 columns.
        assertEquals(3, ((GridLayoutManager) fav.rv_vdogrid.getLayoutManager()).getSpanCount());
        row(fav, 0, R.id.iv_delete).performClick();
        // Counts the "img" keys: one occurrence splits the string into 2 parts, so 2 - 1 = 1
        // picture is left after the delete.
        assertEquals(1, stored(LocalData.favimgmsglist).split("\"img\"").length - 1);

        row(fav, 0, R.id.iv_img).performClick();
        ShareMsgActivity picture = next(fav, ShareMsgActivity.class);
        ImageView heart = picture.findViewById(R.id.iv_fav);
        // The picture opened from favourites starts with the favourite icon. One tap empties the
        // list to "[]" and switches to the unfavourite icon.
        assertEquals(R.mipmap.fav_128_trans, image(heart));
        heart.performClick();
        waitFor(() -> stored(LocalData.favimgmsglist).equals("[]"));
        assertEquals(R.mipmap.unfav_128_trans, image(heart));
    }
}
