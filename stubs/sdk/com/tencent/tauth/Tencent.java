/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which Maven Central does not serve: only what
 * the app calls. It signs nobody in by itself: login and share send a request to the QQ app
 * (package com.tencent.mobileqq) with startActivityForResult, and whoever plays the QQ app (a
 * test, the run harness) answers through the activity's onActivityResult with an Intent whose
 * extra RESPONSE holds the answer as JSON text, or ERROR_CODE / ERROR_MESSAGE for an error;
 * RESULT_CANCELED is a cancel. See the README, "Stand-ins".
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
    public static final String ACTION_SHARE = "com.tencent.tauth.action.SHARE";
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_SHARE = 10103;
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_SCOPE = "scope";
    public static final String RESPONSE = "response";
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_MESSAGE = "error_message";

    private static Tencent instance;

    private final String appId;
    private final Context context;
    private String accessToken;
    private long expiresAt;
    private String openId;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static synchronized Tencent createInstance(String appId, Context context, String authorities) {
        // The authorities argument is ignored.
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new Tencent(appId, context);
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && SystemClock.elapsedRealtime() < expiresAt;
    }

    public void setAccessToken(String token, String expiresInSeconds) {
        accessToken = token;
        // expiresInSeconds must be decimal text: "7776000" puts expiresAt 7,776,000,000 ms after
        // now, and any other text throws NumberFormatException.
        expiresAt = SystemClock.elapsedRealtime() + Long.parseLong(expiresInSeconds) * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void logout(Context context) {
        // Clears only the session held in this object; the context is ignored.
        accessToken = null;
        openId = null;
        expiresAt = 0L;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent request = new Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE)
                .putExtra(EXTRA_APP_ID, appId).putExtra(EXTRA_SCOPE, scope);
        return send(activity, request, REQUEST_LOGIN, listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent request = new Intent(ACTION_SHARE).setPackage(QQ_PACKAGE)
                .putExtra(EXTRA_APP_ID, appId).putExtras(params);
        send(activity, request, REQUEST_SHARE, listener);
    }

    private static int send(Activity activity, Intent request, int requestCode, IUiListener listener) {
        try {
            // The request reaches only what handles the action inside the QQ package. When nothing
            // does, the listener hears -1 at once and login returns -1.
            activity.startActivityForResult(request, requestCode);
            return 0;
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
            return -1;
        }
    }

    /** Hands the QQ app's answer to a login or share request to the listener. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            listener.onCancel();
        } else if (data.hasExtra(ERROR_CODE)) {
            listener.onError(new UiError(data.getIntExtra(ERROR_CODE, -1), data.getStringExtra(ERROR_MESSAGE), null));
        } else {
            String response = data.getStringExtra(RESPONSE);
            try {
                // An answer without RESPONSE completes with an empty JSON object rather than an
                // error.
                listener.onComplete(response == null ? new JSONObject() : new JSONObject(response));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "bad response", response));
            }
        }
        return true;
    }
}
