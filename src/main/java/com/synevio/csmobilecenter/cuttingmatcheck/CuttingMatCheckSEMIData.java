/*
 * One SEMI checklist row; checked starts false and is set by the adapter.
 */
package com.synevio.csmobilecenter.cuttingmatcheck;

public class CuttingMatCheckSEMIData {
    public Boolean checked = false;

    public String semiNo, size;
}
