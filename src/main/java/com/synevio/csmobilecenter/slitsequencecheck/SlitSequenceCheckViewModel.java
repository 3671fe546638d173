/*
 * Runs a scan-and-check session for one pack. A header scan loads the pack's item rows from SQL
 * Server, later scans mark rows as checked, and once every row is checked the state becomes
 * SUBMITTABLE and a save procedure can be called. The LiveData fields hold the state that the
 * screen observes. loadData sets startPackNo and submitData later reads it, so a load must come
 * before a submit. Database work runs in the two Callable tasks through TaskRunner, and the
 * callbacks write the results back into LiveData.
 */
package com.synevio.csmobilecenter.slitsequencecheck;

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

public class SlitSequenceCheckViewModel extends ViewModel {
    /**
     * SCAN_HEADER is both the start value and the reset value. SUBMITTABLE is set by
     * setCheckedItem once every loaded row is checked. SCAN_ITEM is set only through setState.
     */
    public enum ScanState {
        SCAN_HEADER,
        SCAN_ITEM,
        SUBMITTABLE
    }

    private final MutableLiveData<ScanState> scanState = new MutableLiveData<>();
    private final MutableLiveData<String> startPackNo = new MutableLiveData<>();
    private final MutableLiveData<Integer> nextSequence = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> loadDataResult = new MutableLiveData<>();
    private final MutableLiveData<List<SlitSequenceCheckData>> checkingDataList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> submitReady = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> submitResult = new MutableLiveData<>();

    /**
     * Only three fields get a value here. The others stay null until clearAll runs or a task
     * returns, and LiveData sends nothing to observers while it has no value.
     */
    public SlitSequenceCheckViewModel() {
        scanState.setValue(ScanState.SCAN_HEADER);
        startPackNo.setValue("");
        nextSequence.setValue(1);
    }

    public LiveData<ScanState> getScanState() {
        return scanState;
    }

    public LiveData<String> getStartPackNo() {
        return startPackNo;
    }

    public LiveData<Integer> getNextSequence() {
        return nextSequence;
    }

    public LiveData<QueryResult> getLoadDataResult() {
        return loadDataResult;
    }

    public LiveData<List<SlitSequenceCheckData>> getCheckingDataList() {
        return checkingDataList;
    }

    public LiveData<Boolean> getSubmitReady() {
        return submitReady;
    }

    public LiveData<QueryResult> getSubmitResult() {
        return submitResult;
    }

    public void clearAll(){
        scanState.setValue(ScanState.SCAN_HEADER);
        startPackNo.setValue("");
        nextSequence.setValue(1);
        loadDataResult.setValue(new QueryResult());
        checkingDataList.setValue(new ArrayList<>());
        submitReady.setValue(false);
        submitResult.setValue(new QueryResult());
    }

    public void setState(ScanState state){
        scanState.setValue(state);
    }

    /**
     * Does nothing while the value is null, but after the constructor or clearAll it starts at 1,
     * so the first call gives 2.
     */
    public void increaseSequence(){
        Integer sequence = nextSequence.getValue();
        if(sequence!=null) {
            nextSequence.setValue(sequence+1);
        }
    }

    /**
     * Scans the rows in order and returns the index of the first row whose packNo equals the key.
     * It returns -1 when nothing has loaded or nothing matches. For example, rows A, B, C with key
     * "B" give 1.
     */
    public int getItemPos(String packNo){
        if(checkingDataList.getValue()==null) return -1;
        return IntStream.range(0, checkingDataList.getValue().size())
                .filter(i -> checkingDataList.getValue().get(i).packNo.equals(packNo))
                .findFirst()
                .orElse(-1);
    }

    /**
     * Returns RUNNING_ITEM of the first matching row, or null when no list has loaded or no row
     * matches.
     */
    public Integer getRunningNo(String packNo){
        if(checkingDataList.getValue()==null) return null;
        SlitSequenceCheckData match = Objects.requireNonNull(checkingDataList.getValue())
                        .stream().filter(item -> Objects.equals(item.packNo, packNo)).findFirst().orElse(null);
        if(match!=null) return match.itemNo;
        else return null;
    }

    /**
     * A negative pos skips the marking but still runs the all-checked test. The list must already
     * be loaded, or requireNonNull throws. The flag is changed on the row object in place, so
     * observers of checkingDataList get no update from the mark itself.
     */
    public void setCheckedItem(int pos){
        if(pos>=0) Objects.requireNonNull(checkingDataList.getValue()).get(pos).checked=true;
        // allMatch is true for an empty list, so with no rows any call moves the state to
        // SUBMITTABLE.
        boolean allChecked = Objects.requireNonNull(checkingDataList.getValue())
                .stream().allMatch(item -> item.checked);
        if(allChecked){
            scanState.setValue(ScanState.SUBMITTABLE);
            // scanState changes at once, while postValue delivers submitReady later on the main
            // thread.
            submitReady.postValue(true);
        }
    }

    void loadData(String packNo, String connStr){
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsyncMT(new SlitSequenceCheckViewModel.loadDataTask(packNo, connStr), (result) -> {
            // startPackNo takes the scanned value whatever the result. The list is replaced only
            // on OK, so a FAIL or ERROR keeps the rows already shown.
            startPackNo.setValue(packNo);
            if(Objects.equals(result.result, "OK"))
                checkingDataList.setValue((List<SlitSequenceCheckData>)
                        result.data);
            // Set after the list so that an observer reacting to it reads the updated list.
            loadDataResult.setValue(result.getResultOnly());
        });
    }

    void submitData(String userID, String connStr){
        TaskRunner taskRunner = new TaskRunner();
        // Reads startPackNo when called, which is the value from the last loadData or the reset
        // value if no load has run.
        taskRunner.executeAsync(new SlitSequenceCheckViewModel.submitTask(startPackNo.getValue(), userID, connStr), submitResult::setValue);
    }

    /**
     * Checks one pack on a worker thread. It gives FAIL if the pack already has a row in the check
     * table, OK with the rows from the load procedure, FAIL when the procedure returns none, and
     * ERROR on any exception.
     */
    static class loadDataTask implements Callable<QueryResultWithData> {
        private final String startPackNo;
        private final String connStr;
        public loadDataTask(String startPackNo, String connStr){
            this.startPackNo = startPackNo;
            this.connStr = connStr;
        }
        @Override
        public QueryResultWithData call() {
            QueryResultWithData queryResult = new QueryResultWithData();
            boolean success = true;
            List<SlitSequenceCheckData> returnData = new ArrayList<>();
            Connection conn = null;
            try {
                // Loads the jTDS driver class so that DriverManager can resolve the connection
                // string. A missing class ends in the catch as ERROR.
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);
                PreparedStatement checkStatement = conn.prepareStatement("SELECT [PACK_NO] FROM [CS_SLIT_SEQUENCE_CHECK] WHERE [PACK_NO] = ?");
                checkStatement.setString(1, startPackNo);
                ResultSet checkResult = checkStatement.executeQuery();
                // Any single matching row is enough to refuse the pack. The success flag then
                // skips the load step.
                if(checkResult.next()) {
                    queryResult.result = "FAIL";
                    queryResult.msg = String.format("This Pack No.[%s] was already checked.", startPackNo);
                    success = false;
                }
                if (success){
                    CallableStatement loadPackData = conn.prepareCall("exec [CS_SLIT_SEQUENCE_LOAD_DATA] ?, ''");
                    loadPackData.setString(1, startPackNo);
                    ResultSet rs = loadPackData.executeQuery();

                    while (rs.next()){
                        SlitSequenceCheckData data = new SlitSequenceCheckData();
                        data.packNo = rs.getString("PACK_NO");
                        data.width = rs.getString("WIDTH");
                        data.layout = rs.getString("LAYOUT_TYPE");
                        // getInt gives 0 for an SQL NULL.
                        data.itemNo = rs.getInt("RUNNING_ITEM");
                        returnData.add(data);
                    }
                    // With no rows, data stays null, so the caller's OK check keeps the old list.
                    if (returnData.size()>0){
                        queryResult.result = "OK";
                        queryResult.data = returnData;
                    }
                    else {
                        queryResult.result = "FAIL";
                        queryResult.msg = String.format("Not Found This Pack No.[%s]", startPackNo);
                    }
                }
            }catch (Exception e) {
                // Covers connection, driver and SQL failures alike, with the exception message
                // shown as the message.
                queryResult.result = "ERROR";
                queryResult.msg = e.getMessage();
                e.printStackTrace();
            }finally {
                // Closing the connection also closes its statements and result sets.
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }
            return queryResult;
        }
    }

    /**
     * Calls the save procedure with the pack and user, and reports OK whenever execute does not
     * throw. Any exception gives ERROR with its message.
     */
    static class submitTask implements Callable<QueryResult> {
        private final String startPackNo;
        private final String userID;
        private final String connStr;
        public submitTask(String startPackNo, String userID, String connStr){
            this.startPackNo = startPackNo;
            this.userID = userID;
            this.connStr = connStr;
        }
        @Override
        public QueryResult call() {
            QueryResult returnResult = new QueryResult();
            Connection conn = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);
                PreparedStatement ps = conn.prepareStatement("exec [CS_SLIT_SEQUENCE_SAVE] ?,?;\n");
                ps.setString(1, startPackNo);
                ps.setString(2, userID);
                ps.execute();
                returnResult.result = "OK";
            }catch (Exception e) {
                returnResult.result = "ERROR";
                returnResult.msg = e.getMessage();
                e.printStackTrace();
            }finally {
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }
            return returnResult;
        }
    }
}
