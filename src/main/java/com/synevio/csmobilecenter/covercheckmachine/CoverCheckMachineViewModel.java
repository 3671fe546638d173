/*
 * Holds the cover-check screen state as LiveData and runs the database work behind it. loadData
 * runs a stored procedure for a schedule number on a background task and publishes the mat rows,
 * the schedule number and an OK, FAIL or ERROR result. setCheckedItem ticks rows and raises
 * submitReady. submitData sends only the checked rows to a save procedure and publishes its
 * result. ScanState starts at SCAN_HEADER and is advanced by the activity after a successful load,
 * and clearAll returns every value to its starting point.
 */
package com.synevio.csmobilecenter.covercheckmachine;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.synevio.csmobilecenter.QueryResult;
import com.synevio.csmobilecenter.QueryResultWithData;
import com.synevio.csmobilecenter.TaskRunner;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.stream.IntStream;

public class CoverCheckMachineViewModel extends ViewModel {
    public enum ScanState {
        SCAN_HEADER, // Scan Schedule No.
        SCAN_ITEM; // Scan Mat No.

        /**
         * values() is cached once because each call to it returns a new array.
         */
        private final static ScanState[] vals = values();

        /**
         * Wraps around: SCAN_HEADER becomes SCAN_ITEM, and SCAN_ITEM becomes SCAN_HEADER because
         * (1 + 1) % 2 = 0.
         */
        public ScanState next() {
            return vals[(this.ordinal() + 1) % vals.length];
        }
    }

    private final MutableLiveData<ScanState> scanState;
    private final MutableLiveData<String> scheduleNo;
    private final MutableLiveData<QueryResult> loadDataResult;
    private final MutableLiveData<List<CoverCheckMatNoData>> checkingDataList;
    private final MutableLiveData<Boolean> submitReady;
    private final MutableLiveData<QueryResult> submitResult;

    /**
     * Only scanState and scheduleNo get starting values; the others stay null until a load, a
     * check, a submit or clearAll sets them.
     */
    public CoverCheckMachineViewModel() {
        scanState = new MutableLiveData<>();
        scheduleNo = new MutableLiveData<>();
        loadDataResult = new MutableLiveData<>();
        checkingDataList = new MutableLiveData<>();
        submitReady = new MutableLiveData<>();
        submitResult = new MutableLiveData<>();

        scanState.setValue(ScanState.SCAN_HEADER);
        scheduleNo.setValue("");
    }

    public LiveData<ScanState> getScanState() {
        return scanState;
    }

    public LiveData<String> getScheduleNo() {
        return scheduleNo;
    }

    public LiveData<QueryResult> getLoadDataResult() {
        return loadDataResult;
    }

    public LiveData<List<CoverCheckMatNoData>> getCheckingDataList() {
        return checkingDataList;
    }

    public LiveData<Boolean> getSubmitReady() {
        return submitReady;
    }

    public LiveData<QueryResult> getSubmitResult() {
        return submitResult;
    }

    /**
     * Setting each value notifies the activity's observers, so the prompt, schedule field and
     * Submit button reset at once.
     */
    public void clearAll() {
        scanState.setValue(ScanState.SCAN_HEADER);
        scheduleNo.setValue("");
        loadDataResult.setValue(new QueryResult());
        checkingDataList.setValue(new ArrayList<>());
        submitReady.setValue(false);
        submitResult.setValue(new QueryResult());
    }

    public void setState(ScanState state) {
        scanState.setValue(state);
    }

    public void moveNextState() {
        scanState.setValue(Objects.requireNonNull(scanState.getValue()).next());
    }

    public int getItemPos(String matNo) {
        // Returns -1 before any successful load; after clearAll the list is empty, so the search
        // below also returns -1.
        if (checkingDataList.getValue() == null) return -1;

        // Linear search that returns the first matching index, so when mat numbers repeat only the
        // first such row can be checked by scanning.
        return IntStream.range(0, checkingDataList.getValue().size())
                .filter(i -> checkingDataList.getValue()
                        .get(i).matNo.equals(matNo))
                .findFirst()
                .orElse(-1);
    }

    public void setCheckedItem(int itemIndex) {
        if (itemIndex >= 0) {
            Objects.requireNonNull(checkingDataList.getValue()).get(itemIndex).checked = true;
        }

        // Scans the whole list after each check, so any checked row, including rows pre-checked by
        // the load, turns submitReady on. postValue delivers the value on the main thread later
        // rather than at once, and nothing here turns it back off.
        if (Objects.requireNonNull(checkingDataList.getValue())
                .stream()
                .anyMatch(data -> data.checked)) {
            submitReady.postValue(true);
        }
    }

    static class loadDataTask implements Callable<QueryResultWithData> {
        private final String scheduleNo;
        private final String connStr;

        public loadDataTask(String scheduleNo, String connStr) {
            this.scheduleNo = scheduleNo;
            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData result = new QueryResultWithData();
            List<CoverCheckMatNoData> matNoDataList = new ArrayList<>();
            Connection con = null;
            try {
                // Loads the jTDS driver class so DriverManager can match it to the connection
                // string.
                Class.forName("net.sourceforge.jtds.jdbc.Driver");

                // Open a connection
                con = DriverManager.getConnection(connStr);
                CallableStatement stmt =
                        con.prepareCall("exec [CS_COVER_CHECK_LOAD_MATNO] ?");

                stmt.setString(1, scheduleNo);

                ResultSet resultSet = stmt.executeQuery();
                // Each row becomes one item; a CHECK_FLAG of "*" marks it as already checked,
                // while a null or any other flag leaves it unchecked.
                while (resultSet.next()) {
                    CoverCheckMatNoData data = new CoverCheckMatNoData();
                    data.matNo = resultSet.getString("MAT_NO");
                    data.spec = resultSet.getString("MAT_SPEC");
                    data.size = resultSet.getString("SIZE");
                    data.planningNo = resultSet.getString("PLANNING_NO");
                    data.checked = Objects.equals(resultSet.getString("CHECK_FLAG"), "*");

                    matNoDataList.add(data);
                }

                // An empty result set is treated as an unknown schedule and returns FAIL with a
                // message naming the schedule number.
                if (matNoDataList.size() > 0) {
                    result.result = "OK";
                    result.data = matNoDataList;
                } else {
                    result.result = "FAIL";
                    result.msg = String.format("Not Found This Schedule No.[%s]", scheduleNo);
                }

            } catch (Exception ex) {
                // Any failure, including a missing driver or a SQL error, becomes ERROR carrying
                // the exception's message.
                result.result = "ERROR";
                result.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                // Closing the connection also closes its statements and result sets.
                try { if (con != null) con.close(); } catch (SQLException ignored) { }
            }
            return result;
        }
    }

    void loadData(String scheduleNo, String connStr) {
        loadDataTask task = new loadDataTask(scheduleNo, connStr);

        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsyncMT(task, result -> {
            // The schedule number is published whatever the outcome, so the field shows the last
            // scanned value even after FAIL or ERROR.
            this.scheduleNo.setValue(scheduleNo);
            if (Objects.equals(result.result, "OK")) {
                // The list is set before loadDataResult so the activity's OK observer can read it
                // immediately.
                checkingDataList.setValue((List<CoverCheckMatNoData>) result.data);
            }
            loadDataResult.setValue(result.getResultOnly());
        });
    }

    static class submitTask implements Callable<QueryResult> {
        private final List<CoverCheckMatNoData> matList;
        private final String userID;
        private final String connStr;

        public submitTask(List<CoverCheckMatNoData> matList, String userID, String connStr) {
            this.matList = matList;
            this.userID = userID;
            this.connStr = connStr;
        }

        @Override
        public QueryResult call() {
            QueryResult result = new QueryResult();

            Connection con = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");

                // Open a connection
                con = DriverManager.getConnection(connStr);

                // Save each checked mat with bound parameters
                for (CoverCheckMatNoData data : matList) {
                    // One call per checked row with planning number, mat number and user ID. An
                    // exception stops the loop, so rows after the failing one are not sent and the
                    // result is ERROR; an empty list skips the loop and still yields OK.
                    CallableStatement stmt = con.prepareCall("exec [CS_COVER_CHECKED_SAVE] ?,?,?");
                    stmt.setString(1, data.planningNo);
                    stmt.setString(2, data.matNo);
                    stmt.setString(3, userID);
                    stmt.execute();
                }
                result.result = "OK";

            } catch (Exception ex) {
                result.result = "ERROR";
                result.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                try { if (con != null) con.close(); } catch (SQLException ignored) { }
            }

            return result;
        }
    }

    void submitData(String userID, String connStr) {
        List<CoverCheckMatNoData> checkedList = new ArrayList<>();
        // Only checked rows are sent, including rows that came back pre-checked from the load;
        // requireNonNull expects a list to have been loaded or cleared first.
        for (CoverCheckMatNoData data : Objects.requireNonNull(checkingDataList.getValue())) {
            if (data.checked) {
                checkedList.add(data);
            }
        }
        TaskRunner taskRunner = new TaskRunner();
        // Uses executeAsync rather than the executeAsyncMT used by loadData, and passes the task's
        // result straight to submitResult.
        taskRunner.executeAsync(new submitTask(checkedList, userID, connStr), submitResult::setValue);
    }
}
