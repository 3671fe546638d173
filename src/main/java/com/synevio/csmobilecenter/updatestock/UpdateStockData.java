/*
 * One collected row: its key, the MC or FG type that checkLabel set, its quantity and its weight.
 */
package com.synevio.csmobilecenter.updatestock;

public class UpdateStockData {
    public String packNo, type;
    public Integer qty, wt;
    public UpdateStockData(String packNo, String type, Integer qty, Integer wt){
        this.packNo = packNo;
        this.type = type;
        this.qty = qty;
        this.wt = wt;
    }
}
