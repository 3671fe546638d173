/*
 * Keeps the check screen's state across view recreation: scanned entries, stock area names, and
 * the results of loading areas and submitting. List edits change the held list and then set the
 * same object again, so observers fire. Loading and submitting each run a Callable through a
 * TaskRunner that opens a jTDS JDBC connection from the given string. The outcome, "OK", "FAIL" or
 * "ERROR" with a message, lands in LiveData that the fragment observes.
 */
package com.synevio.csmobilecenter.checkstock;

import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.synevio.csmobilecenter.QueryResult;
import com.synevio.csmobilecenter.QueryResultWithData;
import com.synevio.csmobilecenter.TaskRunner;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.stream.IntStream;

public class CheckStockCheckDataViewModel extends ViewModel {

    /**
     * Holds the outcome of the last stock area load; the names themselves go to stockAreaList.
     */
    private final MutableLiveData<QueryResult> loadStockAreaResult = new MutableLiveData<>();
    private final MutableLiveData<List<String>> stockAreaList = new MutableLiveData<>();
    private final MutableLiveData<List<CheckStockCheckData>> packList = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> submitResult = new MutableLiveData<>();

    /**
     * Both lists start empty and non-null, so requireNonNull callers and getItemPos work before
     * any load or scan.
     */
    public CheckStockCheckDataViewModel() {
        this.stockAreaList.setValue(new ArrayList<>());
        this.packList.setValue(new ArrayList<>());
    }

    public LiveData<QueryResult> getLoadStockAreaResult() {
        return loadStockAreaResult;
    }

    public LiveData<List<String>> getStockAreaList() {
        return stockAreaList;
    }

    public LiveData<List<CheckStockCheckData>> getPackList() {
        return packList;
    }

    public LiveData<QueryResult> getSubmitResult() {
        return submitResult;
    }

    public void addItem(CheckStockCheckData data) {
        Objects.requireNonNull(this.packList.getValue()).add(data);
        // Setting the same object again is needed because changing a list's contents does not
        // notify LiveData observers.
        this.packList.setValue(this.packList.getValue());
    }

    public void removeItem(int position) {
        Objects.requireNonNull(this.packList.getValue()).remove(position);
        this.packList.setValue(this.packList.getValue());
    }

    public void clearAll() {
        // Also resets submitResult to a fresh QueryResult.
        this.packList.setValue(new ArrayList<>());
        this.submitResult.setValue(new QueryResult());
    }

    /**
     * Returns the index of the first entry whose packNo equals key, or -1; for example, with keys
     * [P1, P2], "P2" gives 1 and "P3" gives -1.
     */
    public int getItemPos(String key) {
        if (packList.getValue() == null) return -1;
        return (IntStream.range(0, packList.getValue().size()).filter(i -> packList.getValue().get(i).packNo.equals(key)).findFirst().orElse(-1));
    }

    void loadStockArea(String connStr) {
        TaskRunner taskRunner = new TaskRunner();
        loadStockAreaTask task = new loadStockAreaTask(connStr);
        taskRunner.executeAsyncMT(task, (result) -> {
            //Change UI here
            if (Objects.equals(result.result, "OK")) {
                //noinspection unchecked
                this.stockAreaList.setValue((List<String>) result.data);
            }
            // Published for every outcome, including FAIL and ERROR.
            this.loadStockAreaResult.setValue(result.getResultOnly());
        });
    }

    void submitData(String round, String stockArea, String userID, String connStr) {
        TaskRunner taskRunner = new TaskRunner();
        // The task gets the view model's current list object.
        submitTask task = new submitTask(round, stockArea, packList.getValue(), userID, connStr);
        // The task's result goes straight to submitResult.
        taskRunner.executeAsync(task, submitResult::setValue);
    }

    static class loadStockAreaTask implements Callable<QueryResultWithData> {

        private final String connStr;

        public loadStockAreaTask(String connStr) {
            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData queryResult = new QueryResultWithData();
            List<String> stockAreaList = new ArrayList<>();
            Connection connection = null;
            try {
                // Loading the jTDS driver class lets DriverManager resolve the jdbc:jtds
                // connection string.
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                connection = DriverManager.getConnection(connStr);
                // Lists only areas whose CANCEL_FLAG is null, sorted by name.
                PreparedStatement preparedStatement = connection.prepareStatement("SELECT ST_AREA FROM CS_STOCK_AREA WHERE CANCEL_FLAG IS NULL ORDER BY ST_AREA");
                ResultSet rs = preparedStatement.executeQuery();
                while (rs.next()) {
                    stockAreaList.add(rs.getString("ST_AREA"));
                }
                // Zero rows is reported as FAIL with a message, not as an empty OK.
                if (stockAreaList.size() > 0) {
                    queryResult.result = "OK";
                    queryResult.data = stockAreaList;
                } else {
                    queryResult.result = "FAIL";
                    queryResult.msg = "Not Found Any Stock Area";
                }
            } catch (Exception ex) {
                // Any exception, from a missing driver to an SQL error, becomes ERROR carrying its
                // message.
                queryResult.result = "ERROR";
                queryResult.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                // Closing the connection also closes its statements and result sets.
                try { if (connection != null) connection.close(); } catch (SQLException ignored) { }
            }
            return queryResult;
        }

    }

    static class submitTask implements Callable<QueryResult> {

        private final String round;
        private final String stArea;
        private final List<CheckStockCheckData> packList;
        private final String userID;
        private final String connStr;

        public submitTask(String round, String stArea, List<CheckStockCheckData> packList, String userID, String connStr) {
            this.round = round;
            this.stArea = stArea;
            this.packList = packList;
            this.userID = userID;
            this.connStr = connStr;
        }


        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public QueryResult call() {
            QueryResult queryResult = new QueryResult();
            Connection connection = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                connection = DriverManager.getConnection(connStr);
                // Queues one stored procedure call per entry, with six positional parameters.
                PreparedStatement preparedStatement = connection.prepareStatement("EXEC CS_CHECKSTOCK_MOBILE_SAVE ?, ?, ?, ?, ?, ?");

                // The parameter order is round, pack number, stock area, type, user ID and scan
                // time.
                for (CheckStockCheckData item : packList) {
                    final DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    preparedStatement.setString(1, round);
                    preparedStatement.setString(2, item.packNo);
                    preparedStatement.setString(3, stArea);
                    preparedStatement.setString(4, item.type);
                    preparedStatement.setString(5, userID);
                    // The scan time is sent as text in the same 24-hour pattern the list shows.
                    preparedStatement.setString(6, item.scanTime.format(dtf));
                    preparedStatement.addBatch();
                }

                // All queued calls go in one batch; OK is set only if executeBatch returns without
                // throwing, and the per-call update counts are not examined.
                preparedStatement.executeBatch();
                queryResult.result = "OK";
            } catch (Exception ex) {
                queryResult.result = "ERROR";
                queryResult.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                try { if (connection != null) connection.close(); } catch (SQLException ignored) { }
            }
            return queryResult;
        }
    }

}
