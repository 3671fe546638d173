/*
 * Holds a status string and a message, both empty by default; ResultType names the success, fail
 * and error outcomes.
 */
package com.synevio.csmobilecenter;

public class QueryResult {
    public String result;
    public String msg;

    public QueryResult(){
        this.result = "";
        this.msg = "";
    }

    public QueryResult(String result, String msg){
        this.result = result;
        this.msg = msg;
    }

    public enum ResultType{
        SUCCESS,
        FAIL,
        ERROR
    }
}
