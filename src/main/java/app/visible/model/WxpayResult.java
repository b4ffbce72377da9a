/*
 * Carries one integer result code with value equality, plus a nested Status enum that pairs three
 * named outcomes with integer codes.
 */
package app.visible.model;

public final class WxpayResult {
    public final int code;

    public WxpayResult(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof WxpayResult) {
                WxpayResult other = (WxpayResult) o;
                if (code == other.code) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returning the code keeps hashCode consistent with equals, which compares only the code;
        // for example, code -2 hashes to -2.
        return code;
    }

    @Override
    public String toString() {
        return new StringBuilder("WxpayResult(code=").append(code).append(")").toString();
    }

    public enum Status {
        SUCCESS(0),
        FAILURE(-1),
        CANCELLED(-2);

        public static final Companion Companion = new Companion();
        public final int code;

        Status(int code) {
            this.code = code;
        }

        public static final class Companion {
            public Companion() {}
        }
    }
}
