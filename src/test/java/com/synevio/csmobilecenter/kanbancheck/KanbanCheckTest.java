/*
 * Tests Kanban Check. A D/O no. is scanned and the check is started. Each kanban ID then sets a
 * total qty, and each scanned pack label deducts its qty from the kanban's remainder. Packs and
 * kanbans share one spec and size. setUp seeds two D/Os, the first with two packs of qty 60, and
 * two kanbans of 120 and 50. startWithKanban runs the steps up to the first pack scan and checks
 * the spec and size taken from the kanban. One test also calls KanbanCheckViewModel directly to
 * deliver a D/O load that ends late.
 */
package com.synevio.csmobilecenter.kanbancheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.SQLServerConnectionManager;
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

/** Kanban Check against the stand-in's D/O and kanban tables, scans through the scanner stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KanbanCheckTest {
    private static final String SPEC = "SPH270C-OD";
    private static final String SIZE = "3.2X405X925";

    private KanbanCheckActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.loginAs("U1");
        StandIn.sql(StandIn.DB, "INSERT INTO CS_DO (DO_NO) VALUES ('A22062362'), ('A22062363')");
        StandIn.sql(StandIn.DB, "INSERT INTO CS_DO_PACK VALUES "
                + "('A22062362', '2204+06789', ?1, ?2, 60, 565, '11008034 (ST437)', '17141-0C120-011'), "
                + "('A22062362', '2204+06790', ?1, ?2, 60, 560, '11008034 (ST437)', '17141-0C120-011')", SPEC, SIZE);
        // 6150789 covers both packs exactly (120 = 60 + 60); 6150790's 50 is less than one pack,
        // which the refusal test needs.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_KANBAN_DETAIL VALUES ('6150789', 120, ?1, ?2), ('6150790', 50, ?1, ?2)",
                SPEC, SIZE);
        activity = StandIn.open(R.id.btKanbanCheck, KanbanCheckActivity.class);
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    /**
     * Joins the semicolon fields of a 2D pack label; qty is fixed at 60, and only the pack no. and
     * weight vary, the weight matching the seeded CS_DO_PACK row.
     */
    private static String pack2d(String packNo, int wt) {
        return String.join(";", "PACK2D", packNo, "TTAST", "A37", "", "3002G52+A37+1", SPEC, SIZE, "60", "" + wt,
                "26/04/2022", "11008034 (ST437)", "17141-0C120-011", "G2781611", "", "SH-06", "22GD", "C10R");
    }

    private void startWithKanban(String kanbanId) throws Exception {
        StandIn.scanAndWait(activity, "A22062362");
        assertEquals("A22062362", StandIn.text(activity, R.id.etDONo));
        // Start Check moves the screen from D/O scanning to asking for a kanban no.
        activity.findViewById(R.id.btStartCheck).performClick();
        assertEquals("Please Scan Kanban No.", StandIn.text(activity, R.id.tvWait2));
        StandIn.scanAndWait(activity, kanbanId);
        assertEquals("Please Scan Pack Label.", StandIn.text(activity, R.id.tvWait2));
        assertEquals(SPEC, StandIn.text(activity, R.id.etSpec));
        assertEquals(SIZE, StandIn.text(activity, R.id.etSize));
    }

    @Test
    public void deductsPacksFromTheKanbanAndSavesTheDo() throws Exception {
        startWithKanban("6150789");
        assertEquals("120", StandIn.text(activity, R.id.etTotalQty));
        assertEquals("120", StandIn.text(activity, R.id.etRemainQty));

        StandIn.scan(pack2d("2204+06789", 565));
        // 120 - 60 leaves 60, and submit stays disabled while a pack of the D/O is unchecked.
        assertEquals("60", StandIn.text(activity, R.id.etRemainQty));
        assertFalse(activity.findViewById(R.id.btSubmit).isEnabled());
        StandIn.scan(pack2d("2204+06790", 560));
        // 60 - 60 leaves 0: the kanban is used up, so the screen asks for the next kanban, and
        // with both packs checked submit is enabled.
        assertEquals("0", StandIn.text(activity, R.id.etRemainQty));
        assertEquals("Please Scan Kanban No.", StandIn.text(activity, R.id.tvWait2));
        assertTrue(activity.findViewById(R.id.btSubmit).isEnabled());

        activity.findViewById(R.id.btSubmit).performClick();
        StandIn.await(() -> activity.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        assertEquals("Submit Successfully.", ShadowToast.getTextOfLatestToast());
        // Only the submitted D/O gets LOADING_CHECK_USER, and the test expects YSPU1 after logging
        // in as U1; A22062363 stays NULL.
        assertEquals(Arrays.asList(Arrays.asList("A22062362", "YSPU1"), Arrays.asList("A22062363", null)),
                StandIn.rows(StandIn.DB, "SELECT DO_NO, LOADING_CHECK_USER FROM CS_DO ORDER BY DO_NO"));
    }

    @Test
    public void refusesAPackLargerThanTheKanbansRemainingQty() throws Exception {
        startWithKanban("6150790");
        // A pack of 60 against a remainder of 50 is refused: the dialog shows, the remainder stays
        // 50 and the screen keeps waiting for pack labels.
        StandIn.scan(pack2d("2204+06789", 565));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This KANBAN contains Pack Qty.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("50", StandIn.text(activity, R.id.etRemainQty));
        assertEquals("Please Scan Pack Label.", StandIn.text(activity, R.id.tvWait2));
        assertFalse(activity.findViewById(R.id.btSubmit).isEnabled());
    }

    @Test
    public void packsOfADoLoadedAfterAllOthersAreCheckedAreNeededBeforeSubmit() throws Exception {
        // A pack of the second D/O, which the screen has not loaded; it counts only once
        // loadDoData brings it in.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_DO_PACK VALUES "
                + "('A22062363', '2204+06791', ?1, ?2, 60, 565, '11008034 (ST437)', '17141-0C120-011')", SPEC, SIZE);
        startWithKanban("6150789");
        StandIn.scan(pack2d("2204+06789", 565));
        StandIn.scan(pack2d("2204+06790", 560));
        assertTrue(activity.findViewById(R.id.btSubmit).isEnabled());

        // A second D/O scanned while the first was loading, whose load ends only now.
        KanbanCheckViewModel viewModel = new ViewModelProvider(activity).get(KanbanCheckViewModel.class);
        viewModel.loadDoData("A22062363", SQLServerConnectionManager.getInstance(activity).getSqlConnStr());
        // 3 rows are the two checked packs of A22062362 plus the new unchecked one, which must
        // turn submit off again.
        StandIn.await(() -> viewModel.getCheckingDataList().getValue().size() == 3);
        assertFalse(activity.findViewById(R.id.btSubmit).isEnabled());
    }

    @Test
    public void aUsedUpKanbanStillWaitsForTheNextKanbanWhenTheScreenIsRecreated() throws Exception {
        startWithKanban("6150789");
        StandIn.scan(pack2d("2204+06789", 565));
        StandIn.scan(pack2d("2204+06790", 560));

        // recreate rebuilds the activity, idling the main looper lets the new instance finish
        // starting, and the toast reset makes any later toast come from the next scan.
        activity.recreate();
        ShadowLooper.idleMainLooper();
        ShadowToast.reset();
        // Waiting for packs instead, the screen would call the kanban ID an unknown label.
        StandIn.scan("6150790");
        // No toast means the kanban ID was taken as a kanban, so the used-up state survived the
        // recreation.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
