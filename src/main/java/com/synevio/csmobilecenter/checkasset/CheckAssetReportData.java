/*
 * Holds one department's report row, with every count stored as text.
 */
package com.synevio.csmobilecenter.checkasset;

public class CheckAssetReportData {
    public String department;
    public String total;
    public String ok;
    public String wrong;
    public String notCheck;
}
