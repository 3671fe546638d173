/*
 * Keeps the asset-check screen's state. It loads the department list and the full asset list from
 * SQL Server on background tasks, records check results in memory, and submits the newly checked
 * assets back. setSqlConn must be called before loadDepartment, loadAllAsset or submitData,
 * because each of them reads the connection string when it runs. Each load publishes its list
 * first and then a QueryResult. The lookup methods search the in-memory allAssetList or the
 * department subset that filterAssetListByDepartment last built. Check edits change the loaded
 * asset objects in place and set newCheck, and submitData later sends exactly those objects.
 */
package com.synevio.csmobilecenter.checkasset;

import static java.util.Objects.requireNonNull;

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
import java.util.stream.Collectors;

public class CheckAssetCheckDataViewModel extends ViewModel {

    /**
     * Connection string that each load and submit call reads at the moment it is called; it is
     * empty until setSqlConn runs.
     */
    private final MutableLiveData<String> sqlConn = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> loadDepartmentResult = new MutableLiveData<>();
    private final MutableLiveData<List<String>> departmentList = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> loadAllAssetResult = new MutableLiveData<>();
    private final MutableLiveData<List<CheckAssetCheckData>> allAssetList = new MutableLiveData<>();
    private final MutableLiveData<QueryResult> submitResult = new MutableLiveData<>();
    /**
     * Subset of allAssetList for one department, rebuilt only by filterAssetListByDepartment; it
     * holds the same objects, so status edits show up in both lists.
     */
    private final MutableLiveData<List<CheckAssetCheckData>> assetInDepartment = new MutableLiveData<>();

    /**
     * The lists start empty rather than null so the lookup methods, which call requireNonNull on
     * them, work before any load finishes.
     */
    public CheckAssetCheckDataViewModel() {
        departmentList.setValue(new ArrayList<>());
        allAssetList.setValue(new ArrayList<>());
        assetInDepartment.setValue(new ArrayList<>());
    }

    public LiveData<QueryResult> getLoadDepartmentResult() {
        return loadDepartmentResult;
    }

    public LiveData<List<String>> getDepartmentList() {
        return departmentList;
    }

    public LiveData<QueryResult> getLoadAllAssetResult() {
        return loadAllAssetResult;
    }

    public LiveData<List<CheckAssetCheckData>> getAllAssetList() {
        return allAssetList;
    }

    public LiveData<QueryResult> getSubmitResult() {
        return submitResult;
    }
    public LiveData<List<CheckAssetCheckData>> getAssetInDepartment() {
        return assetInDepartment;
    }

    public void setSqlConn(String sqlConnStr) {
        sqlConn.setValue(sqlConnStr);
    }

    /**
     * Linear search by asset code over the full list; it returns false for every code until
     * loadAllAsset has succeeded.
     */
    public boolean isAssetExist(String assetCode) {
        return requireNonNull(allAssetList.getValue()).stream().anyMatch(d -> d.assetCode.equals(assetCode));
    }

    /**
     * Searches only the last filtered subset, so the answer depends on the department passed to
     * the most recent filterAssetListByDepartment call.
     */
    public boolean isAssetExistInDepartment(String assetCode) {
        // 資產總表有這項資產，而且資產所屬部門和選擇的部門相同。
        return requireNonNull(assetInDepartment.getValue()).stream().anyMatch(d ->
                d.assetCode.equals(assetCode)
        );
    }
    /**
     * True when the asset has any checkStatus, whether it came from CHECK_STATUS in the database
     * or from updateAssetStatus; an unknown code gives false.
     */
    public boolean isAssetChecked(String assetCode) {
        CheckAssetCheckData data = requireNonNull(allAssetList.getValue()).stream().filter(d -> d.assetCode.equals(assetCode)).findFirst().orElse(null);
        if (data != null) {
            return (data.checkStatus != null);
        }

        return false;
    }

    /**
     * Counts the assets flagged by updateAssetStatus, which is the same set that submitData sends.
     */
    public int getNewCheckAssetCount() {
        return (int)requireNonNull(allAssetList.getValue()).stream().filter(d -> d.newCheck).count();
    }

    /**
     * Changes the first asset with this code in place and flags it for submission; an unknown code
     * is ignored. No LiveData value is set here, so observers of allAssetList are not notified.
     */
    public void updateAssetStatus(String assetCode, String status, String checkDepartment) {
        CheckAssetCheckData data = requireNonNull(allAssetList.getValue()).stream().filter(d -> d.assetCode.equals(assetCode)).findFirst().orElse(null);
        if (data != null) {
            data.checkStatus = status;
            data.checkDepartment = checkDepartment;
            data.newCheck = true;
        }
    }

    /**
     * A checked asset moves to the department where it was checked: an asset of department A with
     * checkDepartment B is kept when filtering for B and dropped when filtering for A.
     */
    public void filterAssetListByDepartment(String department) {
        List<CheckAssetCheckData> filteredList = requireNonNull(allAssetList.getValue()).stream()
                .filter(d -> {
                    // 如果 checkDepartment 為空，則使用 department；否則使用 checkDepartment
                    String effectiveDepartment = (d.checkDepartment == null) ? d.department : d.checkDepartment;

                    return effectiveDepartment.equals(department);
                })
                .collect(Collectors.toList());

        // Replaces the subset with a new list and notifies its observers; allAssetList itself is
        // left unchanged.
        assetInDepartment.setValue(filteredList);
    }

    /**
     * Reads all department IDs in ascending order and returns OK with the list, FAIL when no rows
     * come back, or ERROR with the exception message.
     */
    static class loadDepartmentTask implements Callable<QueryResultWithData> {
        private final String connStr;

        public loadDepartmentTask(String connStr) {
            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData queryResultWithData = new QueryResultWithData();
            List<String> depaList = new ArrayList<>();

            Connection conn = null;
            try {
                // Loads the jTDS driver class so that DriverManager can match the connection
                // string to it.
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);
                PreparedStatement preparedStatement = conn.prepareStatement("SELECT [DEPARTMENT_ID] FROM [AS_ASSET_DEPARTMENT] ORDER BY [DEPARTMENT_ID]");
                ResultSet rs = preparedStatement.executeQuery();

                while (rs.next()) {
                    depaList.add(rs.getString("DEPARTMENT_ID"));
                }

                if (depaList.size() > 0) {
                    queryResultWithData.result = "OK";
                    queryResultWithData.data = depaList;
                } else {
                    queryResultWithData.result = "FAIL";
                    queryResultWithData.msg = "Not Found Any Department";
                }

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
     * Follows the same OK, FAIL and ERROR rules as loadDepartmentTask, applied to the rows
     * returned by the GET_ASSET_ALL procedure.
     */
    static class loadAllAssetTask implements Callable<QueryResultWithData> {
        private final String connStr;

        public loadAllAssetTask(String connStr) {
            this.connStr = connStr;
        }

        @Override
        public QueryResultWithData call() {
            QueryResultWithData queryResultWithData = new QueryResultWithData();
            List<CheckAssetCheckData> checkAssetList = new ArrayList<>();

            Connection conn = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);
                // Runs the stored procedure; prepareCall returns a CallableStatement, which is
                // also a PreparedStatement, so the result set is read the same way.
                PreparedStatement preparedStatement = conn.prepareCall("exec [GET_ASSET_ALL]");
                ResultSet rs = preparedStatement.executeQuery();

                // Every column is read as text, including quantity, price and dates, so each value
                // keeps the form the server converts it to.
                while (rs.next()) {
                    CheckAssetCheckData tmpData = new CheckAssetCheckData();

                    tmpData.department = rs.getString("DEP");
                    tmpData.assetCode = rs.getString("ASSET_CODE");
                    tmpData.assetDesc = rs.getString("ASSET_GROUP_DESC");
                    tmpData.qty = rs.getString("QTY");
                    tmpData.price = rs.getString("PRICE");
                    tmpData.buyDate = rs.getString("BUY_DATE");
                    tmpData.life = rs.getString("LIFE");
                    tmpData.expireDate = rs.getString("EXPIRE_DATE");
                    tmpData.checkStatus = rs.getString("CHECK_STATUS");
                    tmpData.checkDepartment = rs.getString("CHECK_DEP");

                    checkAssetList.add(tmpData);
                }

                if (checkAssetList.size() > 0) {
                    queryResultWithData.result = "OK";
                    queryResultWithData.data = checkAssetList;
                } else {
                    queryResultWithData.result = "FAIL";
                    queryResultWithData.msg = "Not Found Any Asset";
                }

            } catch (Exception ex) {
                queryResultWithData.result = "ERROR";
                queryResultWithData.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }

            return queryResultWithData;
        }
    }

    /**
     * Saves a list of checked assets in one round trip, all under the same department and user.
     */
    static class submitTask implements Callable<QueryResult> {
        private final String department;
        private final List<CheckAssetCheckData> assetList;
        private final String userID;
        private final String connStr;

        public submitTask(String department, List<CheckAssetCheckData> assetList, String userID, String connStr) {
            this.department = department;
            this.assetList = assetList;
            this.userID = userID;
            this.connStr = connStr;
        }

        // Doubles single quotes so a value cannot end the SQL string literal.
        private static String escapeSql(Object value) {
            // String.valueOf turns null into the text null, so a null checkStatus is sent as the
            // literal 'null'; a value a'b is sent as 'a''b'.
            return String.valueOf(value).replace("'", "''");
        }

        @Override
        public QueryResult call() {
            QueryResult queryResult = new QueryResult();

            Connection conn = null;
            try {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                conn = DriverManager.getConnection(connStr);

                StringBuilder sb = new StringBuilder();

                // Builds one EXEC line per asset. For two assets the batch holds two EXEC
                // statements separated by a semicolon and newline, and both use the department
                // passed in rather than each asset's checkDepartment.
                for (CheckAssetCheckData data : assetList) {
                    String sql = String.format("EXEC AS_ASSET_CHECK_MOBILE_SAVE '%s', '%s', '%s', '%s';\n",
                            escapeSql(data.assetCode), escapeSql(department), escapeSql(data.checkStatus), escapeSql(userID));

                    sb.append(sql);
                }

                // The whole batch goes to the server as one statement. OK means only that no
                // exception was thrown, because nothing the procedures return is read.
                PreparedStatement preparedStatement = conn.prepareStatement(sb.toString());
                preparedStatement.execute();
                queryResult.result = "OK";
            } catch (Exception ex) {
                queryResult.result = "ERROR";
                queryResult.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                try { if (conn != null) conn.close(); } catch (SQLException ignored) { }
            }

            return queryResult;
        }
    }

    /**
     * The department list is replaced only on OK, and the QueryResult is set afterwards, so its
     * observers already see the new list. LiveData.setValue must run on the main thread.
     */
    void loadDepartment() {
        loadDepartmentTask task = new loadDepartmentTask(sqlConn.getValue());
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsyncMT(task, result -> {
            if (Objects.equals(result.result, "OK")) {
                departmentList.setValue((List<String>)result.data);
            }
            loadDepartmentResult.setValue(result.getResultOnly());
        });
    }

    /**
     * Uses the same order as loadDepartment. On OK the asset objects are replaced by new ones, so
     * check edits made before a reload are dropped. The department subset keeps the old objects
     * until filterAssetListByDepartment runs again.
     */
    void loadAllAsset() {
        loadAllAssetTask task = new loadAllAssetTask(sqlConn.getValue());
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsyncMT(task, result -> {
            if (Objects.equals(result.result, "OK")) {
                allAssetList.setValue((List<CheckAssetCheckData>) result.data);
            }
            loadAllAssetResult.setValue(result.getResultOnly());
        });
    }

    /**
     * Sends only assets flagged newCheck. When there are none, no task runs and submitResult keeps
     * its previous value, so its observers get no callback.
     */
    void submitData(String selectDepartment, String accountID) {
        List<CheckAssetCheckData>  newCheckList = requireNonNull(allAssetList.getValue()).stream().filter(d -> d.newCheck).collect(Collectors.toList());
        if (newCheckList.size() > 0) {
            TaskRunner taskRunner = new TaskRunner();
            taskRunner.executeAsync(new submitTask(selectDepartment, newCheckList, accountID, sqlConn.getValue()), submitResult::setValue);
        }
    }
}
