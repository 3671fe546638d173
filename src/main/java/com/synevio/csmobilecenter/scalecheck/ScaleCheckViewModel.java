/*
 * Keeps the state of a D/O scale check: the scanned D/O numbers, the packs loaded for them, the
 * scan state, whether submission is allowed and the last load and submit results. loadDOData hands
 * loadDODataTask to a TaskRunner. On an "OK" result it records the D/O number and appends its
 * packs with running item numbers. The screen then marks packs through getItemPos, getPack and
 * setCheckedItem, which moves to SUBMITTABLE once every pack is checked. submitData sends one
 * batch of save calls covering all recorded D/O numbers.
 */
package com.synevio.csmobilecenter.scalecheck;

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

public class ScaleCheckViewModel extends ViewModel {

    /**
     * SCAN_DONO is set by the constructor and clearAll, and SUBMITTABLE by setCheckedItem;
     * SCAN_PACK is only reached through setState.
     */
    public enum ScanState {
        SCAN_DONO, SCAN_PACK, SUBMITTABLE
    }

    private final MutableLiveData<ScanState> scanState = new MutableLiveData<>();
    /**
     * D/O numbers already loaded; loadDOData changes this list in place and then sets the same
     * list again so observers are notified.
     */
    private final MutableLiveData<List<String>> doList = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> loadDoDataResult = new MutableLiveData<>();
    /**
     * Packs of every loaded D/O in load order; addAll changes the list in place without notifying,
     * so observers should read it after loadDoDataResult fires.
     */
    private final MutableLiveData<List<ScaleCheckData>> checkingDataList = new MutableLiveData<>();
    /**
     * Only ever set to true by setCheckedItem or to false by clearAll; it has no value until one
     * of them runs.
     */
    private final MutableLiveData<Boolean> submitReady = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> submitResult = new MutableLiveData<>();

    public LiveData<ScanState> getScanState() {
        return scanState;
    }

    public LiveData<List<String>> getDOList() {
        return doList;
    }

    public LiveData<QueryResult> getLoadDoDataResult() {
        return loadDoDataResult;
    }

    public LiveData<List<ScaleCheckData>> getCheckingDataList() {
        return checkingDataList;
    }

    public LiveData<Boolean> getSubmitReady() {
        return submitReady;
    }

    public LiveData<QueryResult> getSubmitResult() {
        return submitResult;
    }

    /**
     * Seeds the two lists so the requireNonNull calls below pass; the result LiveData stay unset
     * so their observers do not fire before the first load or submit.
     */
    public ScaleCheckViewModel() {
        scanState.setValue(ScanState.SCAN_DONO);
        checkingDataList.setValue(new ArrayList<>());
        doList.setValue(new ArrayList<>());
    }

    /**
     * Installs new lists rather than clearing the old ones, so any list object handed out earlier
     * keeps its contents.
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
     * Linear scan that returns the first matching index, or -1 when nothing matches or no list is
     * set; with packs [A, B, A], "A" gives 0. Every loaded pack needs a non-null packNo for the
     * equals call.
     */
    public int getItemPos(String packNo) {
        if (checkingDataList.getValue() == null) return -1;

        return IntStream.range(0, checkingDataList.getValue().size())
                .filter(i -> checkingDataList.getValue().get(i).packNo.equals(packNo))
                .findFirst()
                .orElse(-1);
    }

    /**
     * Accepts the -1 from getItemPos and returns null for it; a position at or past the list size
     * throws.
     */
    public ScaleCheckData getPack(int pos) {
        if (pos < 0) return null;

        return Objects.requireNonNull(checkingDataList.getValue()).get(pos);
    }

    /**
     * A negative pos skips the marking but still re-checks the list. allMatch is true on an empty
     * list, so an empty list also becomes SUBMITTABLE. scanState is set at once, while submitReady
     * is posted and reaches observers later.
     */
    public void setCheckedItem(int pos) {
        if (pos >= 0)
            Objects.requireNonNull(checkingDataList.getValue()).get(pos).checked = true;

        if (Objects.requireNonNull(checkingDataList.getValue())
                .stream()
                .allMatch(data -> data.checked)) {
            scanState.setValue(ScanState.SUBMITTABLE);
            submitReady.postValue(true);
        }

    }

    /**
     * True when this D/O has already been loaded, which lets callers avoid appending its packs
     * twice.
     */
    public boolean isDONoDup(String doNo) {
        return Objects.requireNonNull(doList.getValue()).contains(doNo);
    }

    /**
     * The callback handles only "OK" results specially; loadDoDataResult is set last in every
     * case, so its observers see lists that are already updated.
     */
    void loadDOData(String doNo, String connString) {
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsyncMT(new loadDODataTask(doNo, connString), data -> {
            if (Objects.equals(data.result, "OK")) {
                try {
                    Objects.requireNonNull(doList.getValue()).add(doNo);
                    doList.setValue(doList.getValue());

                    // Unchecked cast that relies on loadDODataTask attaching a List of
                    // ScaleCheckData whenever result is "OK".
                    List<ScaleCheckData> dataList = (List<ScaleCheckData>) data.data;

                    // Item numbers continue from the current count, which is read before addAll
                    // grows it: with 3 packs already held, 2 new packs get 4 and 5.
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).itemNo = Objects.requireNonNull(checkingDataList.getValue()).size() + i + 1;
                    }

                    Objects.requireNonNull(checkingDataList.getValue()).addAll(dataList);
                } catch (Exception e) {
                    // Any failure here is only printed; the result is still published below.
                    e.printStackTrace();
                }
            }
            loadDoDataResult.setValue(data.getResultOnly());
        });
    }

    /**
     * Passes the list object held by doList itself, and the task iterates it when it runs.
     */
    void submitData(String userID, String connString) {
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsync(new submitTask(doList.getValue(), userID, connString), submitResult::setValue);
    }

    /**
     * Loads one D/O's packs through a stored procedure that returns one row per pack with a
     * DO_STATUS column. It maps that status to a result, and only "OK" carries the pack list.
     */
    static class loadDODataTask implements Callable<QueryResultWithData> {

        private final String doNo;
        private final String connStr;

        public loadDODataTask(String doNo, String connStr) {
            this.doNo = doNo;
            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {

            QueryResultWithData cResult = new QueryResultWithData();
            List<ScaleCheckData> dataList = new ArrayList<>();

            Connection con = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                con = DriverManager.getConnection(connStr);

                CallableStatement callableStatement = con.prepareCall("exec [CS_SCALE_GET_DO_PACK_BY_DO] ?");
                callableStatement.setString(1, doNo);

                ResultSet rs = callableStatement.executeQuery();
                // Stays empty only when there are no rows, and that case is reported as not found
                // below.
                String doStatus = "";

                while (rs.next()) {
                    ScaleCheckData data = new ScaleCheckData();
                    data.doNo = rs.getString("DO_NO");
                    data.packNo = rs.getString("PACK_NO");
                    data.matSpec = rs.getString("MAT_SPEC");
                    data.size = rs.getString("SIZE");
                    data.qty = rs.getInt("DO_QTY");
                    data.wt = rs.getInt("DO_WT");

                    // Null part columns become empty strings.
                    data.partNo = Objects.toString(rs.getString("PART_NO"), "");
                    data.partName = Objects.toString(rs.getString("PART_NAME"), "");

                    dataList.add(data);
                    // Each row overwrites the status, so the last row's DO_STATUS decides the
                    // outcome.
                    doStatus = rs.getString("DO_STATUS");
                }

                // Each status other than "OK" gives "FAIL" with its own message, and an
                // unrecognised status also fails; data is attached only for "OK".
                if (dataList.size() > 0) {
                    if (Objects.equals(doStatus, "NG")) {
                        cResult.result = "FAIL";
                        cResult.msg = String.format("This D/O No.[%s] is not Check on Loading yet.", doNo);
                    } else if (Objects.equals(doStatus, "NOT_FOUND")) {
                        cResult.result = "FAIL";
                        cResult.msg = String.format("Not Found This D/O No.[%s]", doNo);
                    } else if (Objects.equals(doStatus, "AK") || Objects.equals(doStatus, "NK")) {
                        cResult.result = "FAIL";
                        cResult.msg = String.format("This D/O No.[%s] was already Checked by CSP51.", doNo);
                    } else if (Objects.equals(doStatus, "SCALE_CHECK_OK")) {
                        cResult.result = "FAIL";
                        cResult.msg = String.format("This D/O No.[%s] was already Checked.", doNo);
                    } else if (Objects.equals(doStatus, "OK")) {
                        cResult.result = "OK";
                        cResult.data = dataList;
                    } else {
                        cResult.result = "FAIL";
                        cResult.msg = String.format("Cannot Determine This D/O No.[%s] Status.", doNo);
                    }
                } else {
                    cResult.result = "FAIL";
                    cResult.msg = String.format("Not Found This D/O No.[%s]", doNo);
                }
            } catch (Exception e) {
                cResult.result = "ERROR";
                cResult.msg = e.getMessage();
                e.printStackTrace();
            } finally {
                // Closing the connection also closes its statements and result sets.
                try { if (con != null) con.close(); } catch (SQLException ignored) { }
            }

            return cResult;
        }
    }

    /**
     * Saves every D/O in one statement: the text holds one exec line per D/O, and the parameters
     * are bound in pairs in the same order.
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

            QueryResult cResult = new QueryResult();

            Connection con = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                con = DriverManager.getConnection(connStr);

                StringBuilder statement = new StringBuilder();

                // For 2 D/O numbers the text has two exec lines and four placeholders.
                for (String doNo : doNoList) {
                    statement.append("exec CS_SCALE_CHECKD_SAVE ?,?;\n");
                }

                PreparedStatement preparedStatement = con.prepareStatement(statement.toString());

                // each D/O No. takes two parameters: the D/O No. and the user ID
                int paramIndex = 1;
                // With 2 D/O numbers the binding is 1 = first D/O, 2 = user, 3 = second D/O, 4 =
                // user, which matches the placeholder order built above.
                for (String doNo : doNoList) {
                    preparedStatement.setString(paramIndex++, doNo);
                    preparedStatement.setString(paramIndex++, userID);
                }
                // Every save runs in a single execute; the result is "OK" only if nothing threw.
                preparedStatement.execute();

                cResult.result = "OK";
            } catch (Exception e) {
                cResult.result = "ERROR";
                cResult.msg = e.getMessage();
                e.printStackTrace();
            } finally {
                try { if (con != null) con.close(); } catch (SQLException ignored) { }
            }

            return cResult;
        }
    }
}
