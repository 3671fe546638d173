/*
 * Plain holder for one stock area's report row, with every value held as a string.
 */
package com.synevio.csmobilecenter.checkstock;

public class CheckStockReportData {
    public String stArea;
    public String fg;
    public String mc;
    public String semi;
    public String total;
}
