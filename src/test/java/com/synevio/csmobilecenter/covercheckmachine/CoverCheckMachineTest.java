/*
 * Drives the Cover Check by machine screen under Robolectric against seeded schedule rows. setUp
 * logs in as U1 and inserts three mats for SCHEDULE and one mat for another schedule. It also
 * marks the first mat as already cover checked by U9, then opens the screen from its main-menu
 * button. The single test loads the schedule, compares the list with that seed, scans mat labels,
 * submits, reads CS_COVER_CHECKED back and reloads. loadSchedule and shownRows are the shared
 * helpers, and every test ends with StandIn.awaitConnectionsClosed.
 */
package com.synevio.csmobilecenter.covercheckmachine;

import static org.junit.Assert.assertEquals;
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
import java.util.List;

/** Cover Check by machine schedule opened from MainActivity: load a schedule, tick its mats, submit. */
@RunWith(RobolectricTestRunner.class)
public class CoverCheckMachineTest {
    /**
     * Schedule the screen loads; the row under 20230802SH-04 shares its spec and size but must
     * never appear in its list.
     */
    private static final String SCHEDULE = "20230801SH-04";
    private CoverCheckMachineActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.loginAs("U1");
        String insert = "INSERT INTO CS_MACHINE_SCHEDULE VALUES (?, ?, ?, 'SPC270CX', '0.65X1006XCOIL')";
        StandIn.sql(StandIn.DB, insert, SCHEDULE, "P230700001", "3105C34+AP92+0");
        StandIn.sql(StandIn.DB, insert, SCHEDULE, "P230700002", "3107F69+AP56+0");
        StandIn.sql(StandIn.DB, insert, SCHEDULE, "P230700003", "3107F70+AP56+0");
        // Mat of another schedule: scanning it later must give the not-found dialog, which shows
        // the list holds only SCHEDULE's mats.
        StandIn.sql(StandIn.DB, insert, "20230802SH-04", "P230700009", "3107F99+AP56+0");
        // Earlier check by another user, so the first load already shows P230700001 ticked, and
        // the later query expects this planning exactly once.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_COVER_CHECKED VALUES ('P230700001', '3105C34+AP92+0', 'U9', GETDATE())");
        activity = StandIn.open(R.id.btCoverCheck2, CoverCheckMachineActivity.class);
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    /**
     * Builds a MAT2D label with the mat no. in its second semicolon field; every other field is
     * fixed, so only the mat no. differs between scans.
     */
    private static String matLabel(String matNo) {
        return "MAT2D;" + matNo + ";1;119-X065;SPC270CX;0.65X1006XCOIL;1;3300;26/07/2023;137H0820;AP56";
    }

    /**
     * Scans the schedule no., waits for its load, then checks the field shows it; the test calls
     * it again at the end to reload from the database.
     */
    private void loadSchedule() throws Exception {
        StandIn.scanAndWait(activity, SCHEDULE);
        assertEquals(SCHEDULE, StandIn.text(activity, R.id.etScheduleNo));
    }

    /** The listed rows as "matNo planningNo" with "[x] " in front of the ticked ones. */
    private List<String> shownRows() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measures and lays out the list at a fixed 1080x4000 so RecyclerView creates and binds
        // its child views; without a layout pass getChildCount would be zero, and 4000 px is tall
        // enough for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        // Walks laid-out children rather than adapter positions, so an empty list gives an empty
        // result.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add((((CheckBox) row.findViewById(R.id.cbChecked)).isChecked() ? "[x] " : "")
                    + ((TextView) row.findViewById(R.id.tvMatNo)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tvPlanningNo)).getText());
        }
        return rows;
    }

    @Test
    public void scannedMatsAreRecordedAndShowTickedOnTheNextLoad() throws Exception {
        loadSchedule();
        assertEquals(List.of("[x] 3105C34+AP92+0 P230700001", "3107F69+AP56+0 P230700002", "3107F70+AP56+0 P230700003"),
                shownRows());

        // 3107F99+AP56+0 exists only under the other schedule, so the scan must open a dialog and
        // tick nothing.
        StandIn.scan(matLabel("3107F99+AP56+0"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Not Found this Mat No. [3107F99+AP56+0] in the List.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();

        // Scanning an unticked mat ticks just its row; P230700003 stays unticked yet submit is
        // enabled, so a partial check is enough to submit.
        StandIn.scan(matLabel("3107F69+AP56+0"));
        assertEquals(List.of("[x] 3105C34+AP92+0 P230700001", "[x] 3107F69+AP56+0 P230700002", "3107F70+AP56+0 P230700003"),
                shownRows());
        View submit = activity.findViewById(R.id.btSubmit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The loading overlay going back to GONE marks the end of the submit, before the toast and
        // the list are read.
        StandIn.await(() -> activity.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        assertEquals("Submit Successfully.", ShadowToast.getTextOfLatestToast());
        // After a successful submit the list is empty until the schedule is loaded again.
        assertEquals(List.of(), shownRows());

        // Only two rows: the earlier U9 row for P230700001 and the new one for P230700002; the
        // unticked P230700003 is not written and P230700001 is not written twice.
        assertEquals(List.of(List.of("P230700001", "3105C34+AP92+0"), List.of("P230700002", "3107F69+AP56+0")),
                StandIn.rows(StandIn.DB, "SELECT PLANNING_NO, SEMI_OR_MAT_NO FROM CS_COVER_CHECKED ORDER BY 1"));
        assertEquals(List.of(List.of("U1")),
                StandIn.rows(StandIn.DB, "SELECT USER_ID FROM CS_COVER_CHECKED WHERE PLANNING_NO = 'P230700002'"));

        // The reload reads the ticks back from CS_COVER_CHECKED, so both recorded mats show
        // ticked.
        loadSchedule();
        assertEquals(List.of("[x] 3105C34+AP92+0 P230700001", "[x] 3107F69+AP56+0 P230700002", "3107F70+AP56+0 P230700003"),
                shownRows());
    }
}
