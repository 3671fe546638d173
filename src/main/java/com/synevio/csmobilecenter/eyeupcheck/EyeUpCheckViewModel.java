/*
 * Holds the eye-up check state as LiveData and runs the database work behind it. A two-state scan
 * mode alternates between header and item scanning. A successful load replaces the eye-up number
 * and the row list, after which rows are checked one by one until all are checked and submit
 * becomes ready. Loading calls a stored procedure and builds one row object per result row, and
 * submitting batch-updates the check flag of every pack under the current eye-up number. Load
 * reports OK, FAIL or ERROR and submit reports OK or ERROR, with a message on failure.
 */
package com.synevio.csmobilecenter.eyeupcheck;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.synevio.csmobilecenter.QueryResult;
import com.synevio.csmobilecenter.QueryResultWithData;
import com.synevio.csmobilecenter.TaskRunner;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.stream.IntStream;

public class EyeUpCheckViewModel extends ViewModel {
    public enum ScanState {
        SCAN_HEADER,
        SCAN_ITEM;

        /**
         * Cached so that next() does not copy the values array on each call.
         */
        private static final ScanState[] vals = values();
        public ScanState next() {
            // Wraps from the last constant to the first: SCAN_HEADER (0) gives 1, which is
            // SCAN_ITEM, and SCAN_ITEM (1) gives 2 % 2 = 0, which is SCAN_HEADER.
            return vals[(this.ordinal() + 1) % vals.length];
        }
    }

    private final MutableLiveData<ScanState> scanState = new MutableLiveData<>();
    private final MutableLiveData<String> eyeUpNo = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> loadDataResult = new MutableLiveData<>();
    private final MutableLiveData<List<EyeUpCheckData>> checkingDataList = new MutableLiveData<>();
    /**
     * Has no value until a load or clearAll sets it, and setCheckedItem is the only place that
     * sets it to true.
     */
    private final MutableLiveData<Boolean> submitReady = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> submitResult = new MutableLiveData<>();

    /**
     * Starts in header mode with an empty eye-up number, so the first scan is read as an eye-up
     * number.
     */
    public EyeUpCheckViewModel() {
        scanState.setValue(ScanState.SCAN_HEADER);
        eyeUpNo.setValue("");
    }

    public LiveData<ScanState> getScanState() {
        return scanState;
    }

    public LiveData<String> getEyeUpNo() {
        return eyeUpNo;
    }

    public LiveData<QueryResult> getLoadDataResult() {
        return loadDataResult;
    }

    public LiveData<List<EyeUpCheckData>> getCheckingDataList() {
        return checkingDataList;
    }

    public LiveData<Boolean> getSubmitReady() {
        return submitReady;
    }

    public LiveData<QueryResult> getSubmitResult() {
        return submitResult;
    }

    /**
     * Resets all six values; both results get fresh QueryResult objects, so their observers are
     * called again.
     */
    public void clearAll() {
        scanState.setValue(ScanState.SCAN_HEADER);
        eyeUpNo.setValue("");
        loadDataResult.setValue(new QueryResult());
        checkingDataList.setValue(new ArrayList<>());
        submitReady.setValue(false);
        submitResult.setValue(new QueryResult());
    }

    public void setState(ScanState scanState) {
        this.scanState.setValue(scanState);
    }

    public void moveNextState() {
        // Steps the current state with next(), so repeated calls alternate between the two modes.
        scanState.setValue(Objects.requireNonNull(scanState.getValue()).next());
    }

    /**
     * Scans linearly for the first row whose pack number matches, returning -1 when no list has
     * been set or no row matches. Example: rows with pack numbers A, B, C and input B give 1.
     */
    public int getItemPos(String packNo) {
        if (checkingDataList.getValue() == null) return -1;
        return IntStream.range(0, checkingDataList.getValue().size())
                .filter(i -> checkingDataList.getValue().get(i).packNo.equals(packNo))
                .findFirst()
                .orElse(-1);
    }

    /**
     * Marks the row, then posts true to submitReady if every row is checked; with -1 it only runs
     * that check. postValue applies the value later on the main thread, so it lands after any
     * setValue made earlier in the same call.
     */
    public void setCheckedItem(int itemPos) {
        if (itemPos >= 0) {
            Objects.requireNonNull(checkingDataList.getValue()).get(itemPos).checked = true;
        }
        if (Objects.requireNonNull(checkingDataList.getValue()).stream().allMatch(item -> item.checked)) {
            submitReady.postValue(true);
        }
    }

    /**
     * The eye-up number and the row list are replaced only on OK, so a failed load keeps the
     * previous list with its own number; a new list is ready to submit only once all its rows are
     * checked.
     */
    void loadData(final String eyeUpNo, final String sqlConnStr) {
        TaskRunner taskRunner = new TaskRunner();
        // The callback applies its values in order, number then list then submit flag, and sets
        // the load result last, so the activity's load observer reads the new list.
        taskRunner.executeAsyncMT(new loadDataTask(eyeUpNo, sqlConnStr), (result) -> {
            if (Objects.equals(result.result, "OK")) {
                this.eyeUpNo.setValue(eyeUpNo);
                checkingDataList.setValue((List<EyeUpCheckData>) result.data);
                // Resetting first, then calling setCheckedItem(-1), posts true when every loaded
                // row came back already flagged, so such an eye-up can be submitted at once.
                submitReady.setValue(false);
                setCheckedItem(-1);
            }
            loadDataResult.setValue(result.getResultOnly());
        });
    }

    void submitData(String userID, final String sqlConnStr) {
        // Collects the pack number of every row in list order; requireNonNull throws if no list
        // has been set.
        List<String> packList = new ArrayList<>();

        for(EyeUpCheckData data : Objects.requireNonNull(checkingDataList.getValue())) {
            packList.add(data.packNo);
        }

        TaskRunner taskRunner = new TaskRunner();
        // The eye-up number is read now, before the task runs, so later changes to it do not
        // affect this submit.
        taskRunner.executeAsync(new submitTask(eyeUpNo.getValue(), packList, userID, sqlConnStr), submitResult::setValue);
    }

    static class loadDataTask implements Callable<QueryResultWithData> {
        private final String eyeUpNo;
        private final String connStr;

        public loadDataTask(final String eyeUpNo, final String connStr) {
            this.eyeUpNo = eyeUpNo;
            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData result = new QueryResultWithData();
            List<EyeUpCheckData> data = new ArrayList<>();

            Connection conn = null;
            try {
                // Loads the jTDS driver class so DriverManager can resolve the connection string.
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);
                // Calls the stored procedure with the eye-up number as its only parameter.
                CallableStatement stmt = conn.prepareCall("exec [CS_EYE_UP_CHECK_GET_DATA_BY_EYEUP_NO] ?");

                stmt.setString(1, eyeUpNo);

                ResultSet rs = stmt.executeQuery();
                // Each result row becomes one record; the header columns are copied into every
                // record, and the activity later reads them from the first one.
                while(rs.next()) {
                    EyeUpCheckData rec = new EyeUpCheckData();

                    rec.eyeUpNo = eyeUpNo;

                    rec.note = rs.getString("NOTE");
                    rec.actualPackType = rs.getString("ACTUALPACKTYPE");
                    rec.customer = rs.getString("CUST_CODE");
                    rec.dueDate = rs.getString("DUE_DATE");
                    rec.scheduleDate = rs.getString("SCHEDULE_DATE");

                    rec.item = rs.getInt("ITEM");
                    rec.packNo = rs.getString("PACKNO");
                    rec.matSpec = rs.getString("MAT_SPEC");
                    rec.size = rs.getString("MAT_SIZE");
                    rec.qty = rs.getString("QTY");
                    rec.wt = rs.getString("WT");
                    rec.whCode = rs.getString("WH_CODE");

                    // Only a flag of exactly "*" counts as already checked; null or any other
                    // value means unchecked.
                    rec.checked = Objects.equals(rs.getString("CHECK_FLAG"), "*");

                    data.add(rec);
                }

                // An empty result becomes FAIL with a not-found message, so OK always comes with
                // at least one row.
                if (data.size() > 0) {
                    result.result = "OK";
                    result.data = data;
                }
                else {
                    result.result = "FAIL";
                    result.msg = String.format("Not Found This Eye-Up No.[%s]", eyeUpNo);
                }
            }
            catch (Exception e) {
                // Any exception, including a missing driver class or a connection failure, becomes
                // ERROR carrying the exception's message.
                result.result = "ERROR";
                result.msg = e.getMessage();
                e.printStackTrace();
            }
            finally {
                // Closing the connection also closes its statements and result sets.
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }

            return result;
        }
    }

    /**
     * Marks each given pack of one eye-up number as checked in the database.
     */
    static class submitTask implements Callable<QueryResult> {
        private final String eyeUpNo;
        private final List<String> packList;
        private final String userID;
        private final String connStr;

        public submitTask(String eyeUpNo, final List<String> packList, final String userID, final String connStr) {
            this.eyeUpNo = eyeUpNo;
            this.packList = packList;
            this.userID = userID;
            this.connStr = connStr;
        }

        @Override
        public QueryResult call() {
            QueryResult result = new QueryResult();
            PreparedStatement statement;

            Connection conn = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);

                // Writes the same "*" flag that the load task reads, so a later load shows these
                // packs as checked.
                statement = conn.prepareStatement("UPDATE CS_LISTPKFG_ITEM SET CHECK_FLAG = '*' WHERE LISTFGNO = ? AND PACKNO = ?");

                // Adds one batch entry per pack, each bound to the same eye-up number, and
                // executeBatch sends them all together.
                for (String packNo : packList) {
                    statement.setString(1, eyeUpNo);
                    statement.setString(2, packNo);
                    statement.addBatch();
                }

                statement.executeBatch();

                // The update counts from executeBatch are not read; reaching this line without an
                // exception is what makes the result OK.
                result.result = "OK";
            }
            catch (Exception e) {
                result.result = "ERROR";
                result.msg = e.getMessage();
                e.printStackTrace();
            }
            finally {
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }

            return result;
        }
    }
}
