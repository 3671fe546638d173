/*
 * One master list record; the activity shows its part code, spec and mill.
 */
package com.synevio.csmobilecenter.cuttingmatcheck;

public class CuttingMatCheckMasterListData {
    public String masterListNo;
    public String partcode;
    public String matSpec;
    public String mill;
}
