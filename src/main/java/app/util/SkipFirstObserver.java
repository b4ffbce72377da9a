/*
 * Wraps a delegate observer together with a flag shared with the caller through a BooleanRef.
 */
package app.util;

import kotlin.jvm.internal.Ref;
import androidx.lifecycle.Observer;

// Swallows the first value and forwards every later one
public final class SkipFirstObserver<T> implements Observer<T> {
    public final Ref.BooleanRef firstFlag;
    public final Observer delegate;

    @Override
    public final void onChanged(T it) {
        // The flag is shared, so if it is already true the first value is forwarded too; with a
        // false flag, values 1, 2 and 3 deliver only 2 and 3.
        if (!this.firstFlag.element) {
            this.firstFlag.element = true;
        } else {
            this.delegate.onChanged(it);
        }

    }

    public SkipFirstObserver(Ref.BooleanRef firstFlag, Observer delegate) {
        this.firstFlag = firstFlag;
        this.delegate = delegate;
    }
}
