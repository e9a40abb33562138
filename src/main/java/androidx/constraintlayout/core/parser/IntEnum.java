/*
 * Maps enumerations onto 1-based ints: values(3) gives {1, 2, 3}, values(0) an empty array, and
 * ordinal turns 3 back into position 2.
 */
package androidx.constraintlayout.core.parser;

/**
 * Enumeration helpers of the type-indexed remote config getters: an n-valued enumeration is held
 * as the ints 1..n.
 */
public final class IntEnum {
    /** The values of an n-valued enumeration, in order: 1..n. */
    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of an enumeration value. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
