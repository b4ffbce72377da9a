/*
 * An interface with no methods, so any class can implement it without adding members.
 */
package app.callbacks;

public interface Callback {

}
