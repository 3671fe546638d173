/*
 * Holds one row of planning data, with public fields filled from a single result row of the
 * planning stored procedure.
 */
package com.synevio.csmobilecenter.covercheck;

public class CoverCheckPlanningData {
    public String planningNo;
    public int itemProcess;
    public int totalProcess;
    public String partCode;
    public String matNo;
    public String matSpec;
    public String size;
    public String mill;
    public String semiNo;
}
