/*
 * Holds one row of the slit sequence list and whether it has been scanned.
 */
package com.synevio.csmobilecenter.slitsequencecheck;

public class SlitSequenceCheckData {
    public int itemNo;
    public String packNo;
    public String width;
    public String layout;

    public boolean checked = false;
}
