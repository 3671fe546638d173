/*
 * Holds one loading check row, whose fields are compared against a scanned pack label and shown as
 * one list item.
 */
package com.synevio.csmobilecenter.loadingcheck;

public class LoadingCheckData {

    public int itemNo;
    public String packNo;
    public String matSpec;
    public String size;
    public Integer qty;
    public Integer wt;
    public String doNo;
    public String partNo = "";
    public String partName = "";
    public boolean checked = false; // Row checked status
}
