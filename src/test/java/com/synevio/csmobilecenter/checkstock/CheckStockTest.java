/*
 * Robolectric tests of the stock-check screen against the CS_ tables in DB. setUp logs in U1,
 * seeds three stock areas, opens the screen and waits for its first load. Tests scan FG, MC and
 * SEMI labels, read the per-kind counters, remove rows through the list's ItemTouchHelper, submit
 * to CS_CHECKSTOCK_FROM_MOBILE and read the per-area report on tab 1. The @After step requires
 * every connection to be closed.
 */
package com.synevio.csmobilecenter.checkstock;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Check Stock opened from MainActivity: scan and submit on tab 0, the per-area report on tab 1. */
@RunWith(RobolectricTestRunner.class)
public class CheckStockTest {
    /**
     * Labels in the one-field and semicolon forms; the rows stored after submit show the part of
     * each label kept as MAT_NO.
     */
    private static final String FG_1D = "00120350P22050001", MC_1D = "0001092502909330+AN00+9";
    private static final String FG_2D = "PACK2D;2205+09189;TTAST;A37;;3005613+A37+1;SPH270D-OD;2.0X330X190/160;120;109;"
            + "26/05/2022;11009255(ST480);55125-F4030;A0370311;;SQ-11;22GD;C08L";
    private static final String SEMI_2D = "SEMI2D;P220601954-2/2-1;P220601954-2/2;2;1/2  [A1];LS-05;SH-04;;TTAST;TTAST-B045;"
            + "11011704;55391-0A010;2205+11195;121-C260;SPH270C-OD;2.6X120XCOIL;*;14/06/2022;1;1040";
    /**
     * The toast for any scan whose label kind is not recognised.
     */
    private static final String UNKNOWN = "Unknown Label. Please Scan FG,MC,SEMI Label.";

    private CheckStockActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.loginAs("U1");
        // X9 has 'Y' in its second column and is left out, so the spinner holds two areas. A1
        // comes before B2 although it was inserted after it, so index 1 is B2.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_STOCK_AREA VALUES ('B2', NULL), ('A1', NULL), ('X9', 'Y')");
        activity = StandIn.open(R.id.btCheckStock, CheckStockActivity.class);
        ShadowLooper.idleMainLooper();
        StandIn.await(() -> page(0).findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    private View page(int i) {
        return StandIn.page(activity, i);
    }

    private String text(int id) {
        return ((TextView) page(0).findViewById(id)).getText().toString();
    }

    private String counts() {
        return text(R.id.tvFGCount) + ", " + text(R.id.tvMCCount) + ", " + text(R.id.tvSEMICount);
    }

    /**
     * Scrolls the row into view so it has a ViewHolder, which is null otherwise. Then the private
     * mCallback of each ItemTouchHelper decoration is called with a left swipe, as no touch
     * gesture is replayed. The reflection depends on that field name inside the library.
     */
    private static void swipe(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i)))
                        .onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void checkDataStoresScannedLabelsForRoundAndArea() throws Exception {
        Spinner areas = page(0).findViewById(R.id.spStockArea);
        // Two areas, from three rows seeded.
        assertEquals(2, areas.getCount());
        areas.setSelection(1); // B2
        ((Spinner) page(0).findViewById(R.id.spRound)).setSelection(1); // ROUND 2

        StandIn.scan(FG_1D);
        StandIn.scan(FG_2D);
        StandIn.scan(MC_1D);
        StandIn.scan(SEMI_2D);
        StandIn.scan(FG_1D);
        // A repeated FG_1D is refused, and the message names P22050001, the pack/mat number taken
        // from it.
        assertEquals("This Pack/Mat No.[P22050001] was already added to List.", ShadowToast.getTextOfLatestToast());
        StandIn.scan("1234");
        assertEquals(UNKNOWN, ShadowToast.getTextOfLatestToast());
        StandIn.scan("P220601954-2/2-1"); // two hyphens, but no material label
        assertEquals(UNKNOWN, ShadowToast.getTextOfLatestToast());
        // FG_1D and FG_2D both count as FG; the duplicate and the refused scans add nothing.
        assertEquals("2 FG, 1 MC, 1 SEMI", counts());

        RecyclerView list = page(0).findViewById(R.id.recyclerView);
        // Rows are in scan order, so row 1 is FG_2D: removing it takes FG to 1 and the list from 4
        // rows to 3.
        swipe(list, 1);
        assertEquals("1 FG, 1 MC, 1 SEMI", counts());
        assertEquals(3, list.getAdapter().getItemCount());

        page(0).findViewById(R.id.btSubmit).performClick();
        StandIn.await(() -> "Submit Successfully.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A successful submit clears the list and resets every counter.
        assertEquals("0 FG, 0 MC, 0 SEMI", counts());
        // Each row carries the spinner's round text, the selected area, the logged-in user and a
        // tag per kind: FG, MC, and SEMI2D for the SEMI label. FG_2D is absent because it was
        // swiped away.
        assertEquals(List.of(
                        List.of("ROUND 2", "2909330+AN00+9", "B2", "MC", "U1"),
                        List.of("ROUND 2", "P22050001", "B2", "FG", "U1"),
                        List.of("ROUND 2", "P220601954-2/2-1", "B2", "SEMI2D", "U1")),
                StandIn.rows(StandIn.DB, "SELECT [ROUND], MAT_NO, ST_AREA, TAG, USER_ID FROM CS_CHECKSTOCK_FROM_MOBILE ORDER BY MAT_NO"));
    }

    @Test
    public void reportCountsTheRoundPerStockArea() throws Exception {
        // Seeded rows with no user, to feed the report.
        String insert = "INSERT INTO CS_CHECKSTOCK_FROM_MOBILE ([ROUND], MAT_NO, ST_AREA, TAG) VALUES (?, ?, ?, ?)";
        StandIn.sql(StandIn.DB, insert, "ROUND 2", "P1", "B2", "MC");
        StandIn.sql(StandIn.DB, insert, "ROUND 2", "P2", "A1", "FG");
        StandIn.sql(StandIn.DB, insert, "ROUND 2", "P3", "A1", "FG2D");
        StandIn.sql(StandIn.DB, insert, "ROUND 2", "P4", "A1", "MC2D");
        StandIn.sql(StandIn.DB, insert, "ROUND 2", "P5", "A1", "SEMI2D");
        StandIn.sql(StandIn.DB, insert, "ROUND 1", "P6", "A1", "FG");

        View report = page(1);
        ((Spinner) report.findViewById(R.id.spRound)).setSelection(1);
        report.findViewById(R.id.btViewReport).performClick();
        StandIn.await(() -> report.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper();

        // A1 in ROUND 2 has P2 FG, P3 FG2D, P4 MC2D and P5 SEMI2D, giving total 4, FG 2, MC 1,
        // SEMI 1, while P6 of ROUND 1 is left out. B2 has P1 MC, giving 1, 0, 1, 0.
        assertEquals(List.of(Arrays.asList("A1", "4", "2", "1", "1"), Arrays.asList("B2", "1", "0", "1", "0")),
                StandIn.shown(report.findViewById(R.id.recyclerView), R.id.tvSTArea, R.id.tvTotal, R.id.tvFG, R.id.tvMC,
                        R.id.tvSEMI));
    }

    @Test
    public void oneFieldFGLabelWithDigitAtNinthCharacterIsRefused() {
        // Same length of 17 characters as FG_1D, but with the digit 5 as the ninth character where
        // FG_1D has P; it is refused and no counter moves.
        StandIn.scan("001203505P2205001");
        assertEquals(UNKNOWN, ShadowToast.getTextOfLatestToast());
        assertEquals("0 FG, 0 MC, 0 SEMI", counts());
    }

    @Test
    public void submitWithoutStockAreasKeepsTheScans() throws Exception {
        // With no stock areas at all, submit is refused and the scanned label stays in the list.
        StandIn.sql(StandIn.DB, "DELETE FROM CS_STOCK_AREA");
        activity = StandIn.open(R.id.btCheckStock, CheckStockActivity.class);
        StandIn.await(() -> page(0).findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        StandIn.scan(FG_1D);

        page(0).findViewById(R.id.btSubmit).performClick();
        assertEquals("Please Select Stock Area.", ShadowToast.getTextOfLatestToast());
        assertEquals("1 FG, 0 MC, 0 SEMI", counts());
    }

    @Test
    public void scannerFollowsTheTabsViewWhenItIsDestroyedAndCreatedAgain() throws Exception {
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment tab = fragments.findFragmentByTag("f0");
        fragments.beginTransaction().detach(tab).commitNow();
        StandIn.scan(SEMI_2D); // no view: the tab takes no scan
        fragments.beginTransaction().attach(tab).commitNow();
        StandIn.await(() -> page(0).findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        // Only one SEMI is counted after the view is recreated, so the scan made while detached
        // was dropped.
        StandIn.scan(SEMI_2D);
        assertEquals("0 FG, 0 MC, 1 SEMI", counts());

        fragments.beginTransaction().remove(tab).commitNow();
        // Nothing is asserted; the test passes if this scan throws nothing after removal.
        StandIn.scan(SEMI_2D); // nothing of the tab is left listening
    }
}
