/*
 * Returns the pair's first element, or null when its second element is false and local prefs
 * report a scan done from zero. A null second element is not treated as false.
 */
package app.ui.main;

import androidx.arch.core.util.Function;

import app.local.prefs.LocalUserPrefs;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PairSelector<I, O> implements Function<Pair<?, ?>, Pair<?, ?>> {
    @Override // androidx.arch.core.util.Function
    public final Pair<?, ?> apply(Pair<?, ?> pair) {
        Pair<?, ?> pair2 = pair;
        return (!Intrinsics.areEqual((Boolean) pair2.getSecond(), Boolean.FALSE) || !LocalUserPrefs.instance.isScanDoneFromZero()) ? (Pair<?, ?>) pair2.getFirst() : null;
    }
}
