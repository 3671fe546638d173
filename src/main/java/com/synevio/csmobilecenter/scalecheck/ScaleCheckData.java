/*
 * Mutable row for one expected pack of a D/O: the values compared with scanned labels, plus its
 * checked flag.
 */
package com.synevio.csmobilecenter.scalecheck;

public class ScaleCheckData {
    public String doNo, matSpec;
    public int itemNo;
    public String packNo, partNo, partName, size;
    public Integer qty, wt;
    public boolean checked;

    public ScaleCheckData() {
        checked = false;
        partNo = "";
        partName = "";
    }
}
