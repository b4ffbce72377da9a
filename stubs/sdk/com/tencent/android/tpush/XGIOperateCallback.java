/*
 * Stand-in for Tencent's push SDK (TPNS, com.tencent.android.tpush), which Maven Central does not
 * serve: only what the app calls. See the README, "Stand-ins".
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errorCode, String msg);
}
