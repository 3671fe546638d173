/*
 * Backs a stock-area update screen with a list of scanned packs and two database tasks. The view
 * reads four LiveData holders. addItem, removeItem, getItemPos and clearAll edit the pack list in
 * memory. loadStockArea runs loadStockAreaTask through a TaskRunner to fetch active stock areas
 * from SQL Server over the jTDS driver. submitData runs submitTask to write the chosen area and
 * user onto every listed pack. Each task opens its own connection, reports success or failure
 * through QueryResult.result values "OK", "FAIL" or "ERROR", and closes the connection in a
 * finally block.
 */
package com.synevio.csmobilecenter.updatestock;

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
import java.util.stream.IntStream;

public class UpdateStockViewModel extends ViewModel {

    //LiveData for show Result of Query
    private final MutableLiveData<QueryResult> loadStockAreaResult = new MutableLiveData<>();
    public LiveData<QueryResult> getLoadStockAreaResult() {return this.loadStockAreaResult;}

    //LiveData for show Stock Area List
    private final MutableLiveData<List<String>> stockAreaList = new MutableLiveData<>();
    public LiveData<List<String>> getStockAreaList(){ return stockAreaList; }

    //LiveData for show Pack List
    private final MutableLiveData<List<UpdateStockData>> packList = new MutableLiveData<>();
    public LiveData<List<UpdateStockData>> getPackList(){ return packList; }

    //LiveData for show Result of Submit
    private final MutableLiveData<QueryResult> submitResult = new MutableLiveData<>();
    public LiveData<QueryResult> getSubmitResult(){ return submitResult; }

    /**
     * Seeding both lists with empty ArrayLists keeps getValue non-null, which addItem, removeItem
     * and submitData depend on.
     */
    public UpdateStockViewModel() {
        stockAreaList.setValue(new ArrayList<>());
        packList.setValue(new ArrayList<>());
    }

    public void addItem(UpdateStockData data) {
        // The list is changed in place, so the same list is set again afterwards to make LiveData
        // notify its observers.
        Objects.requireNonNull(packList.getValue()).add(data);
        packList.setValue(packList.getValue());
    }

    public void removeItem(int i) {
        // remove(int) removes by index, so an index outside 0..size-1 throws
        // IndexOutOfBoundsException.
        Objects.requireNonNull(packList.getValue()).remove(i);
        packList.setValue(packList.getValue());
    }

    /**
     * Only the pack list and the submit result are reset; the loaded stock areas and their load
     * result are kept.
     */
    public void clearAll() {
        packList.setValue(new ArrayList<>());
        submitResult.setValue(new QueryResult());
    }

    /**
     * Returns the index of the first pack whose packNo equals the argument, or -1 if there is
     * none. For example, with packs [A, B, A], looking up "A" gives 0 and "C" gives -1.
     */
    public int getItemPos(String packNo) {
        if (packList.getValue() == null) return -1;

        return IntStream.range(0, packList.getValue().size())
                .filter(i -> packList.getValue().get(i).packNo.equals(packNo))
                .findFirst()
                .orElse(-1);
    }

    //task for load stock area from SQL Server
    static class loadStockAreaTask implements Callable<QueryResultWithData> {
        private final String connStr;
        public  loadStockAreaTask(String connStr){
            this.connStr = connStr;
        }
        @Override
        public QueryResultWithData call() {
            QueryResultWithData qResultWithData = new QueryResultWithData();
            List<String> data  = new ArrayList<>();

            Connection connection = null;
            try{
                // Loads the jTDS driver class so that DriverManager can open the connection
                // string.
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                connection = DriverManager.getConnection(connStr);
                String sql = "SELECT ST_AREA FROM CS_STOCK_AREA WHERE CANCEL_FLAG IS NULL ORDER BY ST_AREA";

                ResultSet rs = connection.prepareStatement(sql).executeQuery();

                while(rs.next()){
                    data.add(rs.getString("ST_AREA"));
                }

                // An empty result counts as "FAIL" with a message, and data is left unset.
                if(data.size() > 0) {
                    qResultWithData.result = "OK";
                    qResultWithData.data = data;
                }
                else {
                    qResultWithData.result = "FAIL";
                    qResultWithData.msg = "Not Found Any Stock Area";
                }

            } catch (Exception ex) {
                // Any exception ends up here, including a missing driver class or an SQL error,
                // and its message is reported.
                qResultWithData.result = "ERROR";
                qResultWithData.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                // Closing the connection also closes its statement and result set.
                try { if (connection != null) connection.close(); } catch (SQLException ignored) { }
            }

            return qResultWithData;
        }
    }

    void loadStockArea(String connStr){
        TaskRunner runner = new TaskRunner();
        loadStockAreaTask task = new loadStockAreaTask(connStr);

        runner.executeAsyncMT(task, resultWithData -> {
            // The area list is replaced only on "OK". After "FAIL" or "ERROR" the previous list
            // stays, while the result without data is always published.
            if (Objects.equals(resultWithData.result, "OK"))
                stockAreaList.setValue((List<String>) resultWithData.data);

            loadStockAreaResult.setValue(resultWithData.getResultOnly());
        });
    }

    //task for submit data to SQL Server
    static class submitTask implements Callable<QueryResult> {
        private final String stArea;
        /**
         * This is the same list object held by the packList LiveData, not a copy.
         */
        private final List<UpdateStockData> packList;
        private final String userID;
        private final String connStr;

        public submitTask(String stArea , List<UpdateStockData> packList ,String userID ,String connStr){
            this.stArea = stArea;
            this.packList = packList;
            this.userID = userID;
            this.connStr = connStr;
        }

        @Override
        public QueryResult call() {
            QueryResult qResult = new QueryResult();

            Connection connection = null;
            try{
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                connection = DriverManager.getConnection(connStr);
                StringBuilder sqlBuilder = new StringBuilder();
                // parameter values in placeholder order
                List<String> params = new ArrayList<>();

                // One UPDATE is appended per pack, and each adds three parameters. Types other
                // than "FG" and "MC" add nothing. For example, an FG pack followed by an MC pack
                // gives two statements and the parameters [area, user, packFG, area, user,
                // packMC].
                for(UpdateStockData d: packList){
                    if(Objects.equals(d.type,"FG")){
                        sqlBuilder.append("update CS_FINISH_GOODS   set ST_AREA = ?     , USER_ID = ?    , UPDATE_TIME = GETDATE()  where PACK_NO = ?;\n ");
                        params.add(stArea);
                        params.add(userID);
                        params.add(d.packNo);
                    }
                    else if(Objects.equals(d.type,"MC")){
                        // Mother coils are matched on MAT_NO, using the pack's packNo value.
                        sqlBuilder.append("update CS_MOTHER_COIL   set ST_AREA = ?     , USER_ID = ?    , UPDATE_TIME = GETDATE()  where MAT_NO = ?;\n ");
                        params.add(stArea);
                        params.add(userID);
                        params.add(d.packNo);
                    }
                }

                PreparedStatement statement = connection.prepareStatement(sqlBuilder.toString());
                for (int i = 0; i < params.size(); i++) {
                    // JDBC placeholders are 1-based, so list index i binds to placeholder i+1.
                    statement.setString(i + 1, params.get(i));
                }
                // The whole batch runs in one execute call, and "OK" is set only if that call does
                // not throw.
                statement.execute();
                qResult.result = "OK";

            } catch (Exception ex) {
                qResult.result = "ERROR";
                qResult.msg = ex.getMessage();
                ex.printStackTrace();
            } finally {
                try { if (connection != null) connection.close(); } catch (SQLException ignored) { }
            }

            return qResult;
        }
    }

    void submitData(String stArea ,String userID ,String connStr){
        TaskRunner runner = new TaskRunner();
        submitTask task = new submitTask(
                stArea ,
                packList.getValue() ,
                userID ,
                connStr
        );

        // The task's QueryResult is passed straight to submitResult.
        runner.executeAsync(task, submitResult::setValue);
    }
}
