/*
 * Drives the update stock area screen. Packs and mother coils are scanned into a list, a stock
 * area is picked from the spinner, and submit writes that area and the user to CS_FINISH_GOODS or
 * CS_MOTHER_COIL and then empties the list. setUp seeds three areas, plus two finished-goods packs
 * and two coils that all start in area OLD. It waits for the loading overlay to go before any test
 * touches the screen. Each item type is scanned in two label forms, and the final rows show that
 * each maps to its seeded number.
 */
package com.synevio.csmobilecenter.updatestock;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Update Stock Area: scanned packs and coils moved to the chosen area in the SQL Server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateStockTest {
    private static final String FG_1D = "00120350PA000001", FG_2D =
            "PACK2D;2205+09189;TTAST;A37;;3005613+A37+1;SPH270D-OD;2.0X330X190/160;120;109;26/05/2022;11009255(ST480);55125-F4030;A0370311;;SQ-11;22GD;C08L";
    private static final String MC_1D = "0001092502909330+AN00+9", MC_2D =
            "MAT2D;2904209+AV56+9;2;316-Z200;SUS439MT (Y);2.0X1015XCOIL;1;8310;03/04/2021;12Z31066;AV56";

    private UpdateStockActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StandIn.loginAs("U1");
        // X9 has Y in its second column and is not offered. The spinner test expects only A1 and
        // B2, in that order, even though B2 is inserted first.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_STOCK_AREA VALUES ('B2', NULL), ('A1', NULL), ('X9', 'Y')");
        StandIn.sql(StandIn.DB, "INSERT INTO CS_FINISH_GOODS (PACK_NO, ST_AREA) VALUES ('PA000001', 'OLD'), ('2205+09189', 'OLD')");
        StandIn.sql(StandIn.DB, "INSERT INTO CS_MOTHER_COIL (MAT_NO, ST_AREA) VALUES ('2909330+AN00+9', 'OLD'), ('2904209+AV56+9', 'OLD')");
        activity = StandIn.open(R.id.btUpdateStockArea, UpdateStockActivity.class);
        list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> activity.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    /**
     * Relies on the spinner listing exactly A1 and then B2, so an area's index in that list is its
     * spinner position. Any other area gives -1.
     */
    private void submitTo(String area) throws Exception {
        Spinner areas = activity.findViewById(R.id.spStockArea);
        areas.setSelection(Arrays.asList("A1", "B2").indexOf(area));
        activity.findViewById(R.id.btSubmit).performClick();
        StandIn.await(() -> "Submit Successfully.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * UNION ALL over both tables, ordered by the first column, so packs and coils are compared as
     * one sorted list whatever table they come from.
     */
    private List<List<Object>> areas() throws Exception {
        return StandIn.rows(StandIn.DB, "SELECT PACK_NO, ST_AREA, USER_ID FROM CS_FINISH_GOODS UNION ALL "
                + "SELECT MAT_NO, ST_AREA, USER_ID FROM CS_MOTHER_COIL ORDER BY 1");
    }

    private static List<Object> row(Object... values) {
        return Arrays.asList(values);
    }

    @Test
    public void scannedPacksAndCoilsMoveToTheChosenArea() throws Exception {
        Spinner spinner = activity.findViewById(R.id.spStockArea);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) shown.add(spinner.getItemAtPosition(i));
        assertEquals(row("A1", "B2"), shown);

        // Submitting with nothing scanned is refused with a toast.
        activity.findViewById(R.id.btSubmit).performClick();
        assertEquals("Nothing to Submit.", ShadowToast.getTextOfLatestToast());

        // Each of the four labels adds one row. FG_2D scanned a second time is rejected as a
        // duplicate of 2205+09189, and the SEMI2D label is an unknown type, so the list stays at
        // four.
        for (String label : new String[] {FG_1D, FG_2D, MC_1D, MC_2D}) StandIn.scan(label);
        StandIn.scan(FG_2D);
        assertEquals("This Pack/Mat No.[2205+09189] was already added to List.", ShadowToast.getTextOfLatestToast());
        StandIn.scan("SEMI2D;S1;;;;;;;;;;;;;;;;;1;2");
        assertEquals("Unknown Label.", ShadowToast.getTextOfLatestToast());
        assertEquals(4, list.getAdapter().getItemCount());

        submitTo("B2");

        // All four rows now hold B2 and U1. Sorting by number puts the two coils between the two
        // packs.
        assertEquals(Arrays.asList(row("2205+09189", "B2", "U1"), row("2904209+AV56+9", "B2", "U1"),
                row("2909330+AN00+9", "B2", "U1"), row("PA000001", "B2", "U1")), areas());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void submitWithoutAStockAreaIsRefused() throws Exception {
        // Empties the area table and opens a fresh screen, so it loads no areas. Submit must then
        // be refused even though a pack was scanned.
        StandIn.sql(StandIn.DB, "DELETE FROM CS_STOCK_AREA");
        UpdateStockActivity noAreas = StandIn.open(R.id.btUpdateStockArea, UpdateStockActivity.class);
        StandIn.await(() -> noAreas.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        StandIn.scan(FG_1D);

        noAreas.findViewById(R.id.btSubmit).performClick();
        assertEquals("Please Select Stock Area.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSwipedRowIsNotSubmitted() throws Exception {
        StandIn.scan(FG_1D);
        StandIn.scan(MC_1D);
        // Lays out the list so the view holder at position 0 exists before it is swiped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Finds the swipe handler among the list's item decorations. Its private mCallback is then
        // read by reflection so onSwiped can be called directly, without simulating a touch
        // gesture.
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // The swipe removes row 0, the first-scanned FG_1D, and leaves only the coil.
        assertEquals(1, list.getAdapter().getItemCount());

        submitTo("A1");

        // Only the remaining coil moves to A1. The swiped pack and the two items that were never
        // scanned keep OLD and a null user.
        assertEquals(Arrays.asList(row("2205+09189", "OLD", null), row("2904209+AV56+9", "OLD", null),
                row("2909330+AN00+9", "A1", "U1"), row("PA000001", "OLD", null)), areas());
    }
}
