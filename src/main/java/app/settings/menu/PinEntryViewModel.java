/*
 * Holds PIN entry state as state flows: digits builds up the typed string starting from empty,
 * while pinCode starts null and is not written here.
 */
package app.settings.menu;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PinEntryViewModel extends ViewModel {
    public MutableStateFlow<String> pinCode = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<String> digits = StateFlowKt.MutableStateFlow("");

    public final void appendDigit(int digit) {
        String value = digits.getValue();
        // at most four digits are kept
        if (value.length() < 4) {
            // Each call appends the digit's decimal text; e.g. "12" plus 7 gives "127", and once
            // the string has length four further calls change nothing.
            digits.setValue(new StringBuilder().append(value).append(String.valueOf(digit)).toString());
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
