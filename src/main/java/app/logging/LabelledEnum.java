/*
 * Enum contract that gives each constant an integer label, used as its serialized form.
 */
package app.logging;

public interface LabelledEnum {

    int getLabel();
}
