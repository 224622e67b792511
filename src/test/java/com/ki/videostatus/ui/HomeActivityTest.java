/*
 * Starts HomeActivity from the package's launch intent and checks what the user meets: the four
 * tiles and the banner, and the internet check at start with no network and on a Wi-Fi-only
 * device. It also covers the More link and the back-press exit dialog with its yes, no and
 * offline-yes outcomes. Network state is set through the ConnectivityManager shadow, and started
 * screens are read from the activity's shadow.
 */
package com.ki.videostatus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ki.videostatus.AppTest;
import com.ki.videostatus.ExitActivity;
import com.ki.videostatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTest {

    private HomeActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ki.videostatus");
        // Fails early if the manifest's launcher is no longer HomeActivity, since every test here
        // relies on it.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the framework id of an alert dialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void startsWithFourTilesAndBanner() {
        HomeActivity home = launch();
        for (int id : new int[]{R.id.iv_vdo, R.id.iv_img_quotes, R.id.iv_msg_quotes, R.id.iv_fav, R.id.adView}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // With the default network state, no alert is shown at start.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineStartAlertsAndToasts() {
        offline();
        launch();
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("Internet connection is required"));
        // An offline start raises both the alert dialog and a toast.
        assertEquals("Internet connection is required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startsOnADeviceWithoutMobileRadio() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A null mobile entry is how a device without a mobile radio looks; the check must still
        // pass on Wi-Fi alone.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        HomeActivity home = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(home.isInternetOn());

        offline();
        // offline() sets both types, so the mobile entry is removed again to test a disconnected
        // Wi-Fi with no radio.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        launch();
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("Internet connection is required"));
    }

    @Test
    public void moreOpensTheMakersPage() {
        HomeActivity home = launch();
        home.tvMore.performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the store's developer-page prefix is checked, not the id.
        assertTrue(page.getData().toString().startsWith("https://play.google.com/store/apps/dev?id="));
    }

    private AlertDialog exitDialog(HomeActivity home) {
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit application ?", message(dialog));
        return dialog;
    }

    @Test
    public void exitYesOpensExitActivityWhichClosesTheApp() {
        HomeActivity home = launch();
        exitDialog(home).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the work posted by the click before the screens are checked.
        idle();
        assertTrue(home.isFinishing());
        // ExitActivity finishes at once because no interstitial is loaded in the test, so
        // displayInterstitial runs its step immediately.
        assertTrue(next(home, ExitActivity.class).isFinishing());
    }

    @Test
    public void exitNoKeepsHome() {
        HomeActivity home = launch();
        AlertDialog dialog = exitDialog(home);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void exitYesOfflineAlertsAndStays() {
        HomeActivity home = launch();
        AlertDialog dialog = exitDialog(home);
        // Going offline after the dialog opens shows that the network is checked at the moment of
        // the click.
        offline();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(home.isFinishing());
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("Internet connection is required"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
