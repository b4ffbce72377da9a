/*
 * Observer that copies each non-null value into a target MediatorLiveData; null values are
 * dropped, so the target keeps its previous value.
 */
package app.util;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class LiveDataForwarder<T> implements Observer<T> {
    public final MediatorLiveData target;

    @Override
    public final void onChanged(T it) {
        Object value = it;
        if (value != null) {
            this.target.setValue(value);
        }
    }

    public LiveDataForwarder(MediatorLiveData target) {
        this.target = target;
    }
}
