/*
 * Mapping function for switching on the list mode: PLAY gives a timer LiveData built with 500, and
 * any other mode gives a fresh MutableLiveData that holds no value.
 */
package app.ui.chat;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import app.auth.AppExtensionsKt;

public final class PlayStateSwitchMap<I, O> implements Function {
    @Override
    public Object apply(Object obj) {
        return (TranscriptListViewModel.Mode) obj == TranscriptListViewModel.Mode.PLAY ? AppExtensionsKt.timerLiveData(500L) : new MutableLiveData<>();
    }
}
