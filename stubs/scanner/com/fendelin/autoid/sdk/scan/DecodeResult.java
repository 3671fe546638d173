// Stand-in for the handheld scanner SDK's decode result (the device's SDK can't be had here).
package com.fendelin.autoid.sdk.scan;

/**
 * One read of the scanner: whether it decoded, and the barcode text.
 */
public class DecodeResult {
    public enum Result { SUCCESS, FAIL, TIMEOUT }

    private final Result result;
    private final String data;

    public DecodeResult(Result result, String data) {
        this.result = result;
        this.data = data;
    }

    public Result getResult() {
        return result;
    }

    public String getData() {
        return data;
    }
}
