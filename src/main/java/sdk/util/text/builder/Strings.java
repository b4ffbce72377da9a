/*
 * Static helpers only. Each call makes a new StringBuilder, except appendAndBuild, which works on
 * the caller's builder.
 */
package sdk.util.text.builder;

/**
 * String building helpers: a StringBuilder started with given text, or the text of several parts
 * joined with nothing between them.
 */
public final class Strings {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private Strings() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** The parts' texts one after another; a null part gives "null". */
    public static String join(Object... parts) {
        // Each part goes through StringBuilder.append(Object), which is String.valueOf. With no
        // parts, the result is an empty string.
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        // Changes the given builder, which still holds the added text afterwards. For example,
        // builder "a" with value 1 and suffix "b" gives "a1b".
        return builder.append(value).append(suffix).toString();
    }
}
