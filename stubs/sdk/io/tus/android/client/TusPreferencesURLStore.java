/*
 * Stand-in for tus-android-client's TusPreferencesURLStore (io.tus.android.client), which Maven
 * Central does not serve: the tus-java-client TusURLStore kept in SharedPreferences, one upload URL
 * per fingerprint. See the README, "Stand-ins".
 */
package io.tus.android.client;

import android.content.SharedPreferences;

import java.net.MalformedURLException;
import java.net.URL;

import io.tus.java.client.TusURLStore;

public class TusPreferencesURLStore implements TusURLStore {
    private final SharedPreferences preferences;

    public TusPreferencesURLStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public URL get(String fingerprint) {
        String url = preferences.getString(fingerprint, null);
        if (url == null) {
            return null;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            // a stored value that is no URL is dropped
            remove(fingerprint);
            return null;
        }
    }

    @Override
    public void set(String fingerprint, URL url) {
        preferences.edit().putString(fingerprint, url.toString()).apply();
    }

    @Override
    public void remove(String fingerprint) {
        preferences.edit().remove(fingerprint).apply();
    }
}
