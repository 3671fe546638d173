/*
 * Drives a cover-check scan flow held in LiveData that the UI observes. A planning number is
 * loaded first, and for a process that is not the last, the SEMIs of that process become the
 * checking list. The user then ticks off those SEMIs, or a cutting material number or a master
 * list is matched against the first planning row; a passing check posts submitReady and moves
 * ScanState to SUBMITTABLE. Database work runs as Callable tasks through TaskRunner over JDBC, and
 * the callbacks write the results back to the LiveData. loadPlanningData has to succeed before
 * checkCover, checkMasterList or submitDataLastProcess, because they read index 0 of the planning
 * list.
 */
package com.synevio.csmobilecenter.covercheck;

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

public class CoverCheckViewModel extends ViewModel {

    private final MutableLiveData<ScanState> scanState;
    private final MutableLiveData<String> planningNo;
    private final MutableLiveData<Integer> processNo;
    private final MutableLiveData<Integer> processTotal;
    /**
     * Result of the most recent planning load; it is set after every load, whether it worked or
     * not.
     */
    private final MutableLiveData<QueryResult> loadPlanningDataResult;
    /**
     * All rows returned for the planning number; row 0 supplies totalProcess, matNo, partCode,
     * matSpec and mill for the checks and submits.
     */
    private final MutableLiveData<List<CoverCheckPlanningData>> planningDataList;
    /**
     * SEMI entries whose itemProcess equals the loaded process number; loadPlanningData adds to it
     * only when the process is not the last.
     */
    private final MutableLiveData<List<CoverCheckSEMIData>> checkingSemiList;
    private final MutableLiveData<String> cuttingMatNo;
    private final MutableLiveData<String> masterListNo;
    private final MutableLiveData<CoverCheckMasterListData> masterListData;
    private final MutableLiveData<QueryResult> checkMasterListResult;
    /**
     * Becomes true when a check passes; the submit methods themselves do not read it.
     */
    private final MutableLiveData<Boolean> submitReady;
    private final MutableLiveData<QueryResult> submitResult;

    /**
     * Steps of the scan flow; this class itself only sets SCAN_PLANNING (on creation and in
     * clearAll) and SUBMITTABLE, while the other steps come from callers through setState.
     */
    public enum ScanState {
        SCAN_PLANNING,
        SCAN_SEMI,
        SCAN_CUTTING_MAT,
        SCAN_MASTER_LIST,
        SUBMITTABLE
    }

    public LiveData<ScanState> getScanState() {
        return scanState;
    }

    public LiveData<String> getPlanningNo() {
        return planningNo;
    }

    public LiveData<Integer> getProcessNo() {
        return processNo;
    }

    public LiveData<Integer> getProcessTotal() {
        return processTotal;
    }

    public LiveData<QueryResult> getLoadPlanningDataResult() {
        return loadPlanningDataResult;
    }

    public LiveData<List<CoverCheckPlanningData>> getPlanningDataList() {
        return planningDataList;
    }

    public LiveData<List<CoverCheckSEMIData>> getCheckingSemiList() {
        return checkingSemiList;
    }

    public LiveData<String> getCuttingMatNo() {
        return cuttingMatNo;
    }

    public LiveData<String> getMasterListNo() {
        return masterListNo;
    }

    public LiveData<CoverCheckMasterListData> getMasterListData() {
        return masterListData;
    }

    public LiveData<QueryResult> getCheckMasterListResult() {
        return checkMasterListResult;
    }

    public LiveData<Boolean> getSubmitReady() {
        return submitReady;
    }

    public LiveData<QueryResult> getSubmitResult() {
        return submitResult;
    }

    public CoverCheckViewModel() {
        this.scanState = new MutableLiveData<>();
        this.planningNo = new MutableLiveData<>();
        this.processNo = new MutableLiveData<>();
        this.processTotal = new MutableLiveData<>();
        this.loadPlanningDataResult = new MutableLiveData<>();
        this.planningDataList = new MutableLiveData<>();
        this.checkingSemiList = new MutableLiveData<>();
        this.cuttingMatNo = new MutableLiveData<>();
        this.masterListNo = new MutableLiveData<>();
        this.masterListData = new MutableLiveData<>();
        this.checkMasterListResult = new MutableLiveData<>();
        this.submitReady = new MutableLiveData<>();
        this.submitResult = new MutableLiveData<>();

        // Starts at the planning step with empty, non-null lists, so the requireNonNull calls on
        // these lists hold before any load.
        scanState.setValue(ScanState.SCAN_PLANNING);
        planningDataList.setValue(new ArrayList<>());
        checkingSemiList.setValue(new ArrayList<>());
    }

    /**
     * Resets everything for a new scan; the result and master-list fields get empty objects rather
     * than null, and submitReady goes to false. It uses setValue, so it has to run on the main
     * thread, as LiveData requires.
     */
    public void clearAll() {
        scanState.setValue(ScanState.SCAN_PLANNING);
        planningNo.setValue(null);
        processNo.setValue(null);
        processTotal.setValue(null);
        loadPlanningDataResult.setValue(new QueryResult());
        planningDataList.setValue(new ArrayList<>());
        checkingSemiList.setValue(new ArrayList<>());
        cuttingMatNo.setValue(null);
        masterListNo.setValue(null);
        masterListData.setValue(new CoverCheckMasterListData());
        checkMasterListResult.setValue(new QueryResult());
        submitReady.setValue(false);
        submitResult.setValue(new QueryResult());
    }

    public void setState(ScanState state) {
        scanState.setValue(state);
    }

    /**
     * Linear search for the first entry whose semiNo equals the argument; it returns -1 when the
     * list is null or nothing matches. For example, the list [A, B, A] searched for A gives 0.
     */
    public int getItemPos(String semiNo) {
        if (checkingSemiList.getValue() == null) { return -1; }
        return IntStream.range(0, this.checkingSemiList.getValue().size())
                .filter(i -> checkingSemiList.getValue().get(i).semiNo.equals(semiNo))
                .findFirst()
                .orElse(-1);
    }

    /**
     * Marks the entry at listPos (skipped when the position is negative), then makes the flow
     * submittable once every entry is checked. allMatch is true on an empty list, so with no SEMIs
     * even a -1 position makes the flow submittable.
     */
    public void setCheckedItem(int listPos) {
        if (listPos >= 0) { Objects.requireNonNull(this.checkingSemiList.getValue()).get(listPos).checked = true; }
        if (Objects.requireNonNull(this.checkingSemiList.getValue()).stream().allMatch(item -> item.checked)) {
            // postValue applies this later on the main thread, while setState's setValue applies
            // at once, so observers can see SUBMITTABLE before submitReady turns true.
            submitReady.postValue(true);
            setState(ScanState.SUBMITTABLE);
        }
    }

    /**
     * Stores the scanned material number and compares it with matNo of the first planning row. On
     * a match, the flow becomes submittable and true is returned; otherwise the state is left
     * unchanged. It throws if no planning rows are loaded.
     */
    public boolean checkCover(String matNo) {
        cuttingMatNo.setValue(matNo);
        if (Objects.equals(matNo, Objects.requireNonNull(planningDataList.getValue()).get(0).matNo)) {
            submitReady.postValue(true);
            setState(ScanState.SUBMITTABLE);
            return true;
        }

        return false;
    }

    /**
     * Looks up the master list asynchronously and compares its part code, spec and mill with the
     * first planning row. All three have to be equal by Objects.equals, where two nulls count as
     * equal, for the result to be Matched.
     */
    public void checkMasterList(String masterListNo, String connStr) {
        TaskRunner runner = new TaskRunner();
        loadMasterListDataTask task = new loadMasterListDataTask(masterListNo, connStr);
        runner.executeAsyncMT(task, data -> {
            if (Objects.equals(data.result, "OK")) {
                try {
                    CoverCheckMasterListData masterListData = (CoverCheckMasterListData) data.data;
                    String planningPartCode = Objects.requireNonNull(planningDataList.getValue()).get(0).partCode;
                    String planningMatSpec = Objects.requireNonNull(planningDataList.getValue()).get(0).matSpec;
                    String planningMill = Objects.requireNonNull(planningDataList.getValue()).get(0).mill;

                    // Stored before the comparison, so the scanned number and its data show even
                    // when the result is Mismatched.
                    this.masterListData.setValue(masterListData);
                    this.masterListNo.setValue(masterListNo);

                    if (Objects.equals(masterListData.partcode, planningPartCode) && Objects.equals(masterListData.matSpec, planningMatSpec) && Objects.equals(masterListData.mill, planningMill)) {
                        this.checkMasterListResult.setValue(new QueryResult("Matched", null));
                        submitReady.postValue(true);
                        setState(ScanState.SUBMITTABLE);
                    } else {
                        this.checkMasterListResult.setValue(new QueryResult("Mismatched", null));
                    }
                } catch (Exception ex) {
                    // An exception here, such as an empty planning list, is only printed, so
                    // checkMasterListResult gets no new value for this scan.
                    ex.printStackTrace();
                }
            } else {
                // A lookup that is not OK (FAIL or ERROR) reports through checkMasterListResult
                // and leaves masterListData and masterListNo as they were.
                this.checkMasterListResult.setValue(data.getResultOnly());
            }
        } );
    }

    /**
     * True when processNo equals processTotal; both null, as after clearAll, also counts as the
     * last process.
     */
    public boolean isLastProcess() {
        return Objects.equals(processNo.getValue(), processTotal.getValue());
    }

    /**
     * Loads every planning row for the number, then stores the rows, totalProcess from row 0, and
     * the given processNo. For a process that is not the last, it builds SEMI entries from the
     * rows whose itemProcess equals processNo. For example, processNo 2 of total 3, with rows at
     * processes 1, 2 and 2, gives two entries.
     */
    void loadPlanningData(String planningNo, int processNo, String connStr) {
        TaskRunner runner = new TaskRunner();
        loadPlanningDataTask task = new loadPlanningDataTask(planningNo, connStr);
        runner.executeAsyncMT(task, data -> {
            if (Objects.equals(data.result, "OK")) {
                try {
                    // Unchecked cast; on an OK result the task puts a List<CoverCheckPlanningData>
                    // in data.
                    this.planningDataList.setValue((List<CoverCheckPlanningData>) data.data);
                    // The order matters: processTotal and processNo have to be set before
                    // isLastProcess is checked below.
                    this.processTotal.setValue(Objects.requireNonNull(planningDataList.getValue()).get(0).totalProcess);
                    this.processNo.setValue(processNo);
                    this.planningNo.setValue(planningNo);

                    if (!isLastProcess()) {
                        List<CoverCheckSEMIData> semiList = new ArrayList<>();

                        for (int i = 0; i < Objects.requireNonNull(planningDataList.getValue()).size(); i++) {
                            if(planningDataList.getValue().get(i).itemProcess == processNo) {
                                CoverCheckSEMIData semiData = new CoverCheckSEMIData();
                                semiData.semiNo = planningDataList.getValue().get(i).semiNo;
                                semiData.size = planningDataList.getValue().get(i).size;
                                semiList.add(semiData);
                            }
                        }

                        // Adds to the existing list in place without calling setValue, so
                        // observers of checkingSemiList are not notified. Entries from an earlier
                        // load remain unless clearAll ran first.
                        Objects.requireNonNull(checkingSemiList.getValue()).addAll(semiList);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Runs after every load, including failures and caught exceptions, and after the list
            // updates, so an observer of this result can read the loaded data.
            this.loadPlanningDataResult.setValue(data.getResultOnly());
        });
    }

    /**
     * Passes the current planning number and the checking list object itself to the task, which
     * saves one record per SEMI.
     */
    void submitData(String userID, String connStr) {
        TaskRunner runner = new TaskRunner();
        submitTask task = new submitTask(planningNo.getValue(), getCheckingSemiList().getValue(), userID, connStr);
        runner.executeAsync(task, data -> submitResult.setValue(data));
    }

    /**
     * For the last process, saves one record that puts the first planning row's matNo where a SEMI
     * number would go, using the same save procedure.
     */
    void submitDataLastProcess(String userID, String connStr) {
        TaskRunner runner = new TaskRunner();
        String matNo = Objects.requireNonNull(planningDataList.getValue()).get(0).matNo;
        submitLastProcessTask task = new submitLastProcessTask(planningNo.getValue(), matNo, userID, connStr);
        runner.executeAsync(task, data -> submitResult.setValue(data));
    }

    static class loadPlanningDataTask implements Callable<QueryResultWithData> {

        private final String planningNo;
        private final String connStr;

        public loadPlanningDataTask(String planningNo, String connStr) {
            this.planningNo = planningNo;
            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData data = new QueryResultWithData();
            List<CoverCheckPlanningData> planningDataList = new ArrayList<>();

            Connection conn = null;
            try {
                // Loads the jTDS driver class so DriverManager can handle the connection string.
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);
                CallableStatement cs = conn.prepareCall("exec [CS_CUTTING_MAT_CHECK_MOBILE__GET_PLAN_DATA_BY_PLANNING_NO] ?");
                cs.setString(1, planningNo);
                ResultSet rs = cs.executeQuery();

                while (rs.next()) {
                    CoverCheckPlanningData planningData = new CoverCheckPlanningData();
                    planningData.planningNo = rs.getString("PLANNING_NO");
                    planningData.itemProcess = rs.getInt("ITEM_PROCESS");
                    planningData.totalProcess = rs.getInt("TOTAL_PROCESS");
                    planningData.partCode = rs.getString("PART_CODE");
                    planningData.matNo = rs.getString("MAT_NO");
                    planningData.matSpec = rs.getString("MAT_SPEC");
                    planningData.size = rs.getString("SIZE");
                    planningData.mill = rs.getString("MILL");
                    planningData.semiNo = rs.getString("SEMI_NO");

                    planningDataList.add(planningData);
                }

                if (planningDataList.size() > 0) {
                    data.result = "OK";
                    data.data = planningDataList;
                } else {
                    data.result = "FAIL";
                    data.msg = String.format("Not Found This Planning No.[%s]", planningNo);
                }

            } catch (Exception ex) {
                data.result = "ERROR";
                data.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                // Closing the connection also closes its statements and result sets.
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }

            return data;
        }
    }

    static class loadMasterListDataTask implements Callable<QueryResultWithData> {

        private final String masterListNo;
        private final String connStr;

        public loadMasterListDataTask(String masterListNo, String connStr) {
            this.masterListNo = masterListNo;
            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData data = new QueryResultWithData();
            CoverCheckMasterListData masterListData = new CoverCheckMasterListData();

            Connection conn = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);
                PreparedStatement ps = conn.prepareStatement("SELECT ITEM, PART_CODE, SPEC, MILL FROM CS_MASTER_LIST WHERE PART_CODE = ?");
                ps.setString(1, masterListNo);
                ResultSet rs = ps.executeQuery();

                // ITEM is selected but not read; only part code, spec and mill are used for the
                // comparison.
                if (rs.next()) {
                    masterListData.partcode = rs.getString("PART_CODE");
                    masterListData.matSpec = rs.getString("SPEC");
                    masterListData.mill = rs.getString("MILL");

                    data.result = "OK";
                    data.data = masterListData;
                } else {
                    data.result = "FAIL";
                    data.msg = String.format("Not Found This MasterList No.[%s]", masterListNo);
                }

            } catch (Exception ex) {
                data.result = "ERROR";
                data.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                // Errors on close are ignored, so the result set in the try or catch block stands.
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }

            return data;
        }
    }

    static class submitTask implements Callable<QueryResult> {

        private final String planningNo;
        private final List<CoverCheckSEMIData> semiList;
        private final String userID;
        private final String connStr;

        public submitTask(String planningNo, List<CoverCheckSEMIData> semiList, String userID, String connStr) {
            this.planningNo = planningNo;
            this.semiList = semiList;
            this.userID = userID;
            this.connStr = connStr;
        }

        @Override
        public QueryResult call() {
            QueryResult result = new QueryResult();

            Connection conn = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);

                // One save call per SEMI, sent together as a batch
                PreparedStatement ps = conn.prepareStatement("exec [CS_COVER_CHECKED_SAVE] ?,?,?");
                for (CoverCheckSEMIData semi : semiList) {
                    ps.setString(1, planningNo);
                    ps.setString(2, semi.semiNo);
                    ps.setString(3, userID);
                    ps.addBatch();
                }

                ps.executeBatch();

                result.result = "OK";
            } catch (Exception ex) {
                result.result = "ERROR";
                result.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }

            return result;
        }
    }

    static class submitLastProcessTask implements Callable<QueryResult> {

        private final String planningNo;
        private final String matNo;
        private final String userID;
        private final String connStr;

        public submitLastProcessTask(String planningNo, String matNo, String userID, String connStr) {
            this.planningNo = planningNo;
            this.matNo = matNo;
            this.userID = userID;
            this.connStr = connStr;
        }

        @Override
        public QueryResult call() {
            QueryResult result = new QueryResult();

            Connection conn = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);
                PreparedStatement ps = conn.prepareStatement("exec [CS_COVER_CHECKED_SAVE] ?,?,?");
                ps.setString(1, planningNo);
                ps.setString(2, matNo);
                ps.setString(3, userID);
                ps.execute();

                result.result = "OK";
            } catch (Exception ex) {
                result.result = "ERROR";
                result.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }

            return result;
        }
    }
}
