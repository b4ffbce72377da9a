/*
 * Runtime-retained marker for methods only; VitoApi puts it on its token, service and terms calls.
 */
package app.api.error;

@java.lang.annotation.Retention(value = java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target(value = {java.lang.annotation.ElementType.METHOD})
public @interface AuthExemptMethod {
}
