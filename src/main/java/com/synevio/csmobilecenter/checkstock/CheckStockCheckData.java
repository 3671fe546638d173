/*
 * Holds one scanned label entry for the check list: its key, the type code set by the fragment's
 * label mapping, quantity, weight and scan time.
 */
package com.synevio.csmobilecenter.checkstock;

import java.time.LocalDateTime;

public class CheckStockCheckData {
    public String packNo;
    public String type; // FG, FG2D, MC, MC2D or SEMI2D
    public Integer qty;
    public Integer wt;
    public LocalDateTime scanTime;

    public CheckStockCheckData(String packNo, String type, Integer qty, Integer wt, LocalDateTime scanTime) {
        this.packNo = packNo;
        this.type = type;
        this.qty = qty;
        this.wt = wt;
        this.scanTime = scanTime;
    }
}
