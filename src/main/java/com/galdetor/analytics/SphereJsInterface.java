package com.galdetor.analytics;

import android.webkit.JavascriptInterface;

import com.galdetor.message.SpherePushMessage;

import e0.l.b.logging.SphereLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registry for Java script interface
 */
public class SphereJsInterface {

    public static final String SPHERE_JS_HANDLER_NAME = "sphereJsHandler";

    /**
     * Get handler name to use as Java script interface for webView
     */
    public static String getHandlerName() {
        return SPHERE_JS_HANDLER_NAME;
    }

    private static void dispatchCommand(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        // A message whose commandType is "pushMessage" is always consumed here, even when its
        // command is missing or unknown, so it never reaches handleCommand.
        if (handlePushMessage(json)) {
            return;
        }

        handleCommand(json);
    }

    private static boolean handlePushMessage(JSONObject json) throws JSONException {
        String type = json.optString("commandType");
        if (!"pushMessage".equals(type)) {
            return false;
        }

        String command = optNonEmptyString(json, "command");
        if (command != null) {
            switch (command) {
                case "setFcmToken":
                    // A missing "token" or "agree" field throws JSONException. That error travels
                    // up to the catch block of whichever public entry point received the message.
                    SpherePushMessage.setFcmToken(json.getString("token"));
                    break;
                case "agreePushMessageAtNight":
                    SpherePushMessage.agreePushMessageAtNight(json.getBoolean("agree"));
                    break;
                case "agreePushMessageForAdvertisement":
                    SpherePushMessage.agreePushMessageForAdvertisement(json.getBoolean("agree"));
                    break;
                case "agreePushMessageForInformation":
                    SpherePushMessage.agreePushMessageForInformation(json.getBoolean("agree"));
                    break;
                default:
                    SphereLog.error("SphereJsInterface", "No matching command: " + command);
                    break;
            }
        }
        return true;
    }

    private static void handleCommand(JSONObject json) throws JSONException {
        String command = optNonEmptyString(json, "command");
        if (command == null || command.isEmpty()) {
            return;
        }

        if (command.equals("logEvent")) {
            // "name" is required and throws if it is absent. "parameters" is read as a string and
            // parsed again as JSON in logEvent.
            logEvent(json.getString("name"), optNonEmptyString(json, "parameters"));
        } else if (command.equals("setUserId")) {
            setUserId(optNonEmptyString(json, "userId"));
        } else if (command.equals("setGrade")) {
            setGrade(optNonEmptyString(json, "grade"));
        } else if (command.equals("setGender")) {
            setGender(optNonEmptyString(json, "gender"));
        } else if (command.equals("setBirthYear")) {
            // A missing or non-numeric field throws, so no call is made for that message.
            setBirthYear(json.getInt("year"));
        } else if (command.equals("setRemainingPoint")) {
            setRemainingPoint(json.getInt("point"));
        } else if (command.equals("resetPoints")) {
            resetPoints();
        } else if (command.equals("setUserProperty")) {
            setUserProperty(json.getString("name"), optNonEmptyString(json, "value"));
        } else if (command.equals("resetUserProperties")) {
            resetUserProperties();
        } else if (command.equals("requestUpload")) {
            requestUpload();
        } else if (command.equals("enableLog")) {
            enableLog(json.getBoolean("enable"));
        } else if (command.equals("setEmail")) {
            setEmail(optNonEmptyString(json, "email"));
        } else if (command.equals("setPhoneNumber")) {
            setPhoneNumber(optNonEmptyString(json, "number"));
        } else if (command.equals("setAttributionId")) {
            setAttributionId(optNonEmptyString(json, "vendor"), optNonEmptyString(json, "attributionId"));
        } else if (command.equals("setTotalEarnedPoint")) {
            setTotalEarnedPoint(json.getInt("point"));
        } else if (command.equals("setTotalUsedPoint")) {
            setTotalUsedPoint(json.getInt("point"));
        } else {
            SphereLog.error("SphereJsInterface", "No matching command: " + command);
        }
    }

    /**
     * Missing, JSON null and empty strings all map to null. Through optString, a non-string value
     * comes back in its string form.
     */
    private static String optNonEmptyString(JSONObject json, String name) {
        try {
            if (json == null || json.isNull(name)) {
                return null;
            }
            String str = json.optString(name, null);
            return str != null && !str.isEmpty() ? str : null;
        } catch (Exception e) {
            SphereLog.logException(e);
        }
        return null;
    }

    /**
     * Handle web script message as JSON string.
     */
    public static boolean handlePostMessage(String postMessage) {
        try {
            if (postMessage != null && !postMessage.isEmpty()) {
                JSONObject json = new JSONObject(postMessage);
                // Returns true only when the JSON carries the sphereJsHandler wrapper object. A
                // malformed string returns false after being logged.
                return handlePostMessageJsonObject(json);
            }
        } catch (Throwable e) {
            SphereLog.fatal("SphereJsInterface", "Failed to handle script message: " + postMessage);
            SphereLog.logException(e);
        }

        return false;
    }

    /**
     * Handle web script message as JSON object. It will be processed when object contains sphere
     * Java script handler information.
     */
    public static boolean handlePostMessageJsonObject(JSONObject message) {
        boolean handled = false;
        try {
            if (message != null && message.has(getHandlerName())) {
                JSONObject scriptMessage = message.optJSONObject(getHandlerName());
                if (scriptMessage != null) {
                    // The message counts as handled before dispatch, so it stays true even when
                    // dispatch throws.
                    handled = true;
                    dispatchCommand(scriptMessage);
                }
            }
        } catch (Throwable e) {
            SphereLog.fatal("SphereJsInterface", "Failed to handle script message: " + message);
            SphereLog.logException(e);
        }

        return handled;
    }


    /**
     * Post Java script message as single JSON string. It will be processed when text is a JSON
     * object.
     */
    @JavascriptInterface
    public static void postMessage(final String postMessage) {
        try {
            if (postMessage != null && !postMessage.isEmpty()) {
                JSONObject json = new JSONObject(postMessage);
                // Unwrapped JSON is also dispatched, so scripts can post a command without the
                // handler wrapper.
                if (!handlePostMessageJsonObject(json)) {
                    dispatchCommand(json);
                }
            }
        } catch (Throwable e) {
            SphereLog.fatal("SphereJsInterface", "Failed to handle script message: " + postMessage);
            SphereLog.logException(e);
        }
    }

    /**
     * Request upload of data asynchronously immediately.
     */
    @JavascriptInterface
    public static void requestUpload() {
        SphereAnalytics.requestUpload();
    }

    /**
     * Enable or disable logging. Don't turn on logging in production environment.
     *
     * @param enable true to enable or false to disable
     */
    @JavascriptInterface
    public static void enableLog(boolean enable) {
        SphereAnalytics.enableLog(enable);
    }

    /**
     * Log event with event name and parameters
     *
     * @param eventName  Event name
     * @param parameters Event parameters as JSON object stringify
     */
    @JavascriptInterface
    public static void logEvent(String eventName, String parameters) {
        try {
            ParamBuilder paramBuilder = null;
            try {
                // The JS values "null" and "undefined" arrive as literal strings and are treated
                // as no parameters. Malformed JSON still logs the event, with no parameters.
                if (parameters != null && !parameters.isEmpty() &&
                        !"null".equals(parameters) && !"undefined".equals(parameters)) {
                    JSONObject obj = new JSONObject(parameters);
                    paramBuilder = new ParamBuilder(obj);
                }
            } catch (JSONException e) {
                SphereLog.fatal("SphereJsInterface", "SphereJsInterface, Invalid parameter: "
                        + parameters);
                SphereLog.logException(e);
            }

            SphereAnalytics.logEvent(eventName, paramBuilder);
        } catch (Throwable e) {
            SphereLog.fatal("SphereJsInterface", "SphereJsInterface, Failed to logEvent. Event Name: " + eventName);
            SphereLog.logException(e);
        }
    }

    /**
     * Set custom user property
     *
     * @param propertyName  The name of the user property to set
     * @param propertyValue The value of the user property
     */
    @JavascriptInterface
    public static void setUserProperty(String propertyName, String propertyValue) {
        SphereAnalytics.setUserProperty(propertyName, propertyValue);
    }

    /**
     * Clear all of user properties
     */
    @JavascriptInterface
    public static void resetUserProperties() {
        SphereAnalytics.resetUserProperties();
    }

    /**
     * Set user ID
     *
     * @param userId User ID
     */
    @JavascriptInterface
    public static void setUserId(String userId) {
        SphereAnalytics.setUserId(userId);
    }

    /**
     * Set user grade
     *
     * @param grade the grade of the user holding this device
     */
    @JavascriptInterface
    public static void setGrade(String grade) {
        SphereAnalytics.setGrade(grade);
    }

    /**
     * Set user gender
     *
     * @param gender User gender, allows 'f' or 'm'
     */
    @JavascriptInterface
    public static void setGender(String gender) {
        SphereAnalytics.setGender(gender);
    }

    /**
     * Set user birth year as 'sapBirthYear' user property
     *
     * @param year Date of birth as year
     */
    @JavascriptInterface
    public static void setBirthYear(int year) {
        SphereAnalytics.setBirthYear(year);
    }

    /**
     * Set total remaining point
     *
     * @param remainingPoint the point at which to set.
     */
    @JavascriptInterface
    public static void setRemainingPoint(int remainingPoint) {
        SphereAnalytics.setRemainingPoint(remainingPoint);
    }

    /**
     * Reset all point
     */
    @JavascriptInterface
    public static void resetPoints() {
        SphereAnalytics.resetPoints();
    }

    /**
     * Set user email
     *
     * @param email User email
     */
    @JavascriptInterface
    public static void setEmail(String email) {
        SphereAnalytics.setEmail(email);
    }

    /**
     * Set user phone number
     *
     * @param phoneNumber User phone number
     */
    @JavascriptInterface
    public static void setPhoneNumber(String phoneNumber) {
        SphereAnalytics.setPhoneNumber(phoneNumber);
    }

    /**
     * Set attribution id
     *
     * @param vendor id of attribution vendor
     * @param attributionId attribution id
     */
    @JavascriptInterface
    public static void setAttributionId(String vendor, String attributionId) {
        SphereAttribution.setAttributionId(vendor, attributionId);
    }

    /**
     * Set total earned point
     *
     * @param totalEarnedPoint the point at which to set.
     */
    @JavascriptInterface
    public static void setTotalEarnedPoint(int totalEarnedPoint) {
        SphereAnalytics.setTotalEarnedPoint(totalEarnedPoint);
    }

    /**
     * Set total used point
     *
     * @param totalUsedPoint the point at which to set.
     */
    @JavascriptInterface
    public static void setTotalUsedPoint(int totalUsedPoint) {
        SphereAnalytics.setTotalUsedPoint(totalUsedPoint);
    }
}
