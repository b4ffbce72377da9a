/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which Maven Central does not serve: only what
 * the app calls. See the README, "Stand-ins".
 */
package com.tencent.tauth;

/** Receives the answer of the QQ app to a login or share request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
