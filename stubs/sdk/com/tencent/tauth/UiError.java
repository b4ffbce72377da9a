/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which Maven Central does not serve: only what
 * the app calls. See the README, "Stand-ins".
 */
package com.tencent.tauth;

/** An error that the QQ app answered with. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "code: " + errorCode + ", msg: " + errorMessage + ", detail: " + errorDetail;
    }
}
