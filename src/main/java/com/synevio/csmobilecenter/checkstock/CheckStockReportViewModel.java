/*
 * Runs the stock-check summary query in the background and publishes the outcome through two
 * LiveData values that the fragment observes. loadReportData passes a loadReportDataTask to
 * TaskRunner. The task opens a jTDS connection, groups the CS_CHECKSTOCK_FROM_MOBILE rows of the
 * given round by ST_AREA, counts tags by prefix and returns a QueryResultWithData. The callback
 * sets the row list only on OK and then always sets the result. As a result, the fragment receives
 * new rows before the result that hides its loading overlay.
 */
package com.synevio.csmobilecenter.checkstock;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public class CheckStockReportViewModel extends ViewModel {
    private final MutableLiveData<QueryResult> loadReportResult = new MutableLiveData<>();
    private final MutableLiveData<List<CheckStockReportData>> reportDataList = new MutableLiveData<>();

    public CheckStockReportViewModel() {
        // Seeds an empty list so observers get a non-null list before any query has run.
        reportDataList.setValue(new ArrayList<>());
    }

    public LiveData<QueryResult> getLoadReportResult() {
        return loadReportResult;
    }

    public LiveData<List<CheckStockReportData>> getReportDataList() {
        return reportDataList;
    }

    void loadReportData(String connStr, String round) {
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsyncMT(new loadReportDataTask(connStr, round), (data) -> {
            // On ERROR the previous rows stay in reportDataList, so the screen keeps the last
            // successful report.
            if (Objects.equals(data.result, "OK")) {
                // The unchecked cast depends on the task storing a List of CheckStockReportData in
                // data whenever result is OK.
                reportDataList.setValue((List<CheckStockReportData>) data.data);
            }
            loadReportResult.setValue(data.getResultOnly());
        });
    }

    static class loadReportDataTask implements Callable<QueryResultWithData> {
        private final String connStr;
        private final String round;

        public loadReportDataTask(String connStr, String round) {
            this.connStr = connStr;
            this.round = round;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData queryResult = new QueryResultWithData();

            Connection conn = null;
            PreparedStatement ps;
            List<CheckStockReportData> checkStockReportDataList = new ArrayList<>();

            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);
                // COUNT(MAT_NO) counts rows with a non-null MAT_NO. Each SUM(CASE ...) counts rows
                // whose TAG starts with FG, MC or SEMI. For example, an area with tags FG1, FG2
                // and SEMI3 (all with MAT_NO set) gives TOTAL 3, FG 2, MC 0, SEMI 1. Tags with
                // other prefixes count only toward TOTAL.
                String sql = "SELECT ST_AREA, COUNT(MAT_NO) TOTAL\n"
                        + ", SUM(CASE WHEN TAG LIKE 'FG%' THEN 1 ELSE 0 END) FG\n"
                        + ", SUM(CASE WHEN TAG LIKE 'MC%' THEN 1 ELSE 0 END) MC\n"
                        + ", SUM(CASE WHEN TAG LIKE 'SEMI%' THEN 1 ELSE 0 END) SEMI\n"
                        + "FROM [CS_CHECKSTOCK_FROM_MOBILE]\n"
                        + "WHERE [ROUND] = ?\n"
                        + "GROUP BY ST_AREA\n"
                        + "ORDER BY ST_AREA";

                ps = conn.prepareStatement(sql);
                // The round is bound as a parameter rather than concatenated into the SQL, so
                // quotes in it cannot change the statement.
                ps.setString(1, round);

                ResultSet rs = ps.executeQuery();

                while (rs.next()) {
                    CheckStockReportData dataRow = new CheckStockReportData();
                    dataRow.stArea = rs.getString("ST_AREA");
                    // Counts are read with getString so the row holds text ready for the
                    // TextViews.
                    dataRow.total = rs.getString("TOTAL");
                    dataRow.fg = rs.getString("FG");
                    dataRow.mc = rs.getString("MC");
                    dataRow.semi = rs.getString("SEMI");
                    checkStockReportDataList.add(dataRow);
                }

                queryResult.result = "OK";
                queryResult.data = checkStockReportDataList;

            } catch (Exception ex) {
                // Any exception, including a missing driver class or a failed login, becomes ERROR
                // with its message, which the fragment shows in a snackbar. data is left unset.
                queryResult.result = "ERROR";
                queryResult.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                // Closing the connection also closes its statements and result sets.
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }
            return queryResult;
        }
    }

}
