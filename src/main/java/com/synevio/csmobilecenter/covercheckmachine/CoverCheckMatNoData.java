/*
 * One mat row of a schedule, with its checked flag.
 */
package com.synevio.csmobilecenter.covercheckmachine;

public class CoverCheckMatNoData {
    public String matNo;
    public String spec;
    public String size;
    public String planningNo;
    public boolean checked = false;
}
