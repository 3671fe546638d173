/*
 * One loaded pack row: the header fields repeat the same values on every row of an eye-up, and
 * checked marks the pack as confirmed.
 */
package com.synevio.csmobilecenter.eyeupcheck;

public class EyeUpCheckData {
    public String eyeUpNo;

    public String note;
    public String actualPackType;
    public String customer;
    public String dueDate;
    public String scheduleDate;

    public int item;
    public String packNo;
    public String matSpec;
    public String size;
    public String qty;
    public String wt;
    public String whCode;

    public boolean checked = false;
}
