package app.ui.chat;

import androidx.lifecycle.LiveData;

/**
 * Playback operations exposed to the chat UI, with status published as LiveData.
 */
public interface PlaybackControls {
    LiveData<p0.b> getStatus();

    void pause();

    void release();

    void showError(String message, p0.a.b result);

    void showMessage(String message);

    void stop();
}
