/*
 * Robolectric tests of the asset-check screen against the AS_ tables in ACCOUNT_DB. setUp logs in
 * U1, seeds the departments PRD and ACC and three assets, opens the screen from MainActivity and
 * waits for the department spinner and the asset list. Tests then scan codes, read tab 0's rows
 * with their status and "new" mark, sync, and compare AS_ASSET_CHECK. The @After step requires the
 * screen to have closed every connection it opened.
 */
package com.synevio.csmobilecenter.checkasset;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Check Asset opened from MainActivity: asset scans per department with Sync on tab 0, the report on tab 1. */
@RunWith(RobolectricTestRunner.class)
public class CheckAssetTest {
    /**
     * Two assets belong to ACC and one to PRD, and each code serves both as a scan and as the
     * expected row text.
     */
    private static final String ACC_1 = "24WMT115-0014", ACC_2 = "24WMT131-0017", PRD_1 = "26OWF01E-0059";
    /**
     * Ordered by asset code, so the comparison with a fixed list is stable.
     */
    private static final String CHECKS = "SELECT ASSET_CODE, [STATUS], DEPARTMENT_ID, USER_ID FROM AS_ASSET_CHECK ORDER BY 1";

    private CheckAssetActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.loginAs("U1");
        // A tall screen is needed because StandIn.shown reads only laid-out rows, and all three
        // rows must be laid out.
        RuntimeEnvironment.setQualifiers("+h1200dp"); // a tall screen, so every asset row is laid out
        // PRD is inserted first, yet the tests expect ACC at index 0 and PRD at index 1, so the
        // spinner does not follow insertion order.
        StandIn.sql(StandIn.ACCOUNT_DB, "INSERT INTO AS_ASSET_DEPARTMENT VALUES ('PRD'), ('ACC')");
        // All assets share the other columns; only the code and the department differ.
        String insert = "INSERT INTO AS_ASSET_ITEM VALUES (?, ?, 'DESK', 1, 1500.00, DATE '2020-04-01', 5)";
        StandIn.sql(StandIn.ACCOUNT_DB, insert, ACC_1, "ACC");
        StandIn.sql(StandIn.ACCOUNT_DB, insert, ACC_2, "ACC");
        StandIn.sql(StandIn.ACCOUNT_DB, insert, PRD_1, "PRD");
        activity = StandIn.open(R.id.btCheckAsset, CheckAssetActivity.class);
        // Both departments and the two ACC assets must be loaded, which shows that ACC is the
        // first selection and its list loads at start.
        StandIn.await(() -> department().getCount() == 2 && list().getChildCount() == 2);
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    /**
     * The page view is fetched again on every call, so the helpers still work after tab 0's view
     * is destroyed and recreated.
     */
    private View page(int i) {
        return StandIn.page(activity, i);
    }

    private Spinner department() {
        return page(0).findViewById(R.id.spDepartment);
    }

    private RecyclerView list() {
        return page(0).findViewById(R.id.recyclerView);
    }

    private String remaining() {
        return ((TextView) page(0).findViewById(R.id.tvRemainCount)).getText().toString();
    }

    /** The asset rows on tab 0: code, status and "new" while the check is not yet synced. */
    private List<List<String>> assets() {
        List<List<String>> rows = StandIn.shown(list(), R.id.tvAssetCode, R.id.tvStatus);
        for (int i = 0; i < rows.size(); i++) {
            // Row i of shown and child i are read in the same child order, so the mark lines up
            // with its row.
            rows.get(i).add(list().getChildAt(i).findViewById(R.id.tvNewCheck).getVisibility() == View.VISIBLE ? "new" : "");
        }
        return rows;
    }

    /** Taps Sync and waits until the assets have been loaded again (no row is marked new). */
    private void sync() throws Exception {
        // Three conditions are needed: the success toast, the overlay hidden, and no row still
        // marked new, because only the reload from the table clears the marks.
        page(0).findViewById(R.id.btSync).performClick();
        StandIn.await(() -> "Submit Data Successfully.".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                && page(0).findViewById(R.id.layoutLoading).getVisibility() == View.GONE
                && assets().stream().noneMatch(row -> row.contains("new")));
    }

    @Test
    public void checkDataStoresFoundAssetsOfTheChosenDepartment() throws Exception {
        assertEquals("ACC", department().getSelectedItem());
        // Remaining counts the selected department's assets not yet found: 2 for ACC, 1 for PRD,
        // and 0 once PRD_1 is scanned.
        assertEquals("2", remaining());
        department().setSelection(1); // PRD
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(List.of(PRD_1, "", "")), assets());
        assertEquals("1", remaining());

        StandIn.scan(PRD_1);
        assertEquals(List.of(List.of(PRD_1, "Found", "new")), assets());
        assertEquals("0", remaining());
        // A code that matches no asset only gives a toast, and the list is left unchanged.
        StandIn.scan("99ZZZZZZ-0001");
        assertEquals("Not Found This Asset[99ZZZZZZ-0001].", ShadowToast.getTextOfLatestToast());

        sync();
        // The stored check holds the asset, its status, the selected department and the logged-in
        // user. After the reload PRD stays selected and the row keeps Found without the new mark.
        assertEquals(List.of(List.of(PRD_1, "Found", "PRD", "U1")), StandIn.rows(StandIn.ACCOUNT_DB, CHECKS));
        assertEquals("PRD", department().getSelectedItem());
        assertEquals(List.of(List.of(PRD_1, "Found", "")), assets());
    }

    @Test
    public void assetOfAnotherDepartmentIsStoredAsFoundInWrongDepartment() throws Exception {
        // With ACC selected, PRD_1 is added as a third row marked wrong department, and remaining
        // stays 2 because no ACC asset was found.
        StandIn.scan(PRD_1);
        assertEquals(List.of(List.of(ACC_1, "", ""), List.of(ACC_2, "", ""), List.of(PRD_1, "Found in Wrong Department", "new")),
                assets());
        assertEquals("2", remaining());

        sync();
        // The department stored is the selected ACC, not PRD, the asset's own department.
        assertEquals(List.of(List.of(PRD_1, "Found in Wrong Department", "ACC", "U1")), StandIn.rows(StandIn.ACCOUNT_DB, CHECKS));
    }

    @Test
    public void reportCountsChecksPerDepartment() throws Exception {
        // Seeded checks with no user, both stored under ACC.
        String insert = "INSERT INTO AS_ASSET_CHECK (ASSET_CODE, [STATUS], DEPARTMENT_ID) VALUES (?, ?, 'ACC')";
        StandIn.sql(StandIn.ACCOUNT_DB, insert, ACC_2, "Found");
        StandIn.sql(StandIn.ACCOUNT_DB, insert, PRD_1, "Found in Wrong Department");

        View report = page(1);
        report.findViewById(R.id.btViewReport).performClick();
        StandIn.await(() -> report.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        // The extra idle lets the list lay out its rows after the overlay hides.
        ShadowLooper.idleMainLooper();

        // ACC: 2 assets, 1 OK (ACC_2), 0 wrong, 1 not checked (ACC_1). PRD: 1 asset, 0 OK, 1 wrong
        // (PRD_1, even though its check row names ACC), 0 not checked. So rows are counted by the
        // asset's own department.
        assertEquals(List.of(List.of("ACC", "2", "1", "0", "1"), List.of("PRD", "1", "0", "1", "0")),
                StandIn.shown(report.findViewById(R.id.recyclerView),
                        R.id.tvDepartment, R.id.tvTotal, R.id.tvOK, R.id.tvWrong, R.id.tvNotCheck));
    }

    @Test
    public void withoutDepartmentsAScanIsRefusedAndSyncReloads() throws Exception {
        StandIn.sql(StandIn.ACCOUNT_DB, "DELETE FROM AS_ASSET_DEPARTMENT");
        // This opens a second screen and replaces the field, so page() reads the new screen; the
        // one from setUp is not closed.
        activity = StandIn.open(R.id.btCheckAsset, CheckAssetActivity.class);
        StandIn.assertSnackbar(activity, "Not Found Any Department");

        StandIn.scan(ACC_1);
        assertEquals("Not Found This Asset[" + ACC_1 + "].", ShadowToast.getTextOfLatestToast());
        page(0).findViewById(R.id.btSync).performClick();
        // With nothing scanned the toast comes at once. Sync still reloads behind the overlay, so
        // the wait lets that query end before @After counts connections.
        assertEquals("Nothing to Submit.", ShadowToast.getTextOfLatestToast());
        StandIn.await(() -> page(0).findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
    }

    @Test
    public void scannerFollowsTheTabsViewWhenItIsDestroyedAndCreatedAgain() throws Exception {
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment tab = fragments.findFragmentByTag("f0");
        // Detaching destroys the tab's view but keeps the fragment. The later scan lowers
        // remaining from 2 to only 1, which shows the scan made while detached had no effect.
        fragments.beginTransaction().detach(tab).commitNow();
        StandIn.scan(ACC_1); // no view: the tab takes no scan
        fragments.beginTransaction().attach(tab).commitNow();
        StandIn.await(() -> page(0).findViewById(R.id.layoutLoading).getVisibility() == View.GONE && department().getCount() == 2);
        StandIn.scan(ACC_1);
        assertEquals("1", remaining());

        fragments.beginTransaction().remove(tab).commitNow();
        // Nothing is asserted; the test passes if this scan throws nothing after the fragment is
        // gone.
        StandIn.scan(ACC_1); // nothing of the tab is left listening
    }
}
