/*
 * Wraps one JSONObject that callers fill through chained setParam calls and read back with
 * build().
 */
package com.galdetor.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import e0.l.b.logging.SphereLog;

/**
 * Parameters of one analytics event, given to {@link SphereAnalytics#logEvent(String, ParamBuilder)}.
 */
public class ParamBuilder {
    public final JSONObject params;

    public ParamBuilder() {
        this(new JSONObject());
    }

    /**
     * The given object is stored as is, so later setParam calls change the caller's object too.
     */
    public ParamBuilder(JSONObject params) {
        this.params = params;
    }

    public static ParamBuilder builder() {
        return new ParamBuilder();
    }

    /** A parameter the JSON object refuses (a NaN number, a null name) is logged and left out. */
    public ParamBuilder setParam(String name, Object value) {
        try {
            params.put(name, value);
        } catch (JSONException e) {
            SphereLog.logException(e);
        }
        return this;
    }

    /**
     * Returns the same object every time, so setParam calls made after build() still show in what
     * it returned.
     */
    public JSONObject build() {
        return params;
    }
}
