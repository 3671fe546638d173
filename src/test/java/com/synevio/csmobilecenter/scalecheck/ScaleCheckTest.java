/*
 * Tests the scale check screen against two seeded delivery orders, each with one pack. One order
 * has LOADING_CHECK_USER set and the other does not. A D/O is accepted only after its loading
 * check. Start Check then takes pack labels, and once every pack matches, submit writes the
 * logged-in user to SCALE_CHECK_USER. After a clear, the same D/O is refused as already checked.
 * The D/O without a loading check is refused before any pack is scanned.
 */
package com.synevio.csmobilecenter.scalecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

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
import java.util.Collections;

/** Scale Check against the stand-in's D/O tables and procedures, scans through the scanner stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScaleCheckTest {
    private ScaleCheckActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.loginAs("U1");
        StandIn.sql(StandIn.DB, "INSERT INTO CS_DO (DO_NO, LOADING_CHECK_USER) VALUES ('A23080222', 'YSPU1'), ('A23080223', NULL)");
        // Each D/O has exactly one pack, so one matching label completes the check. The pack
        // values seeded here reappear in the label scanned below.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_DO_PACK VALUES "
                + "('A23080222', '2204+07117', 'SCGA440X-45', '1.0X225XCOIL', 1, 423, 'G58711', 'BRACKET'), "
                + "('A23080223', '2204+07118', 'SCGA440X-45', '1.0X225XCOIL', 1, 420, 'G58711', 'BRACKET')");
        activity = StandIn.open(R.id.btScaleCheck, ScaleCheckActivity.class);
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    @Test
    public void checksALoadingCheckedDoAndSavesItScaleChecked() throws Exception {
        StandIn.scanAndWait(activity, "A23080222");
        assertEquals("A23080222", StandIn.text(activity, R.id.etDONo));
        // Pack labels are compared only after Start Check has been pressed. The label is scanned
        // with plain scan and its result is checked at once.
        activity.findViewById(R.id.btStartCheck).performClick();
        StandIn.scan("PACK2D;2204+07117;CSTS;AK56;;;SCGA440X-45;1.0X225XCOIL;1;423;;G58711;BRACKET;;;;;");
        assertEquals("All OK, Please Submit.", StandIn.text(activity, R.id.tvWait2));
        assertTrue(activity.findViewById(R.id.btSubmit).isEnabled());

        activity.findViewById(R.id.btSubmit).performClick();
        // Waits for the loading overlay to go, then checks the toast text separately.
        StandIn.await(() -> activity.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        assertEquals("Submit Successfully.", ShadowToast.getTextOfLatestToast());
        // A23080223 keeps a null SCALE_CHECK_USER, which shows that only the scanned D/O is
        // updated.
        assertEquals(Arrays.asList(Arrays.asList("A23080222", "U1"), Arrays.asList("A23080223", null)),
                StandIn.rows(StandIn.DB, "SELECT DO_NO, SCALE_CHECK_USER FROM CS_DO ORDER BY DO_NO"));

        // Clear asks for confirmation. Pressing the positive button of the latest dialog resets
        // the screen so the same D/O can be scanned again.
        activity.findViewById(R.id.btClear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.scanAndWait(activity, "A23080222");
        // A D/O that is already scale checked is refused, and etDONo stays empty.
        StandIn.assertSnackbar(activity, "This D/O No.[A23080222] was already Checked.");
        assertEquals("", StandIn.text(activity, R.id.etDONo));
    }

    @Test
    public void refusesADoNotYetLoadingChecked() throws Exception {
        StandIn.scanAndWait(activity, "A23080223");
        StandIn.assertSnackbar(activity, "This D/O No.[A23080223] is not Check on Loading yet.");
        assertEquals("", StandIn.text(activity, R.id.etDONo));
        // Because the D/O was refused, Start Check has no order and answers with a toast instead
        // of starting.
        activity.findViewById(R.id.btStartCheck).performClick();
        assertEquals("Please Scan D/O No. first.", ShadowToast.getTextOfLatestToast());
        // The refused D/O must not have been written.
        assertEquals(Collections.singletonList(Arrays.asList((Object) null)),
                StandIn.rows(StandIn.DB, "SELECT SCALE_CHECK_USER FROM CS_DO WHERE DO_NO = 'A23080223'"));
    }
}
