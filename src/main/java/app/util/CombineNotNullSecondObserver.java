package app.util;

import o.s.Observer;

public final class CombineNotNullSecondObserver<T> implements Observer {
    public final CombineNotNullAction action;

    @Override
    public final void d(Object it) {
        this.action.publishIfReady();
    }

    public CombineNotNullSecondObserver(CombineNotNullAction action) { this.action = action; }
}
