/*
 * Plain mutable row for the collation check; status starts empty, checked starts false, and both
 * photo URIs start null.
 */
package com.synevio.csmobilecenter.mccollationcheck;

import android.net.Uri;

public class MCCollationCheckData {
    public String millNo;
    public String matNo;
    public String matSpec;
    public String size;
    public Uri imgMillLabelUri;
    public String collation;
    public Uri imgMCUri;
    public String checkStatus = "";
    public Boolean checked = false;
}
