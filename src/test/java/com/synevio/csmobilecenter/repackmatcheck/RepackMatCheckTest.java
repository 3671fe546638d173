/*
 * Runs the repack material check screen from start to finish. setUp logs in as U1, seeds two
 * repack headers and opens the screen. Each test then scans an order number and then a pack label,
 * and checks the matching text and the submit button. After each step it reads the header rows
 * back with StandIn.rows, so the assertions cover both the screen and the stored REPACK_FLAG,
 * USER_ID and UPDATE_TIME. closesItsConnections runs after every test.
 */
package com.synevio.csmobilecenter.repackmatcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import java.util.Arrays;
import java.util.List;

/** Repack Mat Check opened from MainActivity: order no. and pack label through the scanner stand-in, data through jTDS. */
@RunWith(RobolectricTestRunner.class)
public class RepackMatCheckTest {
    private static final String ORDER = "R1106001";
    /**
     * Ordered by REPACK_NO so the expected list is stable: R1106001 comes first, then R1106002,
     * which is the control row.
     */
    private static final String REPACK_ROWS = "SELECT REPACK_NO, REPACK_FLAG, USER_ID FROM CS_REPACK_HEADER ORDER BY REPACK_NO";
    private RepackMatCheckActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.loginAs("U1");
        // The second header is a control row. Its pack 1106+01894 is the one the mismatch test
        // scans, and its flag and user must stay null in both tests.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_REPACK_HEADER (REPACK_NO, ORIGINAL_PACK_NO) VALUES (?, '1106+01893'),"
                + " ('R1106002', '1106+01894')", ORDER);
        activity = StandIn.open(R.id.btRepackMatCheck, RepackMatCheckActivity.class);
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    /**
     * Builds a label whose second semicolon field is packNo. Every other field is the same on each
     * call, so only the pack number differs between the matched and the mismatched scan.
     */
    private static String pack2D(String packNo) {
        return "PACK2D;" + packNo + ";TTAST;W37;;3002228+W37+1;SPC440;1.6X190XCOIL;1;481;09/06/2022;"
                + "31008389;61762/61-KK030;0582541;;LS-06;22GD;E11L";
    }

    @Test
    public void matchedPackIsSubmittedAndTheOrderIsThenProcessed() throws Exception {
        // The order lookup fills etOriginalPackNo from the seeded header row, so the test waits
        // for it before reading the field.
        StandIn.scanAndWait(activity, ORDER);
        assertEquals(ORDER, StandIn.text(activity, R.id.etOrderNo));
        assertEquals("1106+01893", StandIn.text(activity, R.id.etOriginalPackNo));

        // 1106+01893 equals the ORIGINAL_PACK_NO of R1106001, which makes tvMatching read Matched
        // and enables submit.
        StandIn.scan(pack2D("1106+01893"));
        assertEquals("Matched", StandIn.text(activity, R.id.tvMatching));
        View submit = activity.findViewById(R.id.btSubmit);
        assertTrue(submit.isEnabled());

        submit.performClick();
        // Submit finishes asynchronously, so the test waits on the toast text instead of a fixed
        // delay.
        StandIn.await(() -> "Submit Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Only R1106001 gets flag Y and the logged-in user U1. R1106002 staying null shows that
        // the update is limited to the scanned order.
        assertEquals(Arrays.asList(Arrays.asList(ORDER, "Y", "U1"), Arrays.asList("R1106002", null, null)),
                StandIn.rows(StandIn.DB, REPACK_ROWS));
        assertNotNull(StandIn.rows(StandIn.DB, "SELECT UPDATE_TIME FROM CS_REPACK_HEADER WHERE REPACK_NO = ?", ORDER).get(0).get(0));
        assertEquals("", StandIn.text(activity, R.id.etOriginalPackNo));

        // A processed order must now be refused, and submit stays disabled.
        StandIn.scanAndWait(activity, ORDER);
        StandIn.assertSnackbar(activity, "This Order No. [R1106001] Not Found or Already processed");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void otherPackIsMismatchedAndCannotBeSubmitted() throws Exception {
        StandIn.scanAndWait(activity, ORDER);
        StandIn.scan(pack2D("1106+01894"));
        assertEquals("1106+01894", StandIn.text(activity, R.id.etUsingPackNo));
        assertEquals("Mismatched", StandIn.text(activity, R.id.tvMatching));
        assertFalse(activity.findViewById(R.id.btSubmit).isEnabled());
        // A mismatch must write nothing, so both rows keep a null flag and a null user.
        List<List<Object>> rows = StandIn.rows(StandIn.DB, REPACK_ROWS);
        assertEquals(Arrays.asList(Arrays.asList(ORDER, null, null), Arrays.asList("R1106002", null, null)), rows);
    }
}
