/*
 * Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer), which no registry here
 * serves: only what AppsFlyer calls. It answers as a phone without the GetApps store does: the
 * connection finishes with SERVICE_UNAVAILABLE and there is no referrer. See the README, "Stand-ins".
 */
package com.miui.referrer.api;

import android.content.Context;

public final class GetAppsReferrerClient {
    /** The setup answers, as the GetApps client numbers them. */
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;

    public static final Companion Companion = new Companion();

    private GetAppsReferrerClient() {
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public boolean isReady() {
        return false;
    }

    /** Only read once isReady(): never here. */
    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("GetApps referrer service not connected");
    }

    public void endConnection() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder newBuilder(Context context) {
            // The context is dropped; with no service to bind, the built client never uses it.
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
