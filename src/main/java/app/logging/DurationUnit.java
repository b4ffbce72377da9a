/*
 * Time units ordered from largest (DAY) to smallest (MILLISECOND).
 */
package app.logging;

public enum DurationUnit {
    DAY,
    HOUR,
    MINUTE,
    SECOND,
    MILLISECOND;
}
