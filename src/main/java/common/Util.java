/*
 * Holds a static helper that turns a value into text with a fallback for null; the private
 * constructor blocks instances.
 */
package common;

/**
 * Small value helpers of the bridge.
 */
public final class Util {
    private Util() {
    }

    /** The value as text, or the fallback when it is null. */
    public static String valueOr(Object value, String fallback) {
        return value == null ? fallback : value.toString();
    }
}
