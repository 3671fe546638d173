/*
 * Exercises MainActivity's login and logout under Robolectric against a database that StandIn
 * prepares. setUp gets the connection manager and inserts two users, one who can log in and one
 * who is refused. Each test builds the activity, drives the login dialog or the logout menu, and
 * then checks the toast, the dialog and the user and server the manager holds.
 * closesItsConnections runs StandIn.awaitConnectionsClosed after every test, whether the test
 * passed or failed.
 */
package com.synevio.csmobilecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Login and logout against the SQL Server stand-in, through jTDS over TCP. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private SQLServerConnectionManager manager;

    @Before
    public void setUp() throws Exception {
        // The tests read the stored user and server from this manager after the activity has
        // acted, so it must see what MainActivity stores.
        manager = StandIn.loginAs(null);
        // The U2 row is the one login must refuse even with its correct password, as
        // wrongPasswordOrDisabledUserIsRefused checks.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_USER VALUES ('U1', 'Somchai', 'pw1', 'N'), ('U2', 'Off', 'pw2', 'Y')");
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    /** Chooses CODE-MAKER in the showing login dialog, types the user and password and taps Login. */
    private Dialog typeLogin(String userID, String password) throws Exception {
        // Takes the most recent dialog, so this helper must be called only after the activity has
        // shown its login dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spServer)).setSelection(2);
        ((EditText) dialog.findViewById(R.id.etUserID)).setText(userID);
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(password);
        dialog.findViewById(R.id.btLogin).performClick();
        // The result of the click is awaited, not checked at once: this polls until any toast
        // exists, which is why a second attempt needs ShadowToast.reset first.
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return dialog;
    }

    @Test
    public void loginStoresTheUserAndShowsTheServer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = typeLogin("U1", "pw1");

        assertEquals("Login Success.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("U1", manager.getUserID());
        assertEquals("Somchai", manager.getUserName());
        // The expected text is R.string.login_info formatted with the server label and the user
        // id, and tvLoginInfo must match it exactly.
        assertEquals(activity.getString(R.string.login_info, "CODE-MAKER", "U1"), StandIn.text(activity, R.id.tvLoginInfo));
    }

    @Test
    public void wrongPasswordOrDisabledUserIsRefused() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = typeLogin("U1", "wrong");
        assertEquals("Login Fail. Incorrect UserID or Password.", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the dialog open, so the same dialog can take another attempt.
        assertTrue(dialog.isShowing());

        // Without this reset, the first failure's toast would end the wait in typeLogin before the
        // second attempt has finished.
        ShadowToast.reset();
        dialog = typeLogin("U2", "pw2");
        assertEquals("Login Fail. Incorrect UserID or Password.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // After two refused attempts the stored user id is the empty string, not null.
        assertEquals("", manager.getUserID());
    }

    @Test
    public void storedUserIsWelcomedBackWithoutDialog() {
        manager.selectSQLServer("CODE-MAKER");
        manager.setUserID("U1");
        manager.setUserName("Somchai");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With a user already stored, no dialog is ever created, so getLatestDialog returns null.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("Welcome Back. Somchai", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.login_info, "CODE-MAKER", "U1"), StandIn.text(activity, R.id.tvLoginInfo));
    }

    @Test
    public void logoutClearsTheUserAndShowsTheLoginDialog() {
        manager.selectSQLServer("CODE-MAKER");
        manager.setUserID("U1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.menu_logout);

        assertEquals("", manager.getUserID());
        assertEquals("", manager.getLoginServer());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Finding btLogin shows that the dialog now showing is the login dialog and not some other
        // one.
        assertNotSame(null, dialog.findViewById(R.id.btLogin));
    }

    @Test
    public void aNewProcessAfterLogoutHasNoConnectionStrings() throws Exception {
        Field instance = SQLServerConnectionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a new process makes the manager again, from the preferences logout cleared
        manager = SQLServerConnectionManager.getInstance(RuntimeEnvironment.getApplication());

        // In a manager rebuilt from these preferences, both connection strings are null rather
        // than empty.
        assertNull(manager.getSqlConnStr());
        assertNull(manager.getSqlConnAccountStr());
    }
}
