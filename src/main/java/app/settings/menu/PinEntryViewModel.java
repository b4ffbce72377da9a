package app.settings.menu;

import o.s.t0;
import z.a.p2.f0_2;
import z.a.p2.o0;

public final class PinEntryViewModel extends t0 {
    public f0_2<String> pinCode = o0.a(null);
    public final f0_2<String> digits = o0.a("");

    /**
     * Appends one digit to the entered code; once four digits are held, further digits are ignored
     * rather than replacing earlier ones.
     */
    public final void appendDigit(int digit) {
        String value = digits.getValue();
        // at most four digits are kept
        if (value.length() < 4) {
            digits.setValue(e0.c.c.a.a.y(value).append(String.valueOf(digit)).toString());
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(h0.w.c.g marker) {
        }
    }
}
