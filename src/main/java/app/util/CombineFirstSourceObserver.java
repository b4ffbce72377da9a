/*
 * Observer for the first source of a CombineAction; it ignores the delivered value and republishes
 * by rereading both sources.
 */
package app.util;

import androidx.lifecycle.Observer;

public final class CombineFirstSourceObserver<T> implements Observer {
    public final CombineAction owner;

    @Override
    public final void onChanged(Object it) {
        this.owner.publish();
    }

    public CombineFirstSourceObserver(CombineAction owner) { this.owner = owner; }
}
