/*
 * Robolectric tests for the image grid and the image pager. Each served image is one solid colour
 * (red, green and blue for English; yellow and cyan for Hindi), so a file the app saves can be
 * matched to its source by reading one pixel. The tests cover loading each language tab, marking
 * favourites, downloading and sharing, a failed fetch, a refused storage permission, and paging.
 * Paging covers moving between pages, toggling the heart and acting on the page shown.
 */
package com.ki.videostatus.ui_img;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ki.videostatus.AppTest;
import com.ki.videostatus.R;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.new_page.ImgPagerActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest extends AppTest {
    /**
     * Index i is the colour served as english/e<i>.png, and it is compared with the pixel of each
     * saved file.
     */
    private static final int[] ENGLISH = {Color.RED, Color.GREEN, Color.BLUE};

    @Before
    public void serveImages() throws Exception {
        for (int i = 0; i < ENGLISH.length; i++) {
            serve("images/english/e" + i + ".png", ENGLISH[i]);
        }
        serve("images/hindi/h0.png", Color.YELLOW);
        serve("images/hindi/h1.png", Color.CYAN);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    private static ImgGridActivity grid() throws InterruptedException {
        ImgGridActivity grid = Robolectric.buildActivity(ImgGridActivity.class).setup().get();
        // Returns only after the first list request has finished and the progress bar is hidden.
        waitFor(() -> grid.progressBar.getVisibility() == View.GONE);
        return grid;
    }

    private static View row(ImgGridActivity grid, int position, int id) {
        // Looks up a child view by id inside the grid item at that position.
        return row(grid.rv_imglsit, position).findViewById(id);
    }

    /** The picture that the app last wrote under a folder of its own, decoded. */
    private static int savedColour(String folder) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // Regular files only, so the Sent subfolder is skipped. The newest file by modification
        // time wins, and get() throws if the folder holds no file.
        File newest = Files.list(dir.toPath()).map(p -> p.toFile()).filter(File::isFile)
                .max((a, b) -> Long.compare(a.lastModified(), b.lastModified())).get();
        // Saved names are IMG, eight digits, an underscore, six digits, then .png.
        assertTrue(newest.getName().matches("IMG\\d{8}_\\d{6}\\.png"));
        // The image is one colour, so the top-left pixel identifies it.
        return BitmapFactory.decodeFile(newest.getPath()).getPixel(0, 0);
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        // Starting an activity can follow a background fetch, so this polls before taking and
        // consuming the intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String sentFile(Intent send) throws Exception {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI from the app's provider authority, not a file path. The
        // path is returned so callers can check the folder.
        assertEquals("content", uri.getScheme());
        assertEquals("com.ki.videostatus.provider", uri.getAuthority());
        return uri.getPath();
    }

    @Test
    public void gridMarksFavouritesByNameAndKeepsEachTab() throws Exception {
        // The stored favourite has a different URL and an upper-case name, yet row 1 (e1.png) must
        // show as a favourite. The match therefore depends on the name only, ignoring case.
        LocalData.setString(RuntimeEnvironment.getApplication(), LocalData.favimglist,
                "[{\"image_url\":\"elsewhere\",\"image_name\":\"E1.PNG\"}]");
        ImgGridActivity grid = grid();
        assertEquals(3, grid.imgListAdapter.getItemCount());
        assertEquals(R.mipmap.unfav_128_trans, image((ImageView) row(grid, 0, R.id.iv_fav)));
        assertEquals(R.mipmap.fav_128_trans, image((ImageView) row(grid, 1, R.id.iv_fav)));

        grid.tv_hindi.performClick();
        // Only the first Hindi load is waited for. The later switches assert at once, so each
        // tab's list must be kept rather than fetched again.
        waitFor(() -> grid.imgListAdapter.getItemCount() == 2);
        grid.tv_english.performClick();
        assertEquals(3, grid.imgListAdapter.getItemCount());
        grid.tv_hindi.performClick();
        assertEquals("the kept list, with no new request", 2, grid.imgListAdapter.getItemCount());
    }

    @Test
    public void failedRequestToastsTheServersMessage() throws Exception {
        ImgGridActivity grid = grid();
        // Removing the Hindi folder after the English list has loaded makes the Hindi request
        // fail.
        for (File file : new File(served(), "images/hindi").listFiles()) {
            file.delete();
        }
        new File(served(), "images/hindi").delete();
        grid.tv_hindi.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No images for the category hindi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heartAddsAndRemovesTheImage() throws Exception {
        ImgGridActivity grid = grid();
        row(grid, 2, R.id.iv_fav).performClick();
        assertTrue(LocalData.getString(grid, LocalData.favimglist, "").contains("\"image_name\":\"e2.png\""));
        assertEquals(R.mipmap.fav_128_trans, image((ImageView) row(grid, 2, R.id.iv_fav)));
        row(grid, 2, R.id.iv_fav).performClick();
        assertEquals("[]", LocalData.getString(grid, LocalData.favimglist, ""));
        assertEquals(R.mipmap.unfav_128_trans, image((ImageView) row(grid, 2, R.id.iv_fav)));
    }

    @Test
    public void downloadSavesAndShareSendsThePicture() throws Exception {
        ImgGridActivity grid = grid();
        // Row 1 is green, and the newest file in Birthday Status must be that colour.
        row(grid, 1, R.id.iv_down).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image Saved In Birthday Status Folder", ShadowToast.getTextOfLatestToast());
        assertEquals(ENGLISH[1], savedColour("Birthday Status"));

        row(grid, 2, R.id.iv_share).performClick();
        // Sharing writes into Birthday Status/Sent, so the shared picture's colour is read from
        // there.
        assertTrue(sentFile(waitForStart(grid)).contains("/Birthday Status/Sent/IMG"));
        assertEquals(ENGLISH[2], savedColour("Birthday Status/Sent"));
    }

    @Test
    public void aPictureThatCannotBeFetchedIsNeitherSavedNorSent() throws Exception {
        ImgGridActivity grid = grid();
        // The share creates Birthday Status/Sent and so its parent as well. listFiles below then
        // returns an array, and isFile leaves out the Sent folder.
        row(grid, 0, R.id.iv_share).performClick();
        waitForStart(grid);
        // With e1.png gone, the download must fail with the error toast and write no file.
        new File(served(), "images/english/e1.png").delete();
        row(grid, 1, R.id.iv_down).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error occured. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "Birthday Status").listFiles(File::isFile).length);
    }

    @Test
    public void refusedStorageIsAskedForAgainOnlyWhileTheUserMayBeAsked() throws Exception {
        refuseStorage(grid(), ImgGridActivity.REQUEST_PERMISSION_KEY);
    }

    @Test
    public void pagerOpensAtTheTappedImageMovesAndActs() throws Exception {
        ImgGridActivity grid = grid();
        row(grid, 1, R.id.iv_img).performClick();
        ImgPagerActivity pager = next(grid, ImgPagerActivity.class);
        ViewPager pages = pager.findViewById(R.id.vp_qt);
        ImageView fav = pager.findViewById(R.id.iv_fav);
        // The pager opens on the tapped position, 1.
        assertEquals(1, pages.getCurrentItem());

        pager.findViewById(R.id.iv_right).performClick();
        assertEquals(2, pages.getCurrentItem());
        // The right arrow stops at the last page (2) instead of wrapping, and two left taps reach
        // 0.
        pager.findViewById(R.id.iv_right).performClick();
        assertEquals(2, pages.getCurrentItem());
        pager.findViewById(R.id.iv_left).performClick();
        pager.findViewById(R.id.iv_left).performClick();
        assertEquals(0, pages.getCurrentItem());

        fav.performClick();
        assertTrue(LocalData.getString(pager, LocalData.favimglist, "").contains("\"image_name\":\"e0.png\""));
        assertEquals(R.drawable.fav_black_fill, image(fav));
        // The heart icon follows the page shown: page 1 is not a favourite, so the icon switches
        // until page 0 is shown again.
        pages.setCurrentItem(1);
        assertEquals(R.drawable.unfav_black, image(fav));
        pages.setCurrentItem(0);
        fav.performClick();
        assertEquals("[]", LocalData.getString(pager, LocalData.favimglist, ""));
        assertEquals(R.drawable.unfav_black, image(fav));

        View share = pager.findViewById(R.id.iv_share);
        // The share tag reads "1" before the first share. After it, both the share and download
        // tags read "0".
        assertEquals("1", share.getTag());
        share.performClick();
        assertTrue(sentFile(waitForStart(pager)).contains("/Sent/IMG"));
        assertEquals(ENGLISH[0], savedColour("Birthday Status/Sent"));
        assertEquals("0", share.getTag());
        assertEquals("0", pager.findViewById(R.id.iv_down).getTag());

        // The download acts on the page shown, so page 2 must save the blue picture.
        pages.setCurrentItem(2);
        pager.findViewById(R.id.iv_down).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image Saved In Birthday Status Folder", ShadowToast.getTextOfLatestToast());
        assertEquals(ENGLISH[2], savedColour("Birthday Status"));
    }
}
