/*
 * Drives the video screens end to end against the local server from AppTest. The category screen
 * opens lists, VdoListActivity fetches a title and fills the static al_vdo, and VdoGridActivity
 * plays from that list, stores favourites in LocalData and downloads or shares the file. Before
 * each test the Top 10 videos and their pictures are written again, so files a test deletes come
 * back for the next one. Lists are awaited with waitFor because answers arrive from a background
 * thread, and each test reads al_vdo as left by its latest list.
 */
package com.ki.videostatus.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ki.videostatus.AppTest;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.helper.LocalData;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideosTest extends AppTest {
    /**
     * The rows are expected in this a, b, c order, and the player header shows these names
     * unchanged.
     */
    private static final String[] TOP10 = {"a cake", "b candles", "c party"};

    @Before
    public void serveVideos() throws Exception {
        for (String title : TOP10) {
            serve("videos/Top 10/" + title + ".mp4", 0);
            // Each Top 10 video gets a red 2x2 picture of the same name; the one All video gets
            // none.
            serve("videos/Top 10/" + title + ".png", Color.RED);
        }
        serve("videos/All/d wishes.mp4", 0);
        // Granting storage up front keeps download and share off the permission-request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    private static VdoListActivity list(String title) throws InterruptedException {
        VdoListActivity list = Robolectric.buildActivity(VdoListActivity.class, new Intent().putExtra("title", title)).setup().get();
        // The progress bar going away marks that the server's answer has been handled.
        waitFor(() -> list.progressBar.getVisibility() == View.GONE);
        for (ModelClass video : VdoListActivity.al_vdo) {
            // Gives each fetched url a 3000 ms media entry so the shadow media player can prepare
            // and play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getUrl()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        return list;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps a row of the list and starts the player that it asks for. */
    private static ActivityController<VdoGridActivity> player(VdoListActivity list, int position) {
        row(list.rv_vdolist, position).findViewById(R.id.iv_vdo).performClick();
        ActivityController<VdoGridActivity> player = started(list, VdoGridActivity.class);
        // idle runs the player's posted start-up work before the test inspects it.
        idle();
        return player;
    }

    private static VdoGridActivity play(VdoListActivity list, int position) {
        return player(list, position).get();
    }

    /** How many of the player's position updates wait in the main looper. */
    private static int updatesQueued() {
        StringBuilder queue = new StringBuilder();
        Looper.getMainLooper().dump(line -> queue.append(line).append('\n'), "");
        // Counts the dumped messages whose callback is FavVdoGridActivity's first anonymous class.
        // The -1 limit keeps trailing empty pieces, so two matches split into three pieces and
        // give 2.
        return queue.toString().split("callback=" + FavVdoGridActivity.class.getName() + "\\$1 ", -1).length - 1;
    }

    @Test
    public void categoriesOpenTheirLists() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.iv_vdo.performClick();
        VdoCatActivity categories = next(home, VdoCatActivity.class);
        categories.iv_top10.performClick();
        categories.iv_daily.performClick();
        categories.iv_all.performClick();
        for (String title : new String[]{"All", "Daily", "Top 10"}) {
            // Each call returns the newest started intent, so the order read is the reverse of the
            // clicks.
            Intent intent = shadowOf(categories).getNextStartedActivity();
            assertEquals(VdoListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(title, intent.getStringExtra("title"));
        }
    }

    @Test
    public void listShowsTheServersVideosCapitalised() throws Exception {
        VdoListActivity list = list("Top 10");
        assertEquals("Top 10", list.tv_header.getText().toString());
        assertEquals(3, list.rv_vdolist.getAdapter().getItemCount());
        // Rows show the title with its first letter capitalised.
        assertEquals("A cake", title(row(list.rv_vdolist, 0)));
        assertEquals("C party", title(row(list.rv_vdolist, 2)));
    }

    @Test
    public void unknownTitleToastsTheServersMessage() throws Exception {
        list("Birthday Songs");
        // On an unknown title, the server's answer text reaches the user as a toast.
        assertEquals("No videos for the title Birthday Songs", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyShowsOneLaterEntryAndKeepsItAllDay() throws Exception {
        list("Daily");
        assertEquals(1, VdoListActivity.al_vdo.size());
        String pick = VdoListActivity.al_vdo.get(0).getTitle();
        // With three videos, the daily pick is not the first one.
        assertNotEquals(TOP10[0], pick);
        // The day of the pick is stored under LocalData.date in dd/MM/yyyy form.
        assertEquals(VdoListActivity.getDate(System.currentTimeMillis(), "dd/MM/yyyy"),
                LocalData.getString(RuntimeEnvironment.getApplication(), LocalData.date, ""));
        // Five more visits on the same day must all return the same pick.
        for (int visit = 0; visit < 5; visit++) {
            list("Daily");
            assertEquals(pick, VdoListActivity.al_vdo.get(0).getTitle());
        }
    }

    @Test
    public void dailyOfASingleVideoShowsIt() throws Exception {
        // Leaving only a cake in Top 10 shows that Daily is drawn from that folder and falls back
        // to the single video.
        for (String title : new String[]{TOP10[1], TOP10[2]}) {
            new File(served(), "videos/Top 10/" + title + ".mp4").delete();
        }
        list("Daily");
        assertEquals(1, VdoListActivity.al_vdo.size());
        assertEquals(TOP10[0], VdoListActivity.al_vdo.get(0).getTitle());
    }

    @Test
    public void dailyPlayerHidesNextPreviousAndRelated() throws Exception {
        VdoGridActivity player = play(list("Daily"), 0);
        assertEquals(VdoListActivity.al_vdo.get(0).getTitle(), player.tv_header.getText().toString());
        for (int id : new int[]{R.id.iv_next, R.id.iv_previous, R.id.tv_related}) {
            assertEquals(View.GONE, player.findViewById(id).getVisibility());
        }
    }

    @Test
    public void playerPlaysPausesWrapsAndReplays() throws Exception {
        ActivityController<VdoGridActivity> screen = player(list("Top 10"), 1);
        VdoGridActivity player = screen.get();
        assertEquals("b candles", player.tv_header.getText().toString());
        assertTrue(player.bvp.isPlaying());
        // The related grid lists the other two of the three videos.
        assertEquals(2, player.rv_vdogrid.getAdapter().getItemCount());

        player.iv_playpause.performClick();
        assertTrue(!player.bvp.isPlaying());
        assertEquals(R.drawable.play_92, image(player.iv_playpause));
        player.iv_playpause.performClick();
        assertTrue(player.bvp.isPlaying());
        assertEquals(R.drawable.pause_92, image(player.iv_playpause));

        // Four seconds passes the 3 s media length, so the total reads 0:3 and the completion
        // panel shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("0:3", player.tv_total.getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_complete).getVisibility());
        player.iv_reload.performClick();
        idle();
        assertTrue(player.bvp.isPlaying());
        assertEquals(View.GONE, player.findViewById(R.id.ll_complete).getVisibility());

        // From b candles, next goes to c party and then wraps to a cake; previous wraps back to c
        // party, then reaches b candles.
        String[] order = {"c party", "a cake", "c party", "b candles"};
        int[] buttons = {R.id.iv_next, R.id.iv_next, R.id.iv_previous, R.id.iv_previous};
        for (int i = 0; i < order.length; i++) {
            player.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(order[i], player.tv_header.getText().toString());
            assertTrue(player.bvp.isPlaying());
        }
        // However many switches happened, exactly one position update waits, and destroying the
        // screen removes it.
        assertEquals(1, updatesQueued());
        screen.pause().stop().destroy();
        assertEquals(0, updatesQueued());
    }

    @Test
    public void heartStoresAndRemovesTheVideo() throws Exception {
        VdoGridActivity player = play(list("Top 10"), 2);
        player.iv_fav.performClick();
        String stored = LocalData.getString(player, LocalData.vdo, "");
        // Favourites are stored as JSON, so the title appears as a quoted field.
        assertTrue(stored.contains("\"title\":\"c party\""));
        assertEquals(R.drawable.fav_black_fill, image(player.iv_fav));
        player.iv_fav.performClick();
        // Removing the only favourite leaves an empty JSON array.
        assertEquals("[]", LocalData.getString(player, LocalData.vdo, ""));
        assertEquals(R.drawable.unfav_black, image(player.iv_fav));
    }

    @Test
    public void downloadSavesAndSharesSendTheFile() throws Exception {
        VdoGridActivity player = play(list("Top 10"), 0);
        player.iv_download.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Video Saved In Birthday Status Folder", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStorageDirectory(), "Birthday Status/a cake.mp4");
        // The saved bytes equal what serve wrote for that path, so the file came from the server.
        assertEquals("video videos/Top 10/a cake.mp4", new String(Files.readAllBytes(saved.toPath())));

        player.iv_share.performClick();
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String sent = share.getParcelableExtra(Intent.EXTRA_STREAM).toString();
        // The shared stream is a content URI of the app's provider, with the space in the file
        // name encoded as %20.
        assertTrue(sent.startsWith("content://com.ki.videostatus.provider/") && sent.endsWith("a%20cake.mp4"));

        player.iv_wtsap.performClick();
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent whatsapp = shadowOf(player).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertTrue(whatsapp.getParcelableExtra(Intent.EXTRA_STREAM).toString()
                .startsWith("content://com.ki.videostatus.provider/"));

        // The toast is reset so waitFor sees only the new one.
        ShadowToast.reset();
        // With activity checking on, starting an intent that no installed app handles fails, as it
        // does for Instagram here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        player.iv_insta.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Can Not Find !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoThatCannotBeFetchedIsNeitherSavedNorSent() throws Exception {
        VdoGridActivity player = play(list("Top 10"), 0);
        // Deleting the file after the player opened makes the fetch fail at download time.
        new File(served(), "videos/Top 10/" + TOP10[0] + ".mp4").delete();
        player.iv_download.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error occured. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Birthday Status/a cake.mp4").exists());

        ShadowToast.reset();
        player.iv_wtsap.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error occured. Please try again later.", ShadowToast.getTextOfLatestToast());
        // The failed fetch starts no WhatsApp intent.
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
