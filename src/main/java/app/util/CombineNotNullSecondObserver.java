/*
 * Observer on the second source of a CombineNotNullAction; it ignores the delivered value and
 * calls publishIfReady, which rereads both sources.
 */
package app.util;

import androidx.lifecycle.Observer;

public final class CombineNotNullSecondObserver<T> implements Observer {
    public final CombineNotNullAction action;

    @Override
    public final void onChanged(Object it) {
        this.action.publishIfReady();
    }

    public CombineNotNullSecondObserver(CombineNotNullAction action) { this.action = action; }
}
