/*
 * Robolectric tests of the cover-check screen. setUp seeds two plannings into CS_PLANNING_SEMI and
 * opens the screen. A planning number with its process is scanned first; for an earlier process
 * the screen then expects that process's SEMI labels, and for the last process a cutting mat or
 * master-list label. Submit writes CS_COVER_CHECKED with the user. insertPlanning, semiLabel and
 * matLabel are public and static, so they can build data and labels without an instance.
 */
package com.synevio.csmobilecenter.covercheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Cover Check opened from MainActivity: planning scan, SEMI or cutting mat / master list check, submit. */
@RunWith(RobolectricTestRunner.class)
public class CoverCheckTest {
    private static final String PLAN = "P220601954";
    private static final String MAT = "2205+11195";
    private CoverCheckActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.loginAs("U1");
        // PLAN has two SEMIs in process 1 and one in process 2, all cut from MAT. The second
        // planning exists to supply a mat that does not match.
        insertPlanning(PLAN, MAT, PLAN + "-1/2-1", PLAN + "-1/2-2", PLAN + "-2/2-1");
        insertPlanning("P220601999", "9999+00001", "P220601999-1/2-1");
        activity = StandIn.open(R.id.btCoverCheck, CoverCheckActivity.class);
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    /** The planning's SEMIs (key form P#########-p/t-n) over its two processes, cut from the mat. */
    public static void insertPlanning(String planningNo, String matNo, String... semiNos) throws Exception {
        for (String semiNo : semiNos) {
            // The process column is taken from the character at index 11 of the SEMI number. For
            // example, in "P220601954-2/2-1" that character is '2', and subtracting '0' gives 2.
            // SEMI numbers must keep this layout, or the process is wrong.
            StandIn.sql(StandIn.DB, "INSERT INTO CS_PLANNING_SEMI VALUES (?, ?, 2, '55391-0A010', ?, 'SPH270C-OD',"
                    + " '2.6X120XCOIL', 'JFE', ?)", planningNo, semiNo.charAt(11) - '0', matNo, semiNo);
        }
    }

    public static String semiLabel(String semiNo) {
        // substring(0, 14) keeps the planning number with its process, for example
        // "P220601954-2/2". Shorter SEMI numbers throw, and the other fields are fixed.
        return "SEMI2D;" + semiNo + ";" + semiNo.substring(0, 14) + ";2;1/2  [A1];LS-05;SH-04;;TTAST;TTAST-B045;11011704;"
                + "55391-0A010;2205+11195;121-C260;SPH270C-OD;2.6X120XCOIL;*;14/06/2022;1;1040";
    }

    public static String matLabel(String matNo) {
        // The mat number fills both the second and the third field.
        return "MAT2D;" + matNo + ";" + matNo + ";121-C260;SPH270C-OD;2.6X703XCOIL;1;6092;10/06/2022;K31363011;";
    }

    /**
     * Submit must already be enabled. After the overlay hides, the success toast is expected and
     * the instruction is back to scanning a planning number.
     */
    private void submit() throws Exception {
        View submit = activity.findViewById(R.id.btSubmit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        StandIn.await(() -> activity.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        assertEquals("Submit Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("Please Scan Planning No.", StandIn.text(activity, R.id.tvInstruction));
    }

    private List<List<Object>> records() throws Exception {
        return StandIn.rows(StandIn.DB, "SELECT PLANNING_NO, SEMI_OR_MAT_NO, USER_ID FROM CS_COVER_CHECKED ORDER BY 2");
    }

    private String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.message is the message view of the platform's alert dialog layout, and the
        // dialog must still be showing.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void earlierProcessRecordsEachScannedSemi() throws Exception {
        // "-1/2" is process 1 of 2; the screen fills the planning number, the process and the mat
        // from CS_PLANNING_SEMI.
        StandIn.scanAndWait(activity, PLAN + "-1/2");
        assertEquals(PLAN, StandIn.text(activity, R.id.etPlanNo));
        assertEquals("1/2", StandIn.text(activity, R.id.etPlanNoProcess));
        assertEquals(MAT, StandIn.text(activity, R.id.etPlanMatNo));
        assertEquals("Please Scan SEMI Label.", StandIn.text(activity, R.id.tvInstruction));

        StandIn.scan(semiLabel(PLAN + "-2/2-1"));
        // The process 2 SEMI is not in process 1's list, so a dialog refuses it.
        assertEquals("This SEMINo.[" + PLAN + "-2/2-1] was not in the list.", dialogMessage());

        StandIn.scan(semiLabel(PLAN + "-1/2-2"));
        // With one of the process's two SEMIs scanned, submit stays disabled; scanning the second
        // enables it.
        assertFalse(activity.findViewById(R.id.btSubmit).isEnabled());
        StandIn.scan(semiLabel(PLAN + "-1/2-1"));
        assertEquals("Please Submit.", StandIn.text(activity, R.id.tvInstruction));
        submit();

        // One record is stored per scanned SEMI, ordered by SEMI number.
        assertEquals(List.of(List.of(PLAN, PLAN + "-1/2-1", "U1"), List.of(PLAN, PLAN + "-1/2-2", "U1")), records());
    }

    @Test
    public void lastProcessRecordsTheMatchingCuttingMat() throws Exception {
        // "-2/2" is the last process, so a cutting mat or master list is expected instead of
        // SEMIs.
        StandIn.scanAndWait(activity, PLAN + "-2/2");
        assertEquals("Please Scan Cutting Mat Label.", StandIn.text(activity, R.id.tvInstruction));

        StandIn.scan(matLabel(MAT));
        assertEquals("Matched", StandIn.text(activity, R.id.tvMatchingCuttingMat));
        submit();

        // The mat number is stored in place of a SEMI number.
        assertEquals(List.of(List.of(PLAN, MAT, "U1")), records());
    }

    @Test
    public void lastProcessAcceptsTheMatchingMasterList() throws Exception {
        // A master-list row whose part code and material match the planning's SEMIs.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_MASTER_LIST VALUES ('A1', '55391-0A010', 'SPH270C-OD', 'JFE')");
        StandIn.scanAndWait(activity, PLAN + "-2/2");

        // The first scan of this form only switches the screen to master-list mode. Scanning the
        // same code again runs the lookup and fills the part code, and the record still stores
        // MAT.
        StandIn.scan("1001/55391-0A010");
        assertEquals("Please Scan Master List No.", StandIn.text(activity, R.id.tvInstruction));
        StandIn.scanAndWait(activity, "1001/55391-0A010");
        assertEquals("55391-0A010", StandIn.text(activity, R.id.etMasterPartCode));
        assertEquals("Matched", StandIn.text(activity, R.id.tvMatchingMasterList));
        submit();

        assertEquals(List.of(List.of(PLAN, MAT, "U1")), records());
    }

    @Test
    public void mismatchedCuttingMatIsRefused() throws Exception {
        StandIn.scanAndWait(activity, PLAN + "-2/2");

        // The other planning's mat: a dialog, the Mismatched label, submit left disabled, and the
        // instruction unchanged.
        StandIn.scan(matLabel("9999+00001"));
        assertEquals("This Cutting Mat No.[9999+00001] Mismatched with Plan Mat No.", dialogMessage());
        assertEquals("Mismatched", StandIn.text(activity, R.id.tvMatchingCuttingMat));
        assertFalse(activity.findViewById(R.id.btSubmit).isEnabled());
        assertEquals("Please Scan Cutting Mat Label.", StandIn.text(activity, R.id.tvInstruction));
    }
}
