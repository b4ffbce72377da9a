/*
 * Holds five static int arrays of attribute resource ids, filled once in the static initializer.
 */
package app.auth;

public final class ResourceIds {

    public static final int[] tagAttrs;

    public static final int[] styleAttrs;

    public static final int[] shapeAttrs;

    public static final int[] colorAttrs;

    public static final int[] sizeAttrs;

    static {
        // Each array lists its ids in ascending order; new entries should keep that order.
        tagAttrs = new int[]{
                2130968828,
                2130969050};

        styleAttrs = new int[]{
                2130969182,
                2130969196,
                2130969288,
                2130969325};

        shapeAttrs = new int[]{
                2130969045,
                2130969046,
                2130969047,
                2130969527,
                2130969528,
                2130969529};

        colorAttrs = new int[]{
                2130968852,
                2130968855,
                2130968862,
                2130969285,
                2130969286,
                2130969287,
                2130969346,
                2130969347};

        // Single-entry array, unlike the others which hold two to eight ids.
        sizeAttrs = new int[]{
                2130969153};
    }
}
