/*
 * Models a payment description tagged with a fixed integer code. An abstract base has seven nested
 * subclasses, each pinning one code from 0 to 6. Each subclass passes its code to the base
 * constructor, keeps a copy of the text in its own label field, and overrides getDescription to
 * return that label. The base stores both values and supplies the default getDescription.
 */
package app.visible.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PaymentDescription {
    /**
     * Text given at construction; each subclass returns the same string from its own label.
     */
    public final String description;
    /**
     * Fixed per subclass, from ZeroCode 0 up to SixCode 6; callers never choose it.
     */
    public final int code;

    /**
     * Does no null check; the subclasses check description only after this super call has stored
     * it.
     */
    public PaymentDescription(String str, int i, DefaultConstructorMarker gVar) {
        this.description = str;
        this.code = i;
    }

    public static final class ZeroCode extends PaymentDescription {
        public final String label;

        /**
         * Example: new ZeroCode("x") has code 0 and getDescription "x"; a null argument throws at
         * the check.
         */
        public ZeroCode(String str) {
            super(str, 0, null);
            Intrinsics.checkNotNullParameter(str, "description");
            this.label = str;
        }

        @Override // app.visible.model.PaymentDescription
        public String getDescription() {
            return this.label;
        }
    }

    public static final class OneCode extends PaymentDescription {
        public final String label;

        /**
         * Same shape as ZeroCode, with code 1.
         */
        public OneCode(String str) {
            super(str, 1, null);
            Intrinsics.checkNotNullParameter(str, "description");
            this.label = str;
        }

        @Override // app.visible.model.PaymentDescription
        public String getDescription() {
            return this.label;
        }
    }

    public static final class TwoCode extends PaymentDescription {
        public final String label;

        /**
         * Same shape, with code 2.
         */
        public TwoCode(String str) {
            super(str, 2, null);
            Intrinsics.checkNotNullParameter(str, "description");
            this.label = str;
        }

        @Override // app.visible.model.PaymentDescription
        public String getDescription() {
            return this.label;
        }
    }

    public static final class ThreeCode extends PaymentDescription {
        public final String label;

        /**
         * Same shape, with code 3.
         */
        public ThreeCode(String str) {
            super(str, 3, null);
            Intrinsics.checkNotNullParameter(str, "description");
            this.label = str;
        }

        @Override // app.visible.model.PaymentDescription
        public String getDescription() {
            return this.label;
        }
    }

    public static final class FourCode extends PaymentDescription {
        public final String label;

        /**
         * Same shape, with code 4.
         */
        public FourCode(String str) {
            super(str, 4, null);
            Intrinsics.checkNotNullParameter(str, "description");
            this.label = str;
        }

        @Override // app.visible.model.PaymentDescription
        public String getDescription() {
            return this.label;
        }
    }

    public static final class FiveCode extends PaymentDescription {
        public final String label;

        /**
         * Same shape, with code 5.
         */
        public FiveCode(String str) {
            super(str, 5, null);
            Intrinsics.checkNotNullParameter(str, "description");
            this.label = str;
        }

        @Override // app.visible.model.PaymentDescription
        public String getDescription() {
            return this.label;
        }
    }

    public static final class SixCode extends PaymentDescription {
        public final String label;

        /**
         * Same shape, with code 6.
         */
        public SixCode(String str) {
            super(str, 6, null);
            Intrinsics.checkNotNullParameter(str, "description");
            this.label = str;
        }

        @Override // app.visible.model.PaymentDescription
        public String getDescription() {
            return this.label;
        }
    }

    /**
     * Base default; each shown subclass overrides it with its label, which holds the same value.
     */
    public String getDescription() {
        return this.description;
    }
}
