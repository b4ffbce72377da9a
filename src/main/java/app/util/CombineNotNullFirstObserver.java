/*
 * Observer on the first source of a CombineNotNullAction; it ignores the delivered value and calls
 * publishIfReady, which rereads both sources.
 */
package app.util;

import androidx.lifecycle.Observer;

public final class CombineNotNullFirstObserver<T> implements Observer {
    public final CombineNotNullAction action;

    @Override
    public final void onChanged(Object it) {
        this.action.publishIfReady();
    }

    public CombineNotNullFirstObserver(CombineNotNullAction action) { this.action = action; }
}
