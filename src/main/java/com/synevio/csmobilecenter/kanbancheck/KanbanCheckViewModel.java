/*
 * Holds the state of a kanban check screen as LiveData. Callers scan D/O numbers, and each one
 * loads its packs from SQL Server through the jTDS driver on a TaskRunner task. Callers can then
 * find packs by pack number, mark them checked and deduct quantities from a loaded kanban. The
 * three static Callable classes do the database work and return QueryResult objects; the
 * ViewModel's callbacks copy their data into the LiveData and publish the status separately. Once
 * every loaded pack is checked, submitReady turns true, and submitData saves every D/O in doList.
 */
package com.synevio.csmobilecenter.kanbancheck;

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

public class KanbanCheckViewModel extends ViewModel {
    /**
     * Stages of the scan flow; this class sets only SCAN_DONO itself, at construction and in
     * clearAll, and callers choose the others through setState.
     */
    public enum ScanState {SCAN_DONO, SCAN_KANBAN, SCAN_PACK, SUBMITTABLE}

    private final MutableLiveData<ScanState> scanState = new MutableLiveData<>();
    private final MutableLiveData<List<String>> doList = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> loadDoDataResult = new MutableLiveData<>();
    private final MutableLiveData<List<KanbanCheckData>> checkingDataList = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> loadKanbanDataResult = new MutableLiveData<>();
    private final MutableLiveData<KanbanData> kanbanData = new MutableLiveData<>();
    /**
     * Becomes true once every pack in checkingDataList is checked, and false again when a loaded
     * D/O adds new, unchecked packs.
     */
    private final MutableLiveData<Boolean> submitReady = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> submitResult = new MutableLiveData<>();

    /**
     * Starts in SCAN_DONO with empty lists so the requireNonNull calls on doList and
     * checkingDataList succeed; the result LiveData, kanbanData and submitReady start with no
     * value.
     */
    public KanbanCheckViewModel() {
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

    public LiveData<List<KanbanCheckData>> getCheckingDataList() {
        return checkingDataList;
    }

    public LiveData<QueryResult> getLoadKanbanDataResult() {
        return loadKanbanDataResult;
    }

    public LiveData<KanbanData> getKanbanData() {
        return kanbanData;
    }

    public LiveData<Boolean> getSubmitReady() {
        return submitReady;
    }

    public LiveData<QueryResult> getSubmitResult() {
        return submitResult;
    }

    /**
     * Unlike the constructor, this also gives the result LiveData empty QueryResult objects and
     * submitReady false, so observers receive these values after a reset.
     */
    public void clearAll() {
        scanState.setValue(ScanState.SCAN_DONO);
        doList.setValue(new ArrayList<>());
        loadDoDataResult.setValue(new QueryResult());
        checkingDataList.setValue(new ArrayList<>());
        loadKanbanDataResult.setValue(new QueryResult());
        kanbanData.setValue(null);
        submitReady.setValue(false);
        submitResult.setValue(new QueryResult());
    }

    public void setState(ScanState state) {
        scanState.setValue(state);
    }

    /**
     * Returns the index of the first pack whose packNo equals the given one, or -1 when none
     * matches or the list has no value; with packs A, B, C, looking up "B" gives 1.
     */
    public int getItemPos(String packNo) {
        if (checkingDataList.getValue() == null)
            return -1;
        return IntStream.range(0, checkingDataList.getValue().size())
                .filter(i -> checkingDataList.getValue().get(i).packNo.equals(packNo))
                .findFirst().orElse(-1);
    }

    /**
     * A negative position, such as -1 from getItemPos, gives null instead of an index error; any
     * other position must be below the list size.
     */
    public KanbanCheckData getPack(int pos) {
        if (pos < 0)
            return null;
        return Objects.requireNonNull(checkingDataList.getValue()).get(pos);
    }

    /**
     * A negative pos marks nothing but still re-evaluates readiness. Readiness goes out with
     * postValue, so observers see it later on the main thread; allMatch is true for an empty
     * stream, so an empty list also posts true.
     */
    public void setCheckedItem(int pos) {
        if (pos >= 0)
            Objects.requireNonNull(checkingDataList.getValue()).get(pos).checked = true;

        if (Objects.requireNonNull(checkingDataList.getValue())
                .stream()
                .allMatch(load -> load.checked))
            submitReady.postValue(true);
    }

    /**
     * Matches the exact D/O string against those already loaded into doList.
     */
    public boolean isDONoDup(String doNo) {
        return Objects.requireNonNull(doList.getValue()).contains(doNo);
    }

    /**
     * Requires a loaded kanban. Subtracts in place with no lower bound: remainQty 10 minus 4 gives
     * 6, and minus 12 would give -2. Setting the same object again is what makes observers fire.
     */
    public void deductKanbanQty(Integer qty) {
        Objects.requireNonNull(kanbanData.getValue()).remainQty -= qty;
        kanbanData.setValue(kanbanData.getValue());
    }

    /**
     * Runs the D/O query as a task; the callback writes LiveData with setValue, which LiveData
     * allows only on the main thread.
     */
    void loadDoData(String doNo, String connStr) {
        new TaskRunner().executeAsyncMT(
                new loadDoDataTask(doNo, connStr),
                result -> {
                    // Only an OK result changes the lists; FAIL and ERROR results reach only
                    // loadDoDataResult below.
                    if (Objects.equals(result.result, "OK"))
                        try {
                            Objects.requireNonNull(doList.getValue()).add(doNo); //刷新列表
                            // Setting the same list again is what notifies observers, because add
                            // alone changes it without notice.
                            doList.setValue(doList.getValue());

                            List<KanbanCheckData> packList = (List<KanbanCheckData>) result.data;
                            for (int i = 0; i < packList.size(); i++) {
                                // Numbers continue from the existing list because the size is read
                                // before addAll: with 3 packs already loaded and 2 new ones, the
                                // new packs get itemNo 4 and 5.
                                packList.get(i).itemNo = Objects.requireNonNull(checkingDataList.getValue()).size() + i + 1;
                            }
                            // checkingDataList is not set again, so its observers are not notified
                            // by this add; here only submitReady and loadDoDataResult fire.
                            Objects.requireNonNull(checkingDataList.getValue()).addAll(packList); //刷新列表
                            // The new packs are unchecked, so the list is not ready to submit.
                            submitReady.setValue(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    // Published for every outcome, and after the list updates, so an observer
                    // reacting to an OK status already sees the new packs.
                    loadDoDataResult.setValue(result.getResultOnly());
                }
        );
    }

    void loadKanbanData(String kanbanNo, String connStr) {
        new TaskRunner().executeAsyncMT(
                new loadKanbanDataTask(kanbanNo, connStr),
                result -> {
                    // A FAIL or ERROR result leaves the previous kanbanData in place; only the
                    // status changes.
                    if (Objects.equals(result.result, "OK"))
                        kanbanData.setValue((KanbanData) result.data);

                    loadKanbanDataResult.setValue(result.getResultOnly());
                }
        );
    }

    /**
     * Passes the doList object itself, so the task reads whatever the list holds when it runs; the
     * result goes to submitResult whatever its outcome.
     */
    void submitData(String userID, String connStr) {
        new TaskRunner().executeAsync(
                new submitTask(doList.getValue(), userID, connStr),
                submitResult::setValue
        );
    }

    /**
     * Reads all packs of one D/O through a stored procedure. An empty result set is reported as
     * FAIL with a message naming the D/O, and any exception as ERROR with its message.
     */
    static class loadDoDataTask implements Callable<QueryResultWithData> {
        private final String doNo;
        private final String connStr;

        public loadDoDataTask(String doNo, String connStr) {
            this.doNo = doNo;
            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData result = new QueryResultWithData();
            List<KanbanCheckData> packList = new ArrayList<>();

            Connection con = null;
            try {
                // Loading the jTDS driver class registers it, so DriverManager can resolve the
                // connection string.
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                con = DriverManager.getConnection(connStr);

                CallableStatement callStmt = con.prepareCall("exec [CS_LOADING_GET_DO_PACK_BY_DO] ?");
                callStmt.setString(1, doNo);
                ResultSet resultSet = callStmt.executeQuery();

                while (resultSet.next()) {
                    KanbanCheckData loadData = new KanbanCheckData();
                    loadData.doNo = resultSet.getString("DO_NO");
                    loadData.packNo = resultSet.getString("PACK_NO");
                    loadData.matSpec = resultSet.getString("MAT_SPEC");
                    loadData.size = resultSet.getString("SIZE");
                    loadData.qty = resultSet.getInt("DO_QTY");
                    loadData.wt = resultSet.getInt("DO_WT");
                    loadData.partNo = resultSet.getString("PART_NO");
                    loadData.partName = resultSet.getString("PART_NAME");
                    packList.add(loadData);
                }
                // FAIL rather than OK with an empty list, so loadDoData never adds a D/O that has
                // no packs.
                if (packList.size() > 0) {
                    result.result = "OK";
                    result.data = packList;
                } else {
                    result.result = "FAIL";
                    result.msg = String.format("Not Found This D/O No.[%s]", doNo);
                }
            } catch (Exception e) {
                result.result = "ERROR";
                result.msg = e.getMessage();
                e.printStackTrace();
            } finally {
                // Closing the connection also closes its statements and result sets.
                try { if (con != null) con.close(); } catch (SQLException ignored) { }
            }
            return result;
        }
    }

    /**
     * Looks up one kanban by ID and reads only the first row. Both remainQty and totalQty start
     * from QTY_PACK, so deductions count down from the full pack quantity.
     */
    static class loadKanbanDataTask implements Callable<QueryResultWithData> {
        private final String kanbanNo;
        private final String connStr;

        public loadKanbanDataTask(String kanbanNo, String connStr) {
            this.kanbanNo = kanbanNo;
            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData result = new QueryResultWithData();
            KanbanData kanban = new KanbanData(kanbanNo);

            Connection con = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                con = DriverManager.getConnection(connStr);

                String sql = " SELECT KANBAN_ID, QTY_PACK, CSM_SPEC, CSM_SIZE " +
                        " FROM CS_KANBAN_DETAIL " +
                        " WHERE KANBAN_ID = ?";

                PreparedStatement mstmt = con.prepareStatement(sql);
                mstmt.setString(1, kanbanNo);
                ResultSet resultSet = mstmt.executeQuery();

                if (resultSet.next()) {
                    kanban.spec = resultSet.getString("CSM_SPEC");
                    kanban.size = resultSet.getString("CSM_SIZE");
                    kanban.remainQty = resultSet.getInt("QTY_PACK");
                    kanban.totalQty = resultSet.getInt("QTY_PACK");
                    result.result = "OK";
                    result.data = kanban;
                } else {
                    result.result = "FAIL";
                    result.msg = String.format("Not Found This Kanban ID[%s]", kanbanNo);
                }
            } catch (Exception e) {
                result.result = "ERROR";
                result.msg = e.getMessage();
                e.printStackTrace();
            } finally {
                try { if (con != null) con.close(); } catch (SQLException ignored) { }
            }
            return result;
        }
    }

    /**
     * Saves every listed D/O in one round trip by joining one exec call per D/O into a single
     * statement.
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
            QueryResult result = new QueryResult();
            Connection con = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                con = DriverManager.getConnection(connStr);

                StringBuilder sql = new StringBuilder();
                for (String doNo : doNoList) {
                    sql.append("exec CS_LOADING_CHECKD_SAVE ?,?;\n");
                }
                PreparedStatement stmt = con.prepareStatement(sql.toString());
                // two parameters per D/O: D/O No. and user
                int index = 1;
                for (String doNo : doNoList) {
                    stmt.setString(index++, doNo);
                    stmt.setString(index++, "YSP" + userID);
                }
                stmt.execute();
                // OK is set only after execute returns without an exception.
                result.result = "OK";
            } catch (Exception e) {
                result.result = "ERROR";
                result.msg = e.getMessage();
                e.printStackTrace();
            } finally {
                try { if (con != null) con.close(); } catch (SQLException ignored) { }
            }
            return result;
        }
    }

    /**
     * totalQty keeps the loaded pack count, while deductKanbanQty lowers remainQty.
     */
    public static class KanbanData {
        String kanbanNo;
        String spec;
        String size;
        Integer totalQty;
        Integer remainQty;

        KanbanData(String kanbanNo) {
            this.kanbanNo = kanbanNo;
        }
    }
}
