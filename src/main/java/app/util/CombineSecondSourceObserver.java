package app.util;

import o.s.Observer;

public final class CombineSecondSourceObserver<T> implements Observer {
    public final CombineAction owner;

    @Override
    public final void d(Object it) {
        this.owner.publish();
    }

    public CombineSecondSourceObserver(CombineAction owner) { this.owner = owner; }
}
