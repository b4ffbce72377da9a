/*
 * Stand-in for Tencent's push SDK (TPNS, com.tencent.android.tpush), which Maven Central does not
 * serve: only what the app calls. There is no push service here: registration fails, unless a
 * test has set the token that the service would hand out. See the README, "Stand-ins".
 */
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushManager {
    /** The token a registration answers with; null: the push service cannot be reached. */
    public static volatile String serviceToken;

    private XGPushManager() {
    }

    /**
     * The context is ignored; the outcome depends only on serviceToken.
     */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        String token = serviceToken;
        if (token != null) {
            callback.onSuccess(token, 0);
        } else {
            callback.onFail(null, -502, "push service not reachable");
        }
    }
}
