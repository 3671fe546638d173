/*
 * Tests the Cutting Mat Check screen, which accepts a planning only after it has a
 * CS_COVER_CHECKED row. setUp reuses CoverCheckTest.insertPlanning to seed one planning with its
 * cutting mat and three semis, then opens the screen. Each test inserts the cover-check row it
 * needs. Scanning part 1/2 asks for SEMI labels, while part 2/2 asks for the cutting mat label and
 * accepts a master list scan. submit clicks the button and waits for the loading overlay to hide
 * before checking the toast.
 */
package com.synevio.csmobilecenter.cuttingmatcheck;

import static com.synevio.csmobilecenter.covercheck.CoverCheckTest.insertPlanning;
import static com.synevio.csmobilecenter.covercheck.CoverCheckTest.matLabel;
import static com.synevio.csmobilecenter.covercheck.CoverCheckTest.semiLabel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Cutting Mat Check opened from MainActivity: as Cover Check, after the planning's cover check. */
@RunWith(RobolectricTestRunner.class)
public class CuttingMatCheckTest {
    private static final String PLAN = "P220601954";
    private static final String MAT = "2205+11195";
    private CuttingMatCheckActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.loginAs("U1");
        // Semis -1/2-1 and -1/2-2 are scanned under part 1/2; -2/2-1 is seeded but never scanned.
        insertPlanning(PLAN, MAT, PLAN + "-1/2-1", PLAN + "-1/2-2", PLAN + "-2/2-1");
        activity = StandIn.open(R.id.btCuttingMatCheck, CuttingMatCheckActivity.class);
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    private void submit() throws Exception {
        View submit = activity.findViewById(R.id.btSubmit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        StandIn.await(() -> activity.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        assertEquals("Submit Successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coverCheckedPlanningRecordsItsSemisAndThenItsCuttingMat() throws Exception {
        // A cover-check row for one semi is enough to let the whole planning through, its second
        // part included.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_COVER_CHECKED VALUES (?, ?, 'U9', GETDATE())", PLAN, PLAN + "-1/2-1");

        StandIn.scanAndWait(activity, PLAN + "-1/2");
        assertEquals("Please Scan SEMI Label.", StandIn.text(activity, R.id.tvInstruction));
        StandIn.scan(semiLabel(PLAN + "-1/2-1"));
        StandIn.scan(semiLabel(PLAN + "-1/2-2"));
        // Submitting the first part records both semis, after which the screen takes the next part
        // scan.
        submit();

        StandIn.scanAndWait(activity, PLAN + "-2/2");
        assertEquals("Please Scan Cutting Mat Label.", StandIn.text(activity, R.id.tvInstruction));
        StandIn.scan(matLabel(MAT));
        assertEquals("Matched", StandIn.text(activity, R.id.tvMatchingCuttingMat));
        submit();

        // Ordered by SEMI_OR_MAT_NO, the mat no. sorts before the planning-prefixed semi nos.; the
        // unscanned -2/2-1 is never written, and every row carries U1.
        assertEquals(List.of(List.of(PLAN, MAT, "U1"), List.of(PLAN, PLAN + "-1/2-1", "U1"), List.of(PLAN, PLAN + "-1/2-2", "U1")),
                StandIn.rows(StandIn.DB, "SELECT PLANNING_NO, SEMI_OR_MAT_NO, USER_ID FROM CS_CUTTING_MAT_CHECKED ORDER BY 2"));
        // These submits write only to CS_CUTTING_MAT_CHECKED; the single cover-check row is left
        // as it was.
        assertEquals(1, StandIn.rows(StandIn.DB, "SELECT * FROM CS_COVER_CHECKED").size());
    }

    @Test
    public void lastProcessAcceptsTheMatchingMasterList() throws Exception {
        // Here the cover-check row names the mat no. rather than a semi, and it still unlocks the
        // planning.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_COVER_CHECKED VALUES (?, ?, 'U9', GETDATE())", PLAN, MAT);
        StandIn.sql(StandIn.DB, "INSERT INTO CS_MASTER_LIST VALUES ('A1', '55391-0A010', 'SPH270C-OD', 'JFE')");
        StandIn.scanAndWait(activity, PLAN + "-2/2");

        // The label is scanned twice, the second time waiting for the screen's work to finish
        // before the match field is read.
        StandIn.scan("1001/55391-0A010");
        StandIn.scanAndWait(activity, "1001/55391-0A010");
        assertEquals("Matched", StandIn.text(activity, R.id.tvMatchingMasterList));
        assertTrue(activity.findViewById(R.id.btSubmit).isEnabled());
    }

    @Test
    public void planningWithoutCoverCheckIsRefused() throws Exception {
        StandIn.scanAndWait(activity, PLAN + "-1/2");

        // Without any CS_COVER_CHECKED row the planning scan is refused with a snackbar, and the
        // screen returns to its first step with submit disabled.
        StandIn.assertSnackbar(activity, "This Planning No.[" + PLAN + "] does NOT PASS Cover Check yet.");
        assertEquals("", StandIn.text(activity, R.id.etPlanNo));
        assertEquals("Please Scan Planning No.", StandIn.text(activity, R.id.tvInstruction));
        assertFalse(activity.findViewById(R.id.btSubmit).isEnabled());
    }
}
