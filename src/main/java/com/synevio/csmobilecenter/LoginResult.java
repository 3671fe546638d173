/*
 * Carries one login outcome: result is set to "OK" or "FAIL", msg holds the reason, and the user
 * fields stay empty unless a matching row fills them.
 */
package com.synevio.csmobilecenter;

public class LoginResult {
    public String result;
    public String msg;
    public String userID;
    public String userName;
    public LoginResult(){
        this.result = "";
        this.msg = "";
        this.userID = "";
        this.userName = "";
    }
    public LoginResult(String result, String msg){
        this.result = result;
        this.msg = msg;
        this.userID = "";
        this.userName = "";
    }

}
