/*
 * Keeps the state of a loading check that scans D/O or master sheet numbers, loads their packs
 * from SQL Server, marks packs as checked and submits the D/O list. loadMasterOrDOData hands
 * loadMasterOrDODataTask to a TaskRunner, and its callback appends the number to doList and the
 * packs to checkingDataList before publishing the outcome through loadDoDataResult. The state
 * moves from SCAN_DONO to SUBMITTABLE once setCheckedItem finds every pack checked, which also
 * sets submitReady. submitData gives the collected D/O numbers to submitTask, whose outcome lands
 * in submitResult, and clearAll puts every LiveData back to a starting value.
 */
package com.synevio.csmobilecenter.loadingcheck;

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

public class LoadingCheckViewModel extends ViewModel {
    /**
     * Nothing in this class sets SCAN_PACK except setState; SCAN_DONO and SUBMITTABLE are also set
     * by the class itself.
     */
    public enum ScanState {
        SCAN_DONO,
        SCAN_PACK,
        SUBMITTABLE
    }

    private final MutableLiveData<ScanState> scanState = new MutableLiveData<>();
    private final MutableLiveData<List<String>> doList = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> loadDoDataResult = new MutableLiveData<>();
    private final MutableLiveData<List<LoadingCheckData>> checkingDataList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> submitReady = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> submitResult = new MutableLiveData<>();

    /**
     * The two lists start empty, so the requireNonNull calls on them pass from the first use;
     * loadDoDataResult, submitReady and submitResult stay unset until clearAll or a task result.
     */
    public LoadingCheckViewModel() {
        scanState.setValue(ScanState.SCAN_DONO);
        checkingDataList.setValue(new ArrayList<>());
        doList.setValue(new ArrayList<>());
    }

    public LiveData<ScanState> getScanState() {
        return scanState;
    }

    public LiveData<List<String>> getDOList() {
        return doList;
    }

    public LiveData<QueryResult> getLoadDoDataResult() {
        return loadDoDataResult;
    }

    public LiveData<List<LoadingCheckData>> getCheckingDataList() {
        return checkingDataList;
    }

    public LiveData<Boolean> getSubmitReady() {
        return submitReady;
    }

    public LiveData<QueryResult> getSubmitResult() {
        return submitResult;
    }

    /**
     * Empty QueryResult objects replace the last load and submit results, so old outcomes are no
     * longer held.
     */
    public void clearAll() {
        scanState.setValue(ScanState.SCAN_DONO);
        doList.setValue(new ArrayList<>());
        loadDoDataResult.setValue(new QueryResult());
        checkingDataList.setValue(new ArrayList<>());
        submitReady.setValue(false);
        submitResult.setValue(new QueryResult());
    }

    public void setState(ScanState state) {
        scanState.setValue(state);
    }

    /**
     * Returns the index of the first pack whose packNo equals the scanned text, or -1 if there is
     * none or the list is unset; for packs P1, P2, P2 a scan of P2 gives 1.
     */
    public int getItemPos(String packNo) {
        if (checkingDataList.getValue() == null) {
            return -1;
        }
        return IntStream.range(0, checkingDataList.getValue().size())
                .filter(i -> checkingDataList.getValue().get(i).packNo.equals(packNo))
                .findFirst()
                .orElse(-1);
    }

    /**
     * A negative position, such as -1 from getItemPos, gives null; a position past the end throws
     * IndexOutOfBoundsException from List.get.
     */
    public LoadingCheckData getPack(int pos) {
        if (pos < 0) return null;
        return Objects.requireNonNull(checkingDataList.getValue()).get(pos);
    }

    /**
     * A negative pos marks nothing but still runs the all-checked test; allMatch is true on an
     * empty list, so with no packs loaded the state still becomes SUBMITTABLE. The flag is changed
     * on the item in place, without a new setValue on the list.
     */
    public void setCheckedItem(int pos) {
        if (pos >= 0) Objects.requireNonNull(checkingDataList.getValue()).get(pos).checked = true;
        if (Objects.requireNonNull(checkingDataList.getValue()).stream().allMatch(x -> x.checked)) {
            scanState.setValue(ScanState.SUBMITTABLE);
            submitReady.postValue(true);
        }
    }

    /**
     * Exact, case-sensitive match against the D/O numbers already loaded.
     */
    public boolean isDONoDup(String doNo) {

        return Objects.requireNonNull(doList.getValue()).contains(doNo);

    }

    void loadMasterOrDOData(String doNo, String connStr) {
        TaskRunner taskRunner = new TaskRunner();
        Callable<QueryResultWithData> task = new loadMasterOrDODataTask(doNo, connStr);
        // Only an "OK" result changes the lists; FAIL and ERROR results reach loadDoDataResult
        // with the lists untouched.
        taskRunner.executeAsyncMT(task, res -> {
            if (Objects.equals(res.result, "OK")) {
                try {
                    Objects.requireNonNull(doList.getValue()).add(doNo);
                    // Setting the same list object again is what notifies doList observers after
                    // the in-place add.
                    doList.setValue(doList.getValue());

                    List<LoadingCheckData> packList = (List<LoadingCheckData>) res.data;
                    // Numbering continues from the rows already held and starts at 1: with 3 packs
                    // loaded and 2 new ones, the new packs get itemNo 4 and 5. The size stays
                    // fixed during the loop because addAll runs only afterwards.
                    for (int i = 0; i < packList.size(); i++) {
                        packList.get(i).itemNo = Objects.requireNonNull(checkingDataList.getValue()).size() + i + 1;
                    }
                    Objects.requireNonNull(checkingDataList.getValue()).addAll(packList);

                } catch (Exception e) {
                    // An exception here is only printed; loadDoDataResult is still set below in
                    // every case.
                    e.printStackTrace();
                }
            }
            // Set last, so its observers see doList and checkingDataList already updated.
            loadDoDataResult.setValue(res.getResultOnly());
        });
    }

    void submitData(String userID, String connStr) {
        TaskRunner taskRunner = new TaskRunner();
        // The task receives the current doList object itself, not a copy.
        Callable<QueryResult> task = new submitTask(doList.getValue(), userID, connStr);
        taskRunner.executeAsync(task, submitResult::setValue);
    }


    /**
     * Looks the number up first as a master sheet, then as a D/O, and returns "OK" with the rows,
     * "FAIL" with a message if neither query gives rows, or "ERROR" with the exception message.
     */
    static class loadMasterOrDODataTask implements Callable<QueryResultWithData> {
        private final String doNo;
        private final String connStr;

        public loadMasterOrDODataTask(String doNo, String connStr) {
            this.doNo = doNo;
            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData res = new QueryResultWithData();
            List<LoadingCheckData> lcdList = new ArrayList<>();

            Connection sqlConn = null;
            try {
                // Loads the jTDS driver class by name so DriverManager can resolve the connection
                // string.
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                sqlConn = DriverManager.getConnection(connStr);

                CallableStatement cstmt = sqlConn.prepareCall("exec [CS_LOADING_GET_DO_PACK_BY_MASTER_SHEET] ?");
                cstmt.setString(1, doNo);
                ResultSet rs = cstmt.executeQuery();

                while (rs.next()) {
                    LoadingCheckData lcd = new LoadingCheckData();
                    lcd.doNo = rs.getString("DO_NO");
                    lcd.packNo = rs.getString("PACK_NO");
                    lcd.matSpec = rs.getString("MAT_SPEC");
                    lcd.size = rs.getString("SIZE");
                    // getInt gives 0 for SQL NULL, while a null part number or part name becomes
                    // an empty string.
                    lcd.qty = rs.getInt("DO_QTY");
                    lcd.wt = rs.getInt("DO_WT");
                    lcd.partNo = Objects.toString(rs.getString("PART_NO"), "");
                    lcd.partName = Objects.toString(rs.getString("PART_NAME"), "");
                    lcdList.add(lcd);
                }

                // The D/O query runs only when the master sheet query returned no rows, so one
                // lookup never mixes rows from both procedures.
                if (lcdList.size() > 0) {
                    res.result = "OK";
                    res.data = lcdList;

                } else {
                    cstmt = sqlConn.prepareCall("exec [CS_LOADING_GET_DO_PACK_BY_DO] ?");
                    cstmt.setString(1, doNo);
                    rs = cstmt.executeQuery();

                    while (rs.next()) {
                        LoadingCheckData lcd = new LoadingCheckData();
                        lcd.doNo = rs.getString("DO_NO");
                        lcd.packNo = rs.getString("PACK_NO");
                        lcd.matSpec = rs.getString("MAT_SPEC");
                        lcd.size = rs.getString("SIZE");
                        lcd.qty = rs.getInt("DO_QTY");
                        lcd.wt = rs.getInt("DO_WT");
                        lcd.partNo = Objects.toString(rs.getString("PART_NO"), "");
                        lcd.partName = Objects.toString(rs.getString("PART_NAME"), "");
                        lcdList.add(lcd);
                    }

                    if(lcdList.size() > 0){
                        res.result = "OK";
                        res.data = lcdList;

                    } else {
                        res.result = "FAIL";
                        res.msg = String.format("Not Found This MasterSheet No. or D/O No.[%s]", doNo);
                    }
                }
            } catch (Exception exception) {
                res.result = "ERROR";
                res.msg = exception.getMessage();
                exception.printStackTrace();
            } finally {
                // Closing the connection also closes its statements and result sets.
                try { if (sqlConn != null) sqlConn.close(); } catch (SQLException ignored) { }
            }
            return res;
        }
    }

    /**
     * Saves every D/O number in a single statement, with one exec line per number and its own D/O
     * and user parameters.
     */
    static class submitTask implements Callable<QueryResult> {
        private final List<String> doNoList;
        private final String userID;
        private final String connStr;

        public submitTask(List<String> doNoList, String userID, String connStr) {
            this.doNoList = doNoList;
            this.userID = userID;
            this.connStr = connStr;
        }

        @Override
        public QueryResult call() {
            QueryResult res = new QueryResult();
            Connection sqlConn = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                sqlConn = DriverManager.getConnection(connStr);

                StringBuilder sb = new StringBuilder();
                // For two numbers the text holds two exec lines and four placeholders.
                for (String doNo : doNoList) {
                    sb.append("exec CS_LOADING_CHECKD_SAVE ?,?;\n");
                }
                PreparedStatement stmt = sqlConn.prepareStatement(sb.toString());
                // bind each D/O No. and the user as parameters of its exec line
                int paramIndex = 1;
                // Parameters are bound in pairs that follow the line order: index 1 gets the first
                // D/O, 2 the user, 3 the second D/O, 4 the user again.
                for (String doNo : doNoList) {
                    stmt.setString(paramIndex++, doNo);
                    // The stored user value is the user ID with "YSP" in front.
                    stmt.setString(paramIndex++, "YSP" + userID);
                }
                stmt.execute();

                // "OK" is set only once execute returns without throwing.
                res.result = "OK";

            } catch (Exception exception) {
                res.result = "ERROR";
                res.msg = exception.getMessage();
                exception.printStackTrace();
            } finally {
                try { if (sqlConn != null) sqlConn.close(); } catch (SQLException ignored) { }
            }
            return res;
        }
    }
}
