package app.util;

import o.s.Observer;

public final class CombineFirstSourceObserver<T> implements Observer {
    public final CombineAction owner;

    @Override
    public final void d(Object it) {
        this.owner.publish();
    }

    public CombineFirstSourceObserver(CombineAction owner) { this.owner = owner; }
}
