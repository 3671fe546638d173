/*
 * Holds the repack check's scan state and loaded values and runs its two database calls through
 * TaskRunner. The activity moves scanState from SCAN_ORDER to SCAN_PACK to SUBMITTABLE. loadData
 * looks up an unprocessed repack order and stores its order number and original pack number, which
 * submitData later passes to a stored procedure together with the user id. Results are published
 * as QueryResult objects through LiveData for the activity to observe. Each task opens and closes
 * its own JDBC connection.
 */
package com.synevio.csmobilecenter.repackmatcheck;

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
import java.util.Objects;
import java.util.concurrent.Callable;

public class RepackMatCheckViewModel extends ViewModel {
    public enum ScanState {
        SCAN_ORDER, SCAN_PACK, SUBMITTABLE
    }

    /**
     * These hold the expected scan and the loaded order and pack. Only this class writes them; the
     * activity sees them through the read-only getters.
     */
    private final MutableLiveData<ScanState> scanState = new MutableLiveData<>();
    private final MutableLiveData<String> orderNo = new MutableLiveData<>();
    private final MutableLiveData<String> originalPack = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> loadDataResult = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> submitResult = new MutableLiveData<>();

    /**
     * Starts in SCAN_ORDER with an empty order number. originalPack and both results have no value
     * yet, so their observers stay silent until something is set.
     */
    public RepackMatCheckViewModel() {
        scanState.setValue(ScanState.SCAN_ORDER);
        orderNo.setValue("");
    }

    public LiveData<ScanState> getScanState() {
        return scanState;
    }

    public LiveData<String> getOrderNo() {
        return orderNo;
    }

    public LiveData<String> getOriginalPack() {
        return originalPack;
    }

    public LiveData<QueryResult> getLoadDataResult() {
        return loadDataResult;
    }

    public LiveData<QueryResult> getSubmitResult() {
        return submitResult;
    }

    /**
     * Uses setValue, so it must run on the main thread. The results are replaced with new empty
     * QueryResult objects.
     */
    public void clearAll() {
        scanState.setValue(ScanState.SCAN_ORDER);
        orderNo.setValue("");
        originalPack.setValue("");
        loadDataResult.setValue(new QueryResult());
        submitResult.setValue(new QueryResult());
    }

    public void setState(ScanState state) {
        scanState.setValue(state);
    }

    void loadData(String labelCode, String connStr) {
        final TaskRunner taskRunner = new TaskRunner();
        // The scanned code is stored as orderNo even when the lookup fails, while originalPack is
        // only updated on OK. The result is set last, so its observers see the new order and pack
        // values.
        taskRunner.executeAsyncMT(new loadDataTask(labelCode, connStr), (data) -> {
            orderNo.setValue(labelCode);
            if (Objects.equals(data.result, "OK"))
                originalPack.setValue((String) data.data);
            loadDataResult.setValue(data.getResultOnly());
        });
    }

    void submitData(String userID, String connStr) {
        final TaskRunner taskRunner = new TaskRunner();
        // The order and pack are read when Submit is pressed, so they reflect the last successful
        // load.
        submitTask task = new submitTask(orderNo.getValue(), originalPack.getValue(), userID, connStr);
        taskRunner.executeAsync(task, submitResult::setValue);
    }

    static class loadDataTask implements Callable<QueryResultWithData> {
        private final String orderNo;
        private final String connStr;

        public loadDataTask(String orderNo, String connStr) {
            this.orderNo = orderNo;
            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData resultWithData = new QueryResultWithData();
            Connection connection = null;
            try {
                // Loads the jTDS driver so that DriverManager can resolve the connection string.
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                connection = DriverManager.getConnection(connStr);

                // REPACK_FLAG IS NULL limits the lookup to orders not yet processed, and only the
                // first matching row is read.
                PreparedStatement st = connection.prepareStatement("SELECT REPACK_NO, ORIGINAL_PACK_NO FROM CS_REPACK_HEADER WHERE REPACK_FLAG IS NULL AND REPACK_NO = ?");
                st.setString(1, orderNo);

                ResultSet rs = st.executeQuery();

                if (rs.next()) {
                    resultWithData.result = "OK";
                    resultWithData.data = rs.getString("ORIGINAL_PACK_NO");
                } else {
                    resultWithData.result = "FAIL";
                    resultWithData.msg = String.format("This Order No. [%s] Not Found or Already processed", orderNo);
                }
            } catch (Exception ex) {
                resultWithData.result = "ERROR";
                resultWithData.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                // Closing the connection also closes its statements and result sets.
                try { if (connection != null) connection.close(); } catch (SQLException ignored) { }
            }
            return resultWithData;
        }
    }

    static class submitTask implements Callable<QueryResult> {
        private final String orderNo;
        private final String packNo;
        private final String userID;
        private final String connStr;

        public submitTask(String orderNo, String packNo, String userID, String connStr) {
            this.orderNo = orderNo;
            this.packNo = packNo;
            this.userID = userID;
            this.connStr = connStr;
        }

        @Override
        public QueryResult call() {
            QueryResult result = new QueryResult();
            Connection connection = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                connection = DriverManager.getConnection(connStr);

                // The procedure takes the order, pack and user id, in that order. No rows are read
                // back, so OK only means it ran without an exception.
                PreparedStatement st = connection.prepareStatement("exec CS_REPACK_MAT_CHECKED_SAVE ?,?,?;\n");
                st.setString(1, orderNo);
                st.setString(2, packNo);
                st.setString(3, userID);

                st.execute();

                result.result = "OK";
            } catch (Exception ex) {
                result.result = "ERROR";
                result.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                try { if (connection != null) connection.close(); } catch (SQLException ignored) { }
            }
            return result;
        }
    }
}
