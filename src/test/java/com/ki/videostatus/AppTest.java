package com.ki.videostatus;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.VideoServer;

/** What the app's tests share: starting screens as the app does, idling, going offline. */
public abstract class AppTest {

    /**
     * The device as the app finds it: one external storage folder for the whole run, emptied
     * before each test (FileProvider keeps the first one it saw), and a media store that takes
     * the _data column, as for an app targeting SDK 28 (Robolectric's own fake refuses it).
     */
    @Before
    public void device() throws IOException {
        // A fixed folder under target, so the files of the last test stay for inspection.
        Path storage = Paths.get("target/external").toAbsolutePath();
        if (Files.exists(storage)) {
            try (Stream<Path> files = Files.walk(storage)) {
                // Reversed path order puts children before their folders, so each folder is empty
                // when it is deleted. The root goes too and is made again below.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(storage);
        ShadowEnvironment.setExternalStorageDirectory(storage);
        // A new provider each test, so insert ids start again at 1.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            private int inserted;

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                // Ids count 1, 2, 3 within a test, enough for the app to get a distinct content
                // uri per insert.
                return ContentUris.withAppendedId(uri, ++inserted);
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // A null cursor: every lookup finds nothing.
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** ButterKnife re-enables clicks from a main-looper message: idle so the next test can click. */
    @After
    public void idleAfter() {
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for answers that come from another thread. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Give up after 10 s, so a hung request fails the test instead of blocking the run.
        long deadline = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // The sleep lets worker threads finish. idle then runs what they posted, such as
            // onPostExecute.
            Thread.sleep(10);
            idle();
        }
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return started(from, expected).get();
    }

    /** As next, with the controller that takes the started activity through its lifecycle. */
    public static <T extends Activity> ActivityController<T> started(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so each started activity is matched once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /**
     * Refuses storage to a screen that asked for it: the screen toasts, asks no more once the user
     * chose not to be asked again, and asks again while the user may still be asked.
     */
    public static void refuseStorage(Activity screen, int requestCode) {
        String[] storage = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        screen.onRequestPermissionsResult(requestCode, storage, refused);
        org.junit.Assert.assertEquals("You must accept permissions.", ShadowToast.getTextOfLatestToast());
        // With no rationale to show, the refusal counts as "don't ask again", so no new request is
        // made.
        org.junit.Assert.assertNull(shadowOf(screen).getLastRequestedPermission());

        // Now a rationale may be shown, so the screen must ask again with the same request code.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        screen.onRequestPermissionsResult(requestCode, storage, refused);
        org.junit.Assert.assertEquals(requestCode, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    /** The folder that the server stand-in serves on base_url's port, started once for all tests. */
    public static File served() throws IOException {
        File folder = new File("target/served");
        folder.mkdirs();
        try {
            // Port 8080 must match base_url. The folder is shared by all tests, so a file stays
            // served until it is deleted or written again.
            VideoServer.start(folder, 8080);
        } catch (BindException alreadyServing) {
            // started by an earlier test class
        }
        return folder;
    }

    /** Writes a file under the served folder; a .png gets a real picture of that colour. */
    public static File serve(String path, int colour) throws IOException {
        File file = new File(served(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (path.endsWith(".png")) {
                // A 2×2 ARGB picture of one colour. Video files ignore colour.
                Bitmap.createBitmap(new int[]{colour, colour, colour, colour}, 2, 2, Bitmap.Config.ARGB_8888)
                        .compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                // A video's body is "video " plus its path, which download tests compare byte for
                // byte.
                out.write(("video " + path).getBytes());
            }
        }
        return file;
    }

    /** The row view at a position, after laying the list out on a phone-sized area. */
    public static View row(RecyclerView list, int position) {
        // 8000 px is tall enough to lay out every row of these short lists. A position below it
        // has no holder, and itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The drawable resource an image view shows. */
    public static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    public static void offline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // The arguments are the detailed state, type, subtype 0, available, and the plain
            // state. Both radios report disconnected.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }
}
