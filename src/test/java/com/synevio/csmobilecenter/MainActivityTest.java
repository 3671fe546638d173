/*
 * Robolectric tests of the launcher screen, which start the app through the package's launch
 * intent and then inspect the login dialog it shows. The @Before step logs out of the shared
 * connection manager, so no stored user is left from an earlier test and every test starts with
 * the dialog showing.
 */
package com.synevio.csmobilecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void noStoredUser() {
        // The manager is a process-wide singleton: it outlives earlier tests' applications.
        SQLServerConnectionManager.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    /**
     * Takes the activity class from the manifest's launcher entry, so these tests cover whatever
     * the package really launches. A package without a launcher makes launch null and fails here,
     * and asSubclass throws ClassCastException if that class does not extend MainActivity.
     */
    private MainActivity startFromLauncher() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends MainActivity> activity =
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
        // setup() runs create, start, resume and visible, so the dialog shown during startup
        // already exists when the caller looks for it.
        return Robolectric.buildActivity(activity, launch).setup().get();
    }

    @Test
    public void startsWithLoginDialogListingTheServersAndTheVersion() throws Exception {
        MainActivity activity = startFromLauncher();

        // The latest dialog Robolectric saw shown is taken to be the login dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spinner servers = dialog.findViewById(R.id.spServer);
        // The spinner must hold exactly four entries, in the order of expected, compared through
        // their toString text.
        assertEquals(4, servers.getCount());
        String[] expected = {"WELLGROW", "SRIRACHA", "CODE-MAKER", "NAVA"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], servers.getItemAtPosition(i).toString());
        }
        TextView version = activity.findViewById(R.id.tvVersion);
        // Only containment is checked, so any text around the version number in the label is
        // allowed.
        assertTrue(version.getText().toString().contains("1.0.2"));
    }

    @Test
    public void loginWithoutUserIdKeepsTheDialogOpen() throws Exception {
        startFromLauncher();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spServer)).setSelection(2);

        // The click runs with no user ID typed; idling the main looper runs what the click posted,
        // so the toast exists before it is read.
        dialog.findViewById(R.id.btLogin).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Login Fail. Please Input User ID.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
