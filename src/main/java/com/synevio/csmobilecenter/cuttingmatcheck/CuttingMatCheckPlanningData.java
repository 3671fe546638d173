/*
 * One planning row; the activity shows mat number, spec, part code and mill from the first row.
 */
package com.synevio.csmobilecenter.cuttingmatcheck;

public class CuttingMatCheckPlanningData {
    public String planningNo;
    public int itemProcess;
    public int totalProcess;
    public String semiNo;
    public String partCode;
    public String size;
    public String matNo;
    public String matSpec;
    public String mill;
}
