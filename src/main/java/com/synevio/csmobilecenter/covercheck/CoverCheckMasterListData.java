/*
 * Holds one master list's number, part code, material spec and mill.
 */
package com.synevio.csmobilecenter.covercheck;

public class CoverCheckMasterListData {

    public String partcode;
    public String matSpec;
    public String mill;
    public String masterListNo;
}
