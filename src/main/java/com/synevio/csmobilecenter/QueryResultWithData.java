/*
 * Pairs a status string and a message with an untyped data payload. getResultOnly copies the
 * status and message into a new QueryResult and leaves the payload out.
 */
package com.synevio.csmobilecenter;

public class QueryResultWithData {
    public String result;
    public String msg;
    public Object data;
    public QueryResult getResultOnly(){
        return new QueryResult(this.result, this.msg);
    }
    public QueryResultWithData(){
        this.result = "";
        this.msg = "";
        this.data = null;
    }
    public QueryResultWithData(String result, String msg){
        this.result = result;
        this.msg = msg;
        this.data = null;
    }

}
