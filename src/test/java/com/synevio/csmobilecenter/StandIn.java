/*
 * Shared helpers for the Robolectric screen tests, run against a TdsServer on port 1433 and its H2
 * databases. loginAs resets the server and the singleton connection manager, sql and rows seed and
 * read tables directly over JDBC, and open, page and scan reach the screens and the scanner. await
 * steps the main looper while the app's background queries finish. A test usually calls loginAs,
 * seeds tables, opens a screen, then scans and waits, with every helper sharing the one server and
 * the one manager.
 */
package com.synevio.csmobilecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fendelin.autoid.sdk.scan.ScanManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.sqlserver.TdsServer;

/**
 * Test helpers: the SQL Server stand-in's tables, a logged-in user, screens opened from MainActivity,
 * scans through the scanner stand-in, and waiting for the app's background queries.
 */
public final class StandIn {
    /**
     * Database names passed to TdsServer.h2; the asset tables are seeded in ACCOUNT_DB, while the
     * stock, planning and cover tables are seeded in DB.
     */
    public static final String DB = "SyneVio_WELLGROW";
    public static final String ACCOUNT_DB = "CS_ACCOUNT_Wellgrow";

    private StandIn() {
    }

    /** Starts the stand-in once, empties its databases, and stores userID as logged in to CODE-MAKER. */
    public static SQLServerConnectionManager loginAs(String userID) {
        // start is called on every login, and per the doc comment it starts the server only once.
        // reset empties the databases, so rows seeded by an earlier test never reach the next one.
        TdsServer.start(1433);
        TdsServer.reset();
        SQLServerConnectionManager manager = SQLServerConnectionManager.getInstance(RuntimeEnvironment.getApplication());
        // Logging out first means a null userID leaves the manager with no user. Otherwise the
        // server is chosen before the user is set, and the ID and the name are both set to userID.
        manager.logout();
        if (userID != null) {
            manager.selectSQLServer("CODE-MAKER");
            manager.setUserID(userID);
            manager.setUserName(userID);
        }
        return manager;
    }

    public static void sql(String db, String sql, Object... args) throws Exception {
        // Each call opens and closes its own connection. The args bind to the ? placeholders in
        // order, starting at the 1-based index that JDBC uses, and setObject leaves the type
        // mapping to the driver.
        try (Connection c = TdsServer.h2(db); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ps.execute();
        }
    }

    /**
     * Returns one list per result row, holding the column values in select order. For example, a
     * four-column query that matches two rows gives two lists of four. Values stay JDBC objects,
     * so they equal Strings only for text columns.
     */
    public static List<List<Object>> rows(String db, String sql, Object... args) throws Exception {
        List<List<Object>> rows = new ArrayList<>();
        try (Connection c = TdsServer.h2(db); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    List<Object> row = new ArrayList<>();
                    for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row.add(rs.getObject(i));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** Starts MainActivity, taps the button and starts the activity it asks for, as Android would. */
    public static <T extends Activity> T open(int buttonId, Class<T> type) {
        // A fresh MainActivity is built on each call. Under Robolectric the click only records the
        // intent it starts, getNextStartedActivity hands that intent back, and the target screen
        // is then built from it with its extras. If the button starts nothing, next is null.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The view of tab i of a screen's ViewPager2, after switching the pager to it. */
    public static View page(FragmentActivity activity, int i) {
        // FragmentStateAdapter tags each fragment "f" plus its item id, which is the position
        // under default ids, so tab 0 is "f0". Switching without smooth scroll and idling lets the
        // pager create the fragment, and requireView throws if the fragment has no view.
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        if (pager.getCurrentItem() != i) {
            pager.setCurrentItem(i, false);
            ShadowLooper.idleMainLooper();
        }
        return activity.getSupportFragmentManager().findFragmentByTag("f" + i).requireView();
    }

    /** A trigger press on the handheld that reads barcode. */
    public static void scan(String barcode) {
        // Idling the main looper runs what the trigger posted to the main thread. Work moved to
        // background threads still needs await.
        ScanManager.trigger(barcode);
        ShadowLooper.idleMainLooper();
    }

    /** Scans a barcode that starts a query and waits until its result has hidden the loading overlay. */
    public static void scanAndWait(Activity activity, String barcode) throws InterruptedException {
        scan(barcode);
        // await returns as soon as the overlay is GONE, so the scan must already have made it
        // visible during scan's idle, or this returns before the query's result has arrived.
        await(() -> activity.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
    }

    /** The text of the activity's TextView with that id, a snackbar's too (material's R.id.snackbar_text). */
    public static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the activity's snackbar shows expected. A snackbar still current from an earlier
     * test or step is dismissed first, and its animation takes looper time.
     */
    public static void assertSnackbar(Activity activity, String expected) throws InterruptedException {
        // The Material library's id for a snackbar's text view, looked up in the activity's view
        // tree.
        int id = com.google.android.material.R.id.snackbar_text;
        try {
            await(() -> activity.findViewById(id) != null && expected.equals(text(activity, id)));
        } catch (AssertionError timedOut) {
            // On timeout the check is made again against what is shown, or null when no snackbar
            // is present, so the failure shows the real text instead of only "timed out waiting".
            assertEquals(expected, activity.findViewById(id) == null ? null : text(activity, id));
        }
    }

    /** The texts of the views with those ids in each row the list has laid out. */
    public static List<List<String>> shown(RecyclerView list, int... ids) {
        List<List<String>> rows = new ArrayList<>();
        // Only children that are laid out are read, so rows scrolled off screen are missing from
        // the result. Tests therefore use a tall screen or short lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            for (int id : ids) row.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
            rows.add(row);
        }
        return rows;
    }

    /** Waits until the app has closed every connection it opened to the SQL Server stand-in. */
    public static void awaitConnectionsClosed() throws InterruptedException {
        // Zero open connections on the server side shows that the screen closed everything it
        // opened, even from background threads.
        await(() -> TdsServer.openConnections() == 0);
    }

    /**
     * Runs the main looper until done holds (the app's queries run on background threads). The
     * looper's clock moves on too, so animations end: a snackbar left showing by an earlier test
     * is then dismissed and the next one shows.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The 20 second deadline is wall-clock time. Each round moves the looper's clock on by 20
        // ms and then sleeps 20 ms of real time, so background threads can post their results. The
        // condition is only checked after an idle, so even a condition that already holds costs
        // one step.
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            // An AssertionError, so that assertSnackbar can catch the timeout and report the
            // actual text.
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
