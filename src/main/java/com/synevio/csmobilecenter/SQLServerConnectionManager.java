/*
 * Stores the chosen database connection strings, login server and signed-in user in a private
 * SharedPreferences file, through one process-wide instance. selectSQLServer maps a server name to
 * a main and an account JDBC string and persists both along with the name. The two connection
 * getters serve an in-memory copy, loading and deserializing the stored value only while the field
 * is still null. Connection strings are stored as Java-serialized, Base64-encoded text, while the
 * login server, user ID and user name are plain strings read straight from the preferences on each
 * get. logout wipes every key in the file.
 */
package com.synevio.csmobilecenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SQLServerConnectionManager {
    private static final String SHARED_PREFERENCES_FILE = "com.synevio.csmobilecenter.SQLServerConnectionManager.SHARED_PREFERENCES_FILE";
    private static final String CONNECTION_KEY = "com.synevio.csmobilecenter.SQLServerConnectionManager.CONNECTION_KEY";
    private static final String CONNECTION_KEY_ACCOUNT = "com.synevio.csmobilecenter.SQLServerConnectionManager.CONNECTION_KEY_ACCOUNT";
    private static final String LOGIN_SERVER = "com.synevio.csmobilecenter.SQLServerConnectionManager.LOGIN_SERVER";
    private static final String USERID_KEY = "com.synevio.csmobilecenter.SQLServerConnectionManager.USERID_KEY";
    private static final String USERNAME_KEY = "com.synevio.csmobilecenter.SQLServerConnectionManager.USERNAME_KEY";

    private String sqlConnStr;
    private String sqlConnAccountStr;
    private String loginServer;
    private String userID;
    private String userName;
    /**
     * Created by the first getInstance call; later calls return it whatever context they pass.
     */
    private static SQLServerConnectionManager instance;
    Context context;
    SharedPreferences sharedPreferences;
    /**
     * One editor is reused by every setter, so each apply commits whatever has been put on it so
     * far.
     */
    SharedPreferences.Editor editor;

    public static SQLServerConnectionManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new SQLServerConnectionManager(context);
        }
        return instance;
    }

    private SQLServerConnectionManager(Context context)
    {
        // Keeps the application context so the singleton does not hold a shorter-lived context
        // alive.
        this.context = context.getApplicationContext();
        sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public String getSqlConnStr() {
        // Lazy load: once the field is set, even to an empty string, it is returned without
        // reading preferences again. If the key is absent, deserialize gets null and returns null,
        // so the field stays null and the next call reads the preferences again.
        if(sqlConnStr == null)
        {
            String pref_sqlConnStr = sharedPreferences.getString(CONNECTION_KEY,null);
            try {
                sqlConnStr = (String)deserialize(pref_sqlConnStr);
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return sqlConnStr;
    }

    public String getSqlConnAccountStr() {
            if(sqlConnAccountStr == null)
            {
                String prefSqlConnAccountStr = sharedPreferences.getString(CONNECTION_KEY_ACCOUNT,null);
                try {
                    sqlConnAccountStr = (String)deserialize(prefSqlConnAccountStr);
                } catch (IOException | ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return sqlConnAccountStr;
    }

    public void setSqlConnStr(String sqlConnStr) {
        this.sqlConnStr = sqlConnStr;
        String serializedConnect =  null;
        try {
            serializedConnect = serialize(sqlConnStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If serialization failed, null is what gets put for this key.
        editor.putString(CONNECTION_KEY,serializedConnect);
        editor.apply();
    }


    public void setSqlConnAccountStr(String sqlConnAccountStr) {
        this.sqlConnAccountStr = sqlConnAccountStr;
        String serializedConnect = null;
        try {
            serializedConnect = serialize(sqlConnAccountStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.putString(CONNECTION_KEY_ACCOUNT, serializedConnect);
        editor.apply();
    }

    public void selectSQLServer(String serverName) {
        String tmpServerStr = "";
        String tmpAccountServerStr = "";
        // Only four names are recognised; any other name leaves both strings empty, and those
        // empty strings are still stored along with the name.
        switch(serverName) {
            case "WELLGROW":
                tmpServerStr = "jdbc:jtds:sqlserver://192.168.2.108;DatabaseName=SyneVio_WELLGROW;user=appuser;password=PASSWORD_PLACEHOLDER;";
                tmpAccountServerStr = "jdbc:jtds:sqlserver://192.168.2.108;DatabaseName=CS_ACCOUNT_Wellgrow;user=appuser;password=PASSWORD_PLACEHOLDER;";
                break;

            case "SRIRACHA":
                tmpServerStr = "jdbc:jtds:sqlserver://192.168.40.3;DatabaseName=SyneVio_SRI;user=appuser;password=PASSWORD_PLACEHOLDER;";
                tmpAccountServerStr = "jdbc:jtds:sqlserver://192.168.40.3;DatabaseName=CS_ACCOUNT_SRI;user=appuser;password=PASSWORD_PLACEHOLDER;";
                break;

            case "CODE-MAKER":
                tmpServerStr = "jdbc:jtds:sqlserver://dbserver.example;DatabaseName=SyneVio_WELLGROW;user=sa;password=PASSWORD_PLACEHOLDER;";
                tmpAccountServerStr = "jdbc:jtds:sqlserver://dbserver.example;DatabaseName=CS_ACCOUNT_Wellgrow;user=sa;password=PASSWORD_PLACEHOLDER;";
                break;

            case "NAVA":
              tmpServerStr = "jdbc:jtds:sqlserver://192.168.3.108;DatabaseName=SyneVio_NAVA;user=appuser;password=PASSWORD_PLACEHOLDER;";
              tmpAccountServerStr = "jdbc:jtds:sqlserver://192.168.3.108;DatabaseName=CS_ACCOUNT_NAVA;user=appuser;password=PASSWORD_PLACEHOLDER;";
                break;
        }
        loginServer = serverName;
        // Each setter updates both the field and the stored key, so the connection getters return
        // these values without reading preferences.
        setSqlConnStr(tmpServerStr);
        setSqlConnAccountStr(tmpAccountServerStr);
        setLoginServer(serverName);
    }

    public void logout() {
        sqlConnStr = "";
        userID = "";
        userName = "";
        // clear removes every key in this preferences file, including the account string and login
        // server, once apply runs.
        editor.clear();
        editor.apply();
    }

    public String getLoginServer()
    {
        // Reads the stored value rather than the field, so it reflects what was persisted; it
        // returns "" when nothing is stored or after logout.
        return sharedPreferences.getString(LOGIN_SERVER,"");
    }

    public void setLoginServer(String loginServer) {
        this.loginServer = loginServer;
        editor.putString(LOGIN_SERVER,loginServer);
        editor.apply();
    }

    public String getUserID() {
        return sharedPreferences.getString(USERID_KEY,"");
    }

    public void setUserID(String userID) {
        this.userID = userID;
        editor.putString(USERID_KEY,userID);
        editor.apply();
    }

    public String getUserName() {
        return sharedPreferences.getString(USERNAME_KEY,"");
    }

    public void setUserName(String userName) {
        this.userName = userName;
        editor.putString(USERNAME_KEY,userName);
        editor.apply();
    }

   public static Object deserialize(String input) throws IOException, ClassNotFoundException {
        // Nothing stored (never set, or cleared by logout) reads as null.
        if (input == null) return null;
        // Reverses serialize: Base64 text back to bytes, then a single object read from the
        // stream, which the caller casts.
        byte[] data = Base64.decode(input.getBytes(), Base64.DEFAULT);
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
        return ois.readObject();
    }

    public static String serialize(Serializable object) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream so = new ObjectOutputStream(bo);
        so.writeObject(object);
        // Closing flushes the object stream so the byte array holds the whole object before
        // encoding.
        so.close();
        // Base64.DEFAULT wraps long output with line breaks, which Base64.decode with the same
        // flag accepts when reading it back.
        return new String(Base64.encode(bo.toByteArray(),Base64.DEFAULT));
    }
}
