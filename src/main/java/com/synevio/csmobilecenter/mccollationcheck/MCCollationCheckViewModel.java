/*
 * Holds the state of the collation-check screen as LiveData: the scan step, the IN number, the
 * selected row, pending photo details, the loaded rows and the load and submit results. loadData
 * runs loadDataTask on a TaskRunner thread. That task reads the check status of each mother coil
 * for the IN number over jTDS and builds the row list. The callback then stores the IN number, the
 * list on success, and the result. The setters edit list items in place without posting a new list
 * value, so observers of checkingDataList hear only of whole-list changes. submitData needs a
 * prior load, since it sends the stored IN number and list to submitTask, which saves each newly
 * checked row with its photos.
 */
package com.synevio.csmobilecenter.mccollationcheck;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.synevio.csmobilecenter.QueryResult;
import com.synevio.csmobilecenter.QueryResultWithData;
import com.synevio.csmobilecenter.TaskRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.stream.IntStream;

public class MCCollationCheckViewModel extends ViewModel {
    /**
     * The steps of scanning; only the constructor and clearAll choose SCAN_INNO by themselves, and
     * every other change goes through setState.
     */
    public enum ScanState {
        SCAN_INNO,
        SCAN_MC,
        SCAN_COLLATION,
    }
    /**
     * Starts at the IN number scan with an empty IN number and an empty list. clearAll returns to
     * the same point.
     */
    public MCCollationCheckViewModel() {
        // Field initializers run before the constructor body whatever their position in the
        // source, so the LiveData fields below already exist here.
        this.scanState.setValue(ScanState.SCAN_INNO);
        this.inNo.setValue("");
        this.checkingDataList.setValue(new ArrayList<>());
    }

    private final MutableLiveData<ScanState> scanState = new MutableLiveData<>();
    public LiveData<ScanState> getScanState() { return scanState; }

    private final MutableLiveData<String> inNo = new MutableLiveData<>();
    public LiveData<String> getInNo() { return inNo; }

    /**
     * Index into checkingDataList, or null when no row is selected.
     */
    private final MutableLiveData<Integer> selectedItem = new MutableLiveData<>();
    public LiveData<Integer> getSelectedItem() { return selectedItem; }

    /**
     * This and the two fields below hold a photo request while the camera is open; clearAll resets
     * tempPhotoUri but leaves tempPosition and tempViewName as they were.
     */
    private final MutableLiveData<Uri> tempPhotoUri = new MutableLiveData<>();
    public LiveData<Uri> getTempPhotoUri() { return tempPhotoUri; }

    private final MutableLiveData<String> tempViewName = new MutableLiveData<>();
    public LiveData<String> getTempViewName() { return tempViewName; }

    private final MutableLiveData<Integer> tempPosition = new MutableLiveData<>();
    public LiveData<Integer> getTempPosition() { return tempPosition; }

    private final MutableLiveData<QueryResult> loadDataResult = new MutableLiveData<>();
    public LiveData<QueryResult> getLoadDataResult() { return loadDataResult; }

    private final MutableLiveData<List<MCCollationCheckData>> checkingDataList = new MutableLiveData<>();
    public LiveData<List<MCCollationCheckData>> getCheckingDataList() { return checkingDataList; }

    private final MutableLiveData<QueryResult> submitResult = new MutableLiveData<>();
    public LiveData<QueryResult> getSubmitResult() { return submitResult; }

    /**
     * Results are reset to new QueryResult objects rather than null; like all setValue calls, this
     * must run on the main thread.
     */
    public void clearAll() {
        this.scanState.setValue(ScanState.SCAN_INNO);
        this.inNo.setValue("");
        this.selectedItem.setValue(null);
        this.tempPhotoUri.setValue(null);

        this.loadDataResult.setValue(new QueryResult());
        this.checkingDataList.setValue(new ArrayList<>());
        this.submitResult.setValue(new QueryResult());
    }

    public void setState(ScanState scanState) { this.scanState.setValue(scanState); }

    /**
     * Linear search for the first row whose matNo equals the argument: for rows A, B, C and "B" it
     * returns 1; no match or no list gives -1.
     */
    public int getItemPos(String matNo) {
        if (checkingDataList.getValue() == null)
            return -1;
        return IntStream.range(0, Objects.requireNonNull(checkingDataList.getValue()).size())
                .filter(i -> Objects.requireNonNull(checkingDataList.getValue()).get(i).matNo.equals(matNo))
                .findFirst().orElse(-1);
    }

    public void setSelectedItem(Integer selectedItem) {
        this.selectedItem.setValue(selectedItem);
    }

    /**
     * Writes into the item without calling setValue, so no observer is told; the selected index
     * must be inside the list.
     */
    public void setSelectedItemStatus(String status) {
        if(selectedItem.getValue() != null)
            Objects.requireNonNull(checkingDataList.getValue()).get(selectedItem.getValue()).checkStatus = status;
    }

    public void setSelectedItemCollation(String collation) {
        if(selectedItem.getValue() != null)
            Objects.requireNonNull(checkingDataList.getValue()).get(selectedItem.getValue()).collation = collation;
    }

    public void setTempPhotoUri(Uri tempPhotoUri) {
        this.tempPhotoUri.setValue(tempPhotoUri);
    }

    public void setTempPosAndViewName(Integer position, String viewName) {
        this.tempPosition.setValue(position);
        this.tempViewName.setValue(viewName);
    }

    /**
     * -1 is the not-found value from getItemPos and is skipped; "Mill" and "MC" pick the photo
     * field, and any other type changes nothing.
     */
    public void setItemImage(String type, Integer position, Uri imageUri) {
        if(position == -1)
            return;

        if (checkingDataList.getValue() != null) {
            if(Objects.equals(type, "Mill"))
                Objects.requireNonNull(checkingDataList.getValue()).get(position).imgMillLabelUri = imageUri;
            else if(Objects.equals(type, "MC"))
                Objects.requireNonNull(checkingDataList.getValue()).get(position).imgMCUri = imageUri;
        }
    }

    /**
     * millNo holds the HEAT_NO column from the load, so this is the selected row's heat number, or
     * "" with no selection.
     */
    public String getCheckingHeatNo() {
        if(selectedItem.getValue() == null)
            return "";

        return Objects.requireNonNull(checkingDataList.getValue()).get(selectedItem.getValue()).millNo;
    }

    /**
     * True when at least one row has a non-empty status and both photos; rows loaded as checked
     * start without photo URIs.
     */
    public Boolean submittable() {
        return Objects.requireNonNull(checkingDataList.getValue()).stream().anyMatch(data ->
                data.checkStatus != null && !data.checkStatus.isEmpty() && data.imgMCUri != null && data.imgMillLabelUri != null);
    }

    /**
     * The callback sets inNo even when the load fails, but replaces the list only on "OK", so a
     * failed load leaves the previous rows in place.
     */
    void loadData(String inNo, String connectURL) {
        TaskRunner taskRunner = new TaskRunner();
        Callable<QueryResultWithData> task = new loadDataTask(inNo, connectURL);
        taskRunner.executeAsyncMT(task, (data) -> {
            this.inNo.setValue(inNo);

            if(Objects.equals(data.result, "OK"))
                checkingDataList.setValue((List<MCCollationCheckData>) data.data);

            loadDataResult.setValue(data.getResultOnly());
        });
    }

    /**
     * The IN number and the list reference are read now; the task then works on the same item
     * objects the screen edits.
     */
    void submitData(Context context, String userID, String connectURL){
        TaskRunner taskRunner = new TaskRunner();
        Callable<QueryResult> task = new submitTask(context, inNo.getValue(), checkingDataList.getValue(), userID, connectURL);
        taskRunner.executeAsync(task, submitResult::setValue);
    }

    /**
     * Reads the status of each coil and the row details for one IN number, and reports OK with the
     * list, FAIL with a message, or ERROR.
     */
    static class loadDataTask implements Callable<QueryResultWithData> {
        private final String inNo;
        private final String connStr;

        public loadDataTask(String inNo, String connStr) {
            // Only the first 8 characters are kept, matching the SQL, which compares the first 8
            // characters of IN_NO; an 11-character IN number becomes its first 8.
            if (inNo.length() > 8)
                this.inNo = inNo.substring(0, 8);
            else
                this.inNo = inNo;

            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData result = new QueryResultWithData();
            List<MCCollationCheckData> mcCheckDataList = new ArrayList<>();

            Connection conn = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);

                String sql = "SELECT MC.MAT_NO, MC.IN_NO, MC.HEAT_NO, C.[STATUS], C.COLLATION \n" +
                        "FROM CS_MOTHER_COIL MC LEFT JOIN [CS_MC_COLLATION_CHECK] C ON MC.MAT_NO = C.MAT_NO\n" +
                        "WHERE SUBSTRING(MC.IN_NO, 1, 8) = substring(?,1,8)";

                PreparedStatement statement = conn.prepareStatement(sql);
                statement.setString(1, inNo);

                ResultSet rs = statement.executeQuery();
                class MCCheckStatus {
                    public final String collation;
                    public final String status;

                    public MCCheckStatus(String collation, String status) {
                        this.collation = collation;
                        this.status = status;
                    }
                }
                // Keyed by MAT_NO, so if the join yields several check rows for one coil, the last
                // one read wins; null STATUS or COLLATION become "".
                Map<String, MCCheckStatus> statusMap = new HashMap<>();
                boolean canWork = false;
                while (rs.next()) {
                    // 하나라도 미체크 항목이 있으면 작업가능
                    MCCheckStatus s = new MCCheckStatus(
                            Objects.toString(rs.getString("COLLATION"), ""),
                            Objects.toString(rs.getString("STATUS"), ""));
                    statusMap.put(rs.getString("MAT_NO"), s);
                    if (rs.getString("STATUS") == null) canWork = true;
                }

                // With zero rows canWork also stays false, so an IN number with no coils gets this
                // message rather than the not-found one below.
                if (!canWork) {
                    result.result = "FAIL";
                    result.msg = String.format("This IN-No.[%s] Was Already Checked.", inNo);
                    return result;
                }

                String sqlDetail = "exec [CS_MC_COLLATION_CHECK_LIST_MC_BY_INNO] ?";
                CallableStatement callableStatement = conn.prepareCall(sqlDetail);
                callableStatement.setString(1, inNo);

                ResultSet rsData = callableStatement.executeQuery();
                while (rsData.next()) {
                    MCCollationCheckData item = new MCCollationCheckData();
                    item.matNo = rsData.getString("MAT_NO");
                    item.matSpec = rsData.getString("MAT_SPEC");
                    item.size = rsData.getString("SIZE");
                    item.millNo = rsData.getString("HEAT_NO");
                    // Every MAT_NO returned by the procedure must also be in statusMap, or
                    // requireNonNull throws and the catch reports ERROR; rows with a saved status
                    // are marked checked, and submitTask skips them.
                    item.checkStatus = Objects.requireNonNull(statusMap.get(item.matNo)).status;
                    item.collation = Objects.requireNonNull(statusMap.get(item.matNo)).collation;
                    item.checked = !Objects.equals(Objects.requireNonNull(statusMap.get(item.matNo)).status, "");
                    mcCheckDataList.add(item);
                }

                // The procedure returned no rows even though the status query found unchecked
                // coils.
                if(mcCheckDataList.size() > 0) {
                    result.result = "OK";
                    result.data = mcCheckDataList;
                } else {
                    result.result = "FAIL";
                    result.msg = String.format("Not Found This IN-No.[%s]", inNo);
                }
            } catch (Exception e) {
                result.result = "ERROR";
                result.msg = e.getMessage();
                e.printStackTrace();
            } finally {
                // Closing the connection also closes its statements and result sets.
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }
            return result;
        }
    }

    static class submitTask implements Callable<QueryResult> {
        private final Context context;
        private final String inNo;
        private final List<MCCollationCheckData> checkList;
        private final String userID;
        private final String connStr;

        public submitTask(Context context, String inNo, List<MCCollationCheckData> checkList, String userID, String connStr) {
            this.context = context;
            this.inNo = inNo;
            this.checkList = checkList;
            this.userID = userID;
            this.connStr = connStr;
        }

        /**
         * Decodes through MediaStore below Android P and through ImageDecoder from P on; an
         * IOException is rethrown unchecked, so call() reports it as ERROR.
         */
        public static Bitmap uri2Bitmap(Context context, Uri imgURI) {
            Bitmap img = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                try {
                    img = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imgURI);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), imgURI);
                try {
                    img = ImageDecoder.decodeBitmap(source);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            // Scale down so the longer side is at most 2000px
            if (img.getWidth() > 2000 && img.getWidth() >= img.getHeight()) {
                // Example: 4000x3000 becomes 2000x1500. Square images larger than 2000 take this
                // branch too.
                int nh = (int) ((float)img.getHeight() / img.getWidth() * 2000);
                img = Bitmap.createScaledBitmap(img,  2000, nh, true);
            } else if (img.getHeight() > 2000 && img.getHeight() > img.getWidth()) {
                int nw = (int) ((float)img.getWidth() / img.getHeight() * 2000);
                img = Bitmap.createScaledBitmap(img,  nw, 2000, true);
            }

            return img;
        }

        private byte[] bitmap2bytes(Bitmap bitmap) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 100, so the bytes sent can be large even after scaling.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return stream.toByteArray();
        }

        @Override
        public QueryResult call() {
            QueryResult result = new QueryResult();

            Connection conn = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);

                // Sends only rows that got a status this session: an empty status or a row loaded
                // as checked is skipped, and each row sent is a separate procedure call.
                for (MCCollationCheckData data : checkList) {
                    if (!Objects.equals(data.checkStatus, "") && !data.checked) {
                        String sql = "exec [CS_MC_COLLATION_CHECK_SAVE_WITH_PHOTO] ?,?,?,?,?,?,?,?";
                        CallableStatement statement = conn.prepareCall(sql);
                        statement.setString(1, inNo);
                        statement.setString(2, data.matNo);
                        statement.setString(3, data.millNo);
                        statement.setString(4, data.collation);
                        statement.setString(5, data.checkStatus);
                        // A missing photo URI is sent as SQL NULL for that parameter.
                        statement.setBytes(6, data.imgMillLabelUri == null ? null : bitmap2bytes(uri2Bitmap(context, data.imgMillLabelUri)));
                        statement.setBytes(7, data.imgMCUri == null ? null : bitmap2bytes(uri2Bitmap(context, data.imgMCUri)));
                        statement.setString(8, userID);
                        statement.execute();
                    }
                }

                // Reported as OK even when no row qualified. Under JDBC's default auto-commit,
                // rows saved before a later failure stay saved while the result says ERROR.
                result.result = "OK";

            } catch (Exception e) {
                result.result = "ERROR";
                result.msg = e.getMessage();
                e.printStackTrace();
            } finally {
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }
            return result;
        }
    }
}
