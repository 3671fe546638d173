/*
 * Drives the slit sequence check screen. Scanning one pack of a slit loads all packs of that slit
 * into a RecyclerView, ordered by SEQ_NO. Each later scan must match the next row in order and
 * ticks it. When every row is ticked, submit saves one row for the first-scanned pack with the
 * user. A scan out of order shows a dialog and, once confirmed, empties the list. The row helpers
 * force a measure and layout before each lookup so view holders exist; without a layout,
 * findViewHolderForAdapterPosition can return null.
 */
package com.synevio.csmobilecenter.slitsequencecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Slit Sequence Check: start pack, packs in running order, submit, against the SQL Server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SlitSequenceCheckTest {
    // The three packs of slit S1 in cutting order, each scanned with a different label type.
    private static final String PACK_A = "2101+17323", PACK_B = "PA000002", PACK_C = "2904209+AV56+9";
    private static final String LABEL_A = "PACK2D;2101+17323;MCP;A81;;2901A33+A81+9;SGCC-ZINX-Z12;2.3X914XCOIL;0;0;28/01/2021;;;80253704;;LS-05;21GD;E06R";
    private static final String LABEL_B = "00120350PA000002";
    private static final String LABEL_C = "MAT2D;2904209+AV56+9;2;316-Z200;SUS439MT (Y);2.0X1015XCOIL;1;8310;03/04/2021;12Z31066;AV56";

    private SlitSequenceCheckActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StandIn.loginAs("U1");
        // Rows are inserted out of SEQ_NO order (30, 10, 20), so the list order proves the screen
        // sorts by SEQ_NO. OTHER1 belongs to slit S2 and must not appear, which leaves three rows.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_SLIT_PACK (PACK_NO, SLIT_NO, SEQ_NO, WIDTH, LAYOUT_TYPE) VALUES "
                + "(?, 'S1', 30, '265', 'L2'), (?, 'S1', 10, '914', 'L1'), (?, 'S1', 20, '330', 'L1'), "
                + "('OTHER1', 'S2', 10, '500', 'L9')", PACK_C, PACK_A, PACK_B);
        activity = StandIn.open(R.id.btSlitSequenceCheck, SlitSequenceCheckActivity.class);
        list = activity.findViewById(R.id.recyclerView);
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    /**
     * Measures and lays out the list at a fixed 480x800 on every call so the holder for the given
     * position is bound before it is read.
     */
    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private boolean ticked(int position) {
        return ((CheckBox) row(position).findViewById(R.id.cbChecked)).isChecked();
    }

    @Test
    public void packsScannedInRunningOrderAreSubmittedAndTheStartPackIsThenRefused() throws Exception {
        // The first scan is PACK_B, the middle pack, yet the whole slit loads, and PACK_B goes
        // into etPackNo.
        StandIn.scanAndWait(activity, LABEL_B);

        assertEquals(PACK_B, StandIn.text(activity, R.id.etPackNo));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("1", PACK_A, "914", "L1"), Arrays.asList(text(0, R.id.tvNumber),
                text(0, R.id.tvPackNo), text(0, R.id.tvWidth), text(0, R.id.tvLayout)));
        assertEquals(Arrays.asList("2", PACK_B), Arrays.asList(text(1, R.id.tvNumber), text(1, R.id.tvPackNo)));
        assertEquals(Arrays.asList("3", PACK_C), Arrays.asList(text(2, R.id.tvNumber), text(2, R.id.tvPackNo)));
        // Submit stays disabled until every row is ticked.
        assertFalse(activity.findViewById(R.id.btSubmit).isEnabled());

        // After the first scan the check starts again from row 0, so the labels go A, B, C, with B
        // scanned a second time. Each scan must tick exactly the row at its own index.
        String[] labels = {LABEL_A, LABEL_B, LABEL_C};
        for (int i = 0; i < labels.length; i++) {
            StandIn.scan(labels[i]);
            assertTrue("row " + i + " ticked", ticked(i));
        }
        assertEquals("All OK, Please Submit.", StandIn.text(activity, R.id.tvWait2));
        assertTrue(activity.findViewById(R.id.btSubmit).isEnabled());

        activity.findViewById(R.id.btSubmit).performClick();
        StandIn.await(() -> "Submit Successfully.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        List<List<Object>> saved = StandIn.rows(StandIn.DB, "SELECT PACK_NO, USER_ID FROM CS_SLIT_SEQUENCE_CHECK");
        // Only one row is saved, for the first-scanned PACK_B, not one row per listed pack.
        assertEquals(Arrays.asList(Arrays.asList((Object) PACK_B, "U1")), saved);

        activity.findViewById(R.id.btClear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.scanAndWait(activity, LABEL_B);
        // After clear, scanning the same first pack is refused and the list stays empty.
        StandIn.assertSnackbar(activity, "This Pack No.[" + PACK_B + "] was already checked.");
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aPackOutOfRunningOrderWarnsAndStartsOver() throws Exception {
        // A is the first scan. The next A ticks row 0, and C then skips row 1, which is out of
        // order.
        StandIn.scanAndWait(activity, LABEL_A);
        StandIn.scan(LABEL_A);
        StandIn.scan(LABEL_C);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Incorrect Sequence, Please Check all over again.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Row 0 stays ticked while the dialog shows, and row 2 was never ticked.
        assertTrue(ticked(0));
        assertFalse(ticked(2));

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reset happens after the dialog button, so the main looper is idled before the list
        // is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("Please Scan Start Pack No.", StandIn.text(activity, R.id.tvWait2));
    }

    @Test
    public void aCheckedListStaysSubmittableWhenTheScreenIsRecreated() throws Exception {
        StandIn.scanAndWait(activity, LABEL_A);
        for (String label : new String[] {LABEL_A, LABEL_B, LABEL_C}) StandIn.scan(label);

        // recreate rebuilds the activity after all three rows were ticked. Idling the looper lets
        // the new instance settle before the next scan.
        activity.recreate();
        ShadowLooper.idleMainLooper();
        // Scans are ignored once the list is submittable; back in SCAN_ITEM this one warns and clears.
        StandIn.scan(LABEL_A);
        // No dialog may have appeared, so the rebuilt screen must not have treated the extra A as
        // an out-of-order scan.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
