/*
 * One pack row of a loaded D/O, compared field by field with scanned labels; checked marks an
 * accepted pack.
 */
package com.synevio.csmobilecenter.kanbancheck;

public class KanbanCheckData {
    public String doNo;
    public int itemNo;
    public String packNo;
    public String matSpec;
    public String size;
    public Integer qty;
    public Integer wt;
    public String partNo = "";
    public String partName = "";
    public boolean checked = false;
}
