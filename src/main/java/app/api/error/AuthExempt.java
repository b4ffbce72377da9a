/*
 * Runtime-retained marker annotation with no members and no declared target restriction.
 */
package app.api.error;

@java.lang.annotation.Retention(value = java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface AuthExempt {
}
