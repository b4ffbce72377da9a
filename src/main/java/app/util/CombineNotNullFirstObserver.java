package app.util;

import o.s.Observer;

public final class CombineNotNullFirstObserver<T> implements Observer {
    public final CombineNotNullAction action;

    @Override
    public final void d(Object it) {
        this.action.publishIfReady();
    }

    public CombineNotNullFirstObserver(CombineNotNullAction action) { this.action = action; }
}
