/*
 * Checks a user ID and password against the CS_USER table over JDBC and publishes the outcome as a
 * LoginResult through LiveData. login rejects blank input at once and otherwise hands a loginTask
 * to a TaskRunner, whose callback publishes the query result. getLoginResult has to run before
 * login, because login writes into the field that getLoginResult creates. logout swaps in a fresh
 * LiveData instance.
 */
package com.synevio.csmobilecenter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.Callable;

public class LoginViewModel extends ViewModel {

    /**
     * Created lazily, so every caller gets the same instance until logout replaces it.
     */
    public MutableLiveData<LoginResult> getLoginResult(){
        if(loginResult == null){
            loginResult = new MutableLiveData<>();
        }
        return loginResult;
    }
    private MutableLiveData<LoginResult> loginResult;
    void login(String userID, String password, String connStr){
        // Blank checks publish synchronously and never open a connection; only non-blank input
        // reaches the database task.
        if(userID.trim().isEmpty()){
            loginResult.setValue(new LoginResult("FAIL", "Please Input User ID."));
        }else if(password.trim().isEmpty()){
            loginResult.setValue(new LoginResult("FAIL", "Please Input Password."));
        }else{
            TaskRunner runner = new TaskRunner();
            loginTask task = new loginTask(userID, password, connStr);
            // The callback publishes with setValue, which LiveData permits only on the main
            // thread.
            runner.executeAsync(task, (result)-> loginResult.setValue(result));
        }
    }

    void logout(){
        // A fresh instance holds no value, so an observer attached afterwards is not handed the
        // previous "OK". Observers left on the old instance stop receiving results.
        loginResult = new MutableLiveData<>();
    }
    class loginTask implements Callable<LoginResult> {
        private final String userID;
        private final String password;
        private final String connStr;

        public loginTask(String userID, String password, String connStr) {
            this.userID = userID;
            this.password = password;
            this.connStr = connStr;
        }

        @Override
        public LoginResult call() {
            LoginResult result = new LoginResult();
            Connection cSS = null;
            try{
                // Loading the jTDS driver class by name registers it with DriverManager before the
                // connection string is used.
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                cSS = DriverManager.getConnection(this.connStr);
                // A disabled account, where DISABLE is not 'N', matches no row and gets the same
                // incorrect-credentials message as a wrong password.
                String selectSQL_CS_USER = "SELECT [ID], [NAME] FROM [CS_USER] WHERE [ID] = ? AND [PASSWORD] = ? AND DISABLE = 'N'";
                PreparedStatement pS_CS_USER = cSS.prepareStatement(selectSQL_CS_USER);
                pS_CS_USER.setString(1, this.userID);
                pS_CS_USER.setString(2, this.password);
                ResultSet rsSS_CS_USER = pS_CS_USER.executeQuery();
                if (rsSS_CS_USER.next()) {
                    result.result = "OK";
                    result.userID = rsSS_CS_USER.getString("ID");
                    result.userName = rsSS_CS_USER.getString("NAME");
                }else{
                    result.result = "FAIL";
                    result.msg = "Incorrect UserID or Password.";
                }
            }catch(Exception e){
                // Any failure, from a missing driver to a network or SQL error, becomes FAIL with
                // the exception's message as msg.
                result.result = "FAIL";
                result.msg = e.getMessage();
                e.printStackTrace();
            }finally{
                // Closing the connection also closes its statement and result set.
                try { if (cSS != null) cSS.close(); } catch (SQLException ignored) { }
            }
            return result;
        }
    }
}
