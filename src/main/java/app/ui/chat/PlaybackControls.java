/*
 * Contract for controls that expose search-session status as LiveData and can pause, stop,
 * release, and report messages or errors.
 */
package app.ui.chat;

import androidx.lifecycle.LiveData;

public interface PlaybackControls {
    LiveData<SearchViewModel.SearchSession> getStatus();

    void pause();

    void release();

    void showError(String message, SearchViewModel.SearchItem.DialogItem result);

    void showMessage(String message);

    void stop();
}
