/*
 * Tests EyeUp Check. Scanning an eye-up no. loads its header fields and its packs from
 * CS_LISTPKFG_HEADER and CS_LISTPKFG_ITEM, and each scanned pack label ticks its row. Submit is
 * enabled only once every row is ticked, and it then writes CHECK_FLAG '*'. setUp seeds two eye-up
 * lists, the first with one pack already flagged, so the tests can show that packs of the other
 * list are refused and that the other list loads on its own. shownRows reads rows by adapter
 * position after a layout pass, and pack2D builds a 2D pack label in which only the pack no.
 * varies.
 */
package com.synevio.csmobilecenter.eyeupcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** EyeUp Check opened from MainActivity: eye-up no. and pack labels through the scanner stand-in, data through jTDS. */
@RunWith(RobolectricTestRunner.class)
public class EyeUpCheckTest {
    private static final String EYE_UP = "LFG22206411";
    private EyeUpCheckActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.loginAs("U1");
        // LFG22206412 is a second header whose values all differ from EYE_UP's, so loading the
        // wrong header would fail the field checks.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_LISTPKFG_HEADER VALUES (?, 'Rush', 'PALLET', 'TTAST', '09/06/2022', '08/06/2022'),"
                + " ('LFG22206412', 'Other', 'BOX', 'TOYO', '10/06/2022', '09/06/2022')", EYE_UP);
        // Three rows of EYE_UP, bound as ?1, and one of LFG22206412; item 1 starts with CHECK_FLAG
        // '*', so it shows ticked before any scan.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_LISTPKFG_ITEM VALUES"
                + " (?1, 1, '2205+08577', 'SCGA270D-45', '1.0X163XCOIL', 1, 419, 'WH1', '*'),"
                + " (?1, 2, '2205+08578', 'SCGA270D-45', '1.0X163XCOIL', 1, 420, 'WH1', NULL),"
                + " (?1, 3, 'S22050003', 'SPC440', '1.6X190XCOIL', 2, 481, 'WH2', NULL),"
                + " ('LFG22206412', 1, '2205+09000', 'SPC440', '1.6X190XCOIL', 1, 500, 'WH2', NULL)", EYE_UP);
        activity = StandIn.open(R.id.btEyeUp, EyeUpCheckActivity.class);
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    /**
     * Only the pack no. field varies; the rest of the label is fixed text, so which row a scan
     * ticks depends on the pack no. alone.
     */
    private static String pack2D(String packNo) {
        return "PACK2D;" + packNo + ";TTAST;AK37;;3004113+AK37+1;SCGA270D-45;1.0X163XCOIL;1;419;09/06/2022;"
                + "31008303;53943/44-KK020;N59381;;LS-06;22GD;F10R";
    }

    /** The pack no. and tick of each row the list shows. */
    private List<String> shownRows() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, and the 1000x5000 layout then binds a
        // view holder for each position read below; a position without a bound holder would make
        // findViewHolderForAdapterPosition return null and throw here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        // Iterates adapter positions, so every item must fit within the 5000 px layout height.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.tvPackNo)).getText()
                    + (((CheckBox) row.findViewById(R.id.cbChecked)).isChecked() ? " *" : ""));
        }
        return rows;
    }

    @Test
    public void scanningEveryPackAndSubmittingFlagsThemAll() throws Exception {
        StandIn.scanAndWait(activity, EYE_UP);
        assertEquals(EYE_UP, StandIn.text(activity, R.id.etEyeUpNo));
        assertEquals(Arrays.asList("Rush", "PALLET", "TTAST", "09/06/2022", "08/06/2022"),
                Arrays.asList(StandIn.text(activity, R.id.etNote), StandIn.text(activity, R.id.etPackType),
                        StandIn.text(activity, R.id.etCustomer), StandIn.text(activity, R.id.etDueDate),
                        StandIn.text(activity, R.id.etScheduleDate)));
        // The pre-flagged 2205+08577 is ticked from the start, yet submit stays disabled while any
        // row is unticked.
        assertEquals(Arrays.asList("2205+08577 *", "2205+08578", "S22050003"), shownRows());
        View submit = activity.findViewById(R.id.btSubmit);
        assertFalse(submit.isEnabled());

        // 2205+09000 belongs to LFG22206412, so the dialog shows that packs are matched only
        // against the loaded list.
        StandIn.scan(pack2D("2205+09000"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Not Found this Pack [2205+09000] in the List.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();

        StandIn.scan(pack2D("2205+08578"));
        // A repeat scan of a ticked pack only shows a toast; it neither unticks the row nor
        // enables submit.
        StandIn.scan(pack2D("2205+08578"));
        assertEquals("Pack No.[2205+08578] was already checked.", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isEnabled());
        StandIn.scan("00020481S22050003"); // 1D pack label: 4-digit qty, 4-digit weight, pack no.
        // The 1D label ticks S22050003 just as a 2D label would; its 0002 and 0481 match that
        // row's qty 2 and weight 481.
        assertEquals(Arrays.asList("2205+08577 *", "2205+08578 *", "S22050003 *"), shownRows());
        assertTrue(submit.isEnabled());

        submit.performClick();
        StandIn.await(() -> "Submit Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Every row of EYE_UP now has '*', the pre-flagged one included, while the other list's
        // row stays NULL.
        assertEquals(Arrays.asList(Arrays.asList(EYE_UP, "2205+08577", "*"), Arrays.asList(EYE_UP, "2205+08578", "*"),
                        Arrays.asList(EYE_UP, "S22050003", "*"), Arrays.asList("LFG22206412", "2205+09000", null)),
                StandIn.rows(StandIn.DB, "SELECT LISTFGNO, PACKNO, CHECK_FLAG FROM CS_LISTPKFG_ITEM ORDER BY LISTFGNO, ITEM"));

        // Submit leaves the screen waiting for the next eye-up no.; its list waits for its own packs.
        StandIn.scanAndWait(activity, "LFG22206412");
        assertEquals("Other", StandIn.text(activity, R.id.etNote));
        // The new list holds only its own pack, and submit is disabled again until that pack is
        // scanned.
        assertEquals(Arrays.asList("2205+09000"), shownRows());
        assertFalse(submit.isEnabled());
        StandIn.scan(pack2D("2205+09000"));
        assertTrue(submit.isEnabled());
    }

    @Test
    public void unknownEyeUpNoScannedThenCancelledKeepsTheListItsOwnNumber() throws Exception {
        StandIn.scanAndWait(activity, EYE_UP);
        StandIn.scan(pack2D("2205+08578"));
        StandIn.scan(pack2D("S22050003"));
        // Opening the header scan and cancelling after an unknown no. must leave the loaded list
        // and its ticks in place.
        activity.findViewById(R.id.btScanEyeUpNo).performClick();
        StandIn.scanAndWait(activity, "LFG99999999");
        activity.findViewById(R.id.btCancelScanHeader).performClick();
        assertEquals(EYE_UP, StandIn.text(activity, R.id.etEyeUpNo));

        // Submit then flags all three packs: the two scanned before the header scan and the
        // pre-flagged one.
        activity.findViewById(R.id.btSubmit).performClick();
        StandIn.await(() -> "Submit Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The expected count is the Long 3L, since List.equals compares element values with equals
        // and an Integer 3 would not match.
        assertEquals(List.of(List.of(3L)),
                StandIn.rows(StandIn.DB, "SELECT COUNT(*) FROM CS_LISTPKFG_ITEM WHERE LISTFGNO = ? AND CHECK_FLAG = '*'", EYE_UP));
    }

    @Test
    public void unknownEyeUpNoIsNotFound() throws Exception {
        StandIn.scanAndWait(activity, "LFG99999999");
        StandIn.assertSnackbar(activity, "Not Found This Eye-Up No.[LFG99999999]");
        // An unknown eye-up no. leaves the list empty and the header-scan panel still visible,
        // waiting for another scan.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutWaitScanHeader).getVisibility());
    }
}
