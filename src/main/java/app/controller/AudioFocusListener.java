/*
 * Logs each audio focus change code under the tag "RecordPlayer" through one shared instance, and
 * takes no other action.
 */
package app.controller;

import android.media.AudioManager;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public static final AudioFocusListener instance = new AudioFocusListener();

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        AppExtensionsKt.logDebug(AppLogger.INSTANCE, "RecordPlayer", "FocusChange: " + i);
    }
}
