/*
 * Declares an empty class with no fields or methods of its own.
 */
package c.a.a.util;

public class EmptyHolder {
}
