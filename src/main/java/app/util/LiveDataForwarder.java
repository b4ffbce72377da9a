package app.util;

import o.s.MediatorLiveData;
import o.s.Observer;

public final class LiveDataForwarder<T> implements Observer<T> {
    public final MediatorLiveData target;

    @Override
    public final void d(T it) {
        Object value = it;
        if (value != null) {
            this.target.l(value);
        }
    }

    public LiveDataForwarder(MediatorLiveData target) {
        this.target = target;
    }
}
