/*
 * Tests MC Collation Check. Scanning an IN no. lists its CS_MOTHER_COIL rows, so I2307001 lists
 * the I2307001-01 coil but not I2307009-01. A mat label then selects a coil row, a maker label
 * compared with the heat no. gives OK or WRONG, and two camera photos complete the row. Submit
 * then writes a CS_MC_COLLATION_CHECK row. setUp grants CAMERA, and takePhoto plays the camera
 * side through Robolectric's ContentResolver shadow. submit waits for the success toast and
 * returns the stored rows, and assertPicture decodes a stored photo to check its size.
 */
package com.synevio.csmobilecenter.mccollationcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MCCollationCheckTest {
    private static final String COIL = "3107001+A44+9";
    /**
     * 1D label ending with COIL; MAT_2D carries the same coil no. in its second field, so either
     * one selects the same row.
     */
    private static final String MAT_1D = "000109560" + COIL;
    private static final String MAT_2D = "MAT2D;" + COIL + ";;;SPCC;2.0x1219;1;9560;;;";

    private MCCollationCheckActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.loginAs("U1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The second coil has another IN no. and heat no., so it must not be listed for I2307001.
        StandIn.sql(StandIn.DB, "INSERT INTO CS_MOTHER_COIL (MAT_NO, IN_NO, HEAT_NO, MAT_SPEC, SIZE) VALUES"
                + " (?, 'I2307001-01', '96-21', 'SPCC', '2.0x1219'), ('3109001+A44+9', 'I2307009-01', '95-37', 'SPCC', '2.0x1219')", COIL);
        activity = StandIn.open(R.id.btMCCollationCheck, MCCollationCheckActivity.class);
    }

    @After
    public void closesItsConnections() throws Exception {
        StandIn.awaitConnectionsClosed();
    }

    private View row(int position) {
        // Reads the bound view holder; findViewHolderForAdapterPosition returns null for a
        // position not yet laid out, so callers use only listed rows.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Encodes a blank JPEG of the given size; the distinct sizes 40x30 and 30x40 tell apart which
     * photo ended up in which column.
     */
    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Taps a photo slot of the row and plays the camera app: writes the picture through the
     * ContentResolver to the uri the app gave and answers RESULT_OK.
     */
    private void takePhoto(int imageViewId, byte[] picture) throws Exception {
        row(0).findViewById(imageViewId).performClick();
        // Robolectric records the started intent instead of launching a camera; it must be an
        // image-capture intent carrying EXTRA_OUTPUT.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The media store behind that uri: a file the camera writes and the app reads back.
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // Both registrations use the same buffer, and the supplier copies its current bytes each
        // time, so what is written below is what the app reads when it opens the uri.
        shadowOf(activity.getContentResolver()).registerOutputStream(output, file);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(file.toByteArray()));
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(picture);
        }
        // RESULT_OK arrives with no data intent, so the app has to read the picture from the
        // output uri it supplied.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private String rowText(int viewId) {
        return ((TextView) row(0).findViewById(viewId)).getText().toString();
    }

    private List<List<Object>> submit() throws Exception {
        activity.findViewById(R.id.btSubmit).performClick();
        StandIn.await(() -> "Submit Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Columns 0 to 5 are compared as values, while 6 and 7 hold the photo bytes.
        return StandIn.rows(StandIn.DB, "SELECT MAT_NO, IN_NO, HEAT_NO, COLLATION, STATUS, USER_ID,"
                + " MILL_LABEL_PHOTO, MC_PHOTO FROM CS_MC_COLLATION_CHECK");
    }

    private static void assertPicture(int width, int height, Object stored) {
        // Stored blobs come back as byte[]; decoding them and comparing width x height shows each
        // photo kept its own shape.
        Bitmap bitmap = BitmapFactory.decodeByteArray((byte[]) stored, 0, ((byte[]) stored).length);
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void checksACoilOfAnInNoWithBothPhotosAndRefusesTheInNoOnceAllAreChecked() throws Exception {
        StandIn.scanAndWait(activity, "I2307001");
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(COIL, rowText(R.id.tvMatNo));

        StandIn.scan(MAT_1D);
        // The maker label contains 9621 while the row's heat no. is 96-21, and the status becomes
        // OK.
        StandIn.scan("AB 9621-00 X");
        assertEquals("OK", rowText(R.id.tvCheckStatus));
        takePhoto(R.id.imgMillLabel, jpeg(40, 30));
        takePhoto(R.id.imgMC, jpeg(30, 40));

        List<List<Object>> rows = submit();
        assertEquals(1, rows.size());
        // IN_NO is stored as the scanned I2307001 rather than the coil row's I2307001-01, and
        // COLLATION keeps the whole maker label text.
        assertEquals(List.of(COIL, "I2307001", "96-21", "AB 9621-00 X", "OK", "U1"), rows.get(0).subList(0, 6));
        assertPicture(40, 30, rows.get(0).get(6));
        assertPicture(30, 40, rows.get(0).get(7));

        // Once every coil of the IN no. has a check row, scanning it again is refused.
        StandIn.scanAndWait(activity, "I2307001");
        StandIn.assertSnackbar(activity, "This IN-No.[I2307001] Was Already Checked.");
    }

    @Test
    public void aMakerLabelWithoutTheHeatNoIsStoredAsWrong() throws Exception {
        StandIn.scanAndWait(activity, "I2307001");
        StandIn.scan(MAT_2D);
        // 9537 matches the other coil's heat no. 95-37 rather than 96-21, so the row becomes WRONG
        // and is still submitted.
        StandIn.scan("AB 9537-00");
        assertEquals("WRONG", rowText(R.id.tvCheckStatus));
        takePhoto(R.id.imgMillLabel, jpeg(40, 30));
        takePhoto(R.id.imgMC, jpeg(30, 40));

        List<List<Object>> rows = submit();
        assertEquals(List.of(COIL, "AB 9537-00", "WRONG"), List.of(rows.get(0).get(0), rows.get(0).get(3), rows.get(0).get(4)));
    }

    @Test
    public void onlyTheSelectedRowIsHighlightedAndNoSelectionTakesNoStatus() throws Exception {
        StandIn.sql(StandIn.DB, "INSERT INTO CS_MOTHER_COIL (MAT_NO, IN_NO, HEAT_NO, MAT_SPEC, SIZE) VALUES"
                + " ('3107002+A44+9', 'I2307001-02', '96-22', 'SPCC', '2.0x1219')");
        StandIn.scanAndWait(activity, "I2307001");
        MCCollationCheckItemAdapter adapter = (MCCollationCheckItemAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // Selecting row 1 after row 0 must clear row 0's tint; idling the main looper lets the
        // rebinding run before the views are read.
        adapter.setSelectedRow(0);
        ShadowLooper.idleMainLooper();
        adapter.setSelectedRow(1);
        ShadowLooper.idleMainLooper();
        assertNull(row(0).getBackgroundTintList());
        assertNotNull(row(1).getBackgroundTintList());

        // With no selected row, setting status and collation changes no row, and row 1's earlier
        // tint is cleared.
        adapter.setSelectedRow(null);
        adapter.setSelectedRowStatus("OK");
        adapter.setSelectedRowCollation("AB 9621-00");
        ShadowLooper.idleMainLooper();
        assertEquals("", rowText(R.id.tvCheckStatus));
        assertNull(row(1).getBackgroundTintList());
    }

    @Test
    public void submitBeforeAnInNoIsLoadedSaysThereIsNoData() {
        // With nothing loaded, submit answers with a toast right away, so no await is needed.
        activity.findViewById(R.id.btSubmit).performClick();
        assertEquals("No Data to Submit Or Incomplete Data.", ShadowToast.getTextOfLatestToast());
    }
}
