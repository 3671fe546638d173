/*
 * Tests Loading Check. D/O nos. and master sheet nos. are scanned into one combined list, and
 * Start Check switches to pack scanning. Each matching pack label hides its row, and once every
 * row is hidden the screen says "All OK, Please Submit." and enables submit. setUp seeds three
 * D/Os: one reached through master sheet MS22060001 with an extra pack, and one never scanned, to
 * show that submit writes only the scanned D/Os. rowShown lays out the list and reports whether a
 * position's row is still visible.
 */
package com.synevio.csmobilecenter.loadingcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Loading Check against the stand-in's D/O tables and procedures, scans through the scanner stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoadingCheckTest {
    private static final String SPEC = "SCGA440X-45";
    private static final String SIZE = "1.0X225XCOIL";

    private LoadingCheckActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.loginAs("U1");
        addDo("A22061054", null, "2204+07117", 1, 423);
        // A22061055 belongs to MS22060001, so scanning that sheet brings in both of its packs.
        addDo("A22061055", "MS22060001", "2204+10539", 1, 369);
        // Second pack of A22061055, with another spec and size and NULL last columns; the test
        // matches it with a 1D label.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_DO_PACK VALUES ('A22061055', 'P2206001', 'SS400', '2.0X100X200', 2, 150, NULL, NULL)");
        // Never scanned, so its CS_DO row must stay without a check user.
        addDo("A22061056", null, "2204+20000", 1, 400);
        activity = StandIn.open(R.id.btLoadingCheck, LoadingCheckActivity.class);
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    /**
     * Inserts a D/O header and one pack with the shared SPEC and SIZE and fixed last two columns;
     * masterNo may be null.
     */
    private static void addDo(String doNo, String masterNo, String packNo, int qty, int wt) throws Exception {
        StandIn.sql(StandIn.DB, "INSERT INTO CS_DO (DO_NO, MASTER_NO) VALUES (?, ?)", doNo, masterNo);
        StandIn.sql(StandIn.DB, "INSERT INTO CS_DO_PACK VALUES (?, ?, ?, ?, ?, ?, 'G58711', 'BRACKET')",
                doNo, packNo, SPEC, SIZE, qty, wt);
    }

    private static String pack2d(String packNo, int qty, int wt) {
        return String.join(";", "PACK2D", packNo, "CSTS", "AK56", "", "", SPEC, SIZE, "" + qty, "" + wt,
                "23/04/2022", "G58711", "BRACKET", "", "", "LS-05", "21DS", "E06R");
    }

    private boolean rowShown(int pos) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Checked packs stay in the adapter with their row layout hidden, so position numbers do
        // not shift as packs are checked.
        return list.findViewHolderForAdapterPosition(pos).itemView
                .findViewById(R.id.layoutItemRow).getVisibility() == View.VISIBLE;
    }

    @Test
    public void checksPacksOfADoAndAMasterSheetAndSavesBoth() throws Exception {
        StandIn.scanAndWait(activity, "MS22060001");
        StandIn.scanAndWait(activity, "A22061054");
        // Scanning an already added D/O only shows a toast; the field keeps the two entries in
        // scan order, joined by a comma.
        StandIn.scan("A22061054");
        assertEquals("This D/O[A22061054]. was already added to List.", ShadowToast.getTextOfLatestToast());
        assertEquals("MS22060001, A22061054", StandIn.text(activity, R.id.etDONo));

        activity.findViewById(R.id.btStartCheck).performClick();
        assertEquals("Please Scan Pack Label.", StandIn.text(activity, R.id.tvWait2));
        // list order: 2204+10539 and P2206001 from the master sheet, then 2204+07117
        StandIn.scan("MAT2D;2204+10539;;;" + SPEC + ";" + SIZE + ";1;369;;;");
        // 1D label read as 4-digit qty, 4-digit weight, pack no.: 0002 and 0150 match P2206001's
        // qty 2 and weight 150.
        StandIn.scan("00020150P2206001");
        // Rows 0 and 1 are now hidden, while row 2 (2204+07117) still waits to be scanned.
        assertFalse(rowShown(0));
        assertTrue(rowShown(2));
        assertFalse(activity.findViewById(R.id.btSubmit).isEnabled());
        StandIn.scan(pack2d("2204+07117", 1, 423));
        assertFalse(rowShown(2));
        assertEquals("All OK, Please Submit.", StandIn.text(activity, R.id.tvWait2));
        assertTrue(activity.findViewById(R.id.btSubmit).isEnabled());

        activity.findViewById(R.id.btSubmit).performClick();
        StandIn.await(() -> activity.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        assertEquals("Submit Successfully.", ShadowToast.getTextOfLatestToast());
        List<List<Object>> rows = StandIn.rows(StandIn.DB, "SELECT DO_NO, LOADING_CHECK_USER FROM CS_DO ORDER BY DO_NO");
        // Both D/Os of the check get the user, including A22061055, reached only through its
        // master sheet.
        assertEquals(Arrays.asList(Arrays.asList("A22061054", "YSPU1"), Arrays.asList("A22061055", "YSPU1"),
                Arrays.asList("A22061056", null)), rows);
    }

    @Test
    public void qtyMismatchOpensTheDialogAndLeavesThePackUnchecked() throws Exception {
        StandIn.scanAndWait(activity, "A22061054");
        activity.findViewById(R.id.btStartCheck).performClick();
        // Qty 2 against the seeded 1 triggers the mismatch dialog even though weight 423 matches;
        // the row stays visible and submit stays disabled.
        StandIn.scan(pack2d("2204+07117", 2, 423));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This Pack[2204+07117] have QTY Mismatch.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(rowShown(0));
        assertEquals("Please Scan Pack Label.", StandIn.text(activity, R.id.tvWait2));
        assertFalse(activity.findViewById(R.id.btSubmit).isEnabled());
    }
}
