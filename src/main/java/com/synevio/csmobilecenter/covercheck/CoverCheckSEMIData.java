/*
 * One SEMI entry for the check list; its checked flag starts false and is only ever set to true.
 */
package com.synevio.csmobilecenter.covercheck;

public class CoverCheckSEMIData {

    public String semiNo;
    public String size;
    public Boolean checked;

    public CoverCheckSEMIData() {
        checked = false;
    }

}
