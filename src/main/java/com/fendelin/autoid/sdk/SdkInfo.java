/*
 * Holds the SDK version string as a single public constant.
 */
package com.fendelin.autoid.sdk;

public class SdkInfo {
    public static final String VERSION = "1.1";
}
