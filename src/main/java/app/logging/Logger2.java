/*
 * Declares an interface of five void methods, each taking a tag string, a message string and a
 * throwable; implementations define their behaviour.
 */
package app.logging;

public interface Logger2 {

    void d(String tag, String message, Throwable throwable);

    void e(String tag, String message, Throwable throwable);

    void i(String tag, String message, Throwable throwable);

    void v(String tag, String message, Throwable throwable);

    void w(String tag, String message, Throwable throwable);
}
