/*
 * Stand-in for the GDT ad SDK (com.qq.e), an ad service that is not rebuilt here: the error that
 * says why no ad was shown.
 */
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
