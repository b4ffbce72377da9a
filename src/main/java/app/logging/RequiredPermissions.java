/*
 * Holds one shared array of manifest permission names for a runtime request. The private
 * constructor keeps the class from being instantiated.
 */
package app.logging;

import android.Manifest;

/**
 * The runtime permissions the app asks for before it scans call recordings: phone state to follow
 * calls, contacts to name partners and storage to read the recording files.
 */
public final class RequiredPermissions {
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private RequiredPermissions() {
    }
}
