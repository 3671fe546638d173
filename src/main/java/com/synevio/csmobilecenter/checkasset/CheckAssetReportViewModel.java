/*
 * Loads the per-department check report from SQL Server on a background task and exposes it as
 * LiveData. loadReportData runs loadReportDataTask. On OK it replaces reportDataList before
 * publishing the QueryResult, so result observers see the new rows. Unlike the asset loads, an
 * empty result is still OK with an empty list, and only an exception gives ERROR.
 */
package com.synevio.csmobilecenter.checkasset;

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

public class CheckAssetReportViewModel extends ViewModel {

    private final MutableLiveData<QueryResult> loadReportResult = new MutableLiveData<>();
    private final MutableLiveData<List<CheckAssetReportData>> reportDataList = new MutableLiveData<>();

    /**
     * Starts with an empty list so the first observer receives an empty report instead of null.
     */
    public CheckAssetReportViewModel() {
        reportDataList.setValue(new ArrayList<>());
    }

    public LiveData<QueryResult> getLoadReportResult() {
        return loadReportResult;
    }

    public LiveData<List<CheckAssetReportData>> getReportDataList() {
        return reportDataList;
    }

    static class loadReportDataTask implements Callable<QueryResultWithData> {
        private final String connStr;

        public loadReportDataTask(String connStr) {
            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData queryResultWithData = new QueryResultWithData();
            List<CheckAssetReportData> checkAssetReport = new ArrayList<>();

            Connection conn = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);

                // The LEFT JOIN keeps items with no check row, and those count as NOT_CHECK
                // because C.STATUS is NULL. For example, a department with three items, one Found,
                // one Found in Wrong Department and one with no check row gives TOTAL 3, OK 1,
                // WRONG 1 and NOT_CHECK 1. Any other status counts toward TOTAL only.
                String sql = "SELECT I.DEPARTMENT_ID, COUNT(I.ASSET_CODE) TOTAL\n" +
                        "\t, SUM(CASE WHEN C.[STATUS] = 'Found' THEN 1 ELSE 0 END) OK\n" +
                        "\t, SUM(CASE WHEN C.[STATUS] = 'Found in Wrong Department' THEN 1 ELSE 0 END) WRONG\n" +
                        "\t, SUM(CASE WHEN C.[STATUS] IS NULL THEN 1 ELSE 0 END) NOT_CHECK\n" +
                        "FROM [AS_ASSET_ITEM] I LEFT JOIN [AS_ASSET_CHECK] C ON I.ASSET_CODE = C.ASSET_CODE\n" +
                        "GROUP BY I.DEPARTMENT_ID\n" +
                        "ORDER BY I.DEPARTMENT_ID";
                PreparedStatement preparedStatement = conn.prepareStatement(sql);
                ResultSet rs = preparedStatement.executeQuery();

                while (rs.next()) {
                    CheckAssetReportData report = new CheckAssetReportData();

                    report.department = rs.getString("DEPARTMENT_ID");
                    // getString returns the counts as text, which matches the string fields of
                    // CheckAssetReportData.
                    report.total = rs.getString("TOTAL");
                    report.ok = rs.getString("OK");
                    report.wrong = rs.getString("WRONG");
                    report.notCheck = rs.getString("NOT_CHECK");

                    checkAssetReport.add(report);
                }

                queryResultWithData.result = "OK";
                queryResultWithData.data = checkAssetReport;
            } catch (Exception ex) {
                queryResultWithData.result = "ERROR";
                queryResultWithData.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                // Closing the connection also closes its statements and result sets.
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }

            return queryResultWithData;
        }
    }

    /**
     * The connection string is passed on each call rather than stored. The unchecked cast matches
     * the list type that the task stores in data.
     */
    void loadReportData(String connectionString) {
        loadReportDataTask task = new loadReportDataTask(connectionString);
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsyncMT(task, result -> {
            if (Objects.equals(result.result, "OK")) {
                reportDataList.setValue((List<CheckAssetReportData>)result.data);
            }
            loadReportResult.setValue(result.getResultOnly());
        });
    }
}
