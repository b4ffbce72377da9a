/*
 * Zero-argument function that wraps the ViewModelStore of its ViewModelStoreOwner in a Koin
 * ViewModelOwner, with null as the second argument. Kinds 0 and 1 do the same thing.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

public final class KoinViewModelFactory extends Lambda implements Function0 {
    public final int kind;
    /**
     * Must be a ViewModelStoreOwner, or the cast in invoke throws ClassCastException.
     */
    public final Object owner;

    public KoinViewModelFactory(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.owner;
                Intrinsics.checkNotNullParameter(viewModelStoreOwner, "storeOwner");
                // The store is read on each invoke rather than in the constructor, so the owner
                // only needs its store by the time invoke runs. A null store fails the next check.
                ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
                return new ViewModelOwner(viewModelStore, null);
            case 1:
                ViewModelStoreOwner viewModelStoreOwner2 = (ViewModelStoreOwner) this.owner;
                Intrinsics.checkNotNullParameter(viewModelStoreOwner2, "storeOwner");
                ViewModelStore viewModelStore2 = viewModelStoreOwner2.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "storeOwner.viewModelStore");
                return new ViewModelOwner(viewModelStore2, null);
            default:
                throw null;
        }
    }
}
