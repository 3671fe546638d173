/*
 * Holds one asset row as display strings, plus its check status and a newCheck flag that the
 * adapter shows as a marker.
 */
package com.synevio.csmobilecenter.checkasset;

public class CheckAssetCheckData {
    public String assetCode;
    public String assetDesc;
    public String price;
    public String qty;
    public String buyDate;
    public String life;
    public String expireDate;
    public String checkStatus;

    public String department;
    public String checkDepartment;

    public boolean newCheck = false;
}
