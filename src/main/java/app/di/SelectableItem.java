/*
 * Contract for a serializable item that exposes a label and a checked state.
 */
package app.di;

import java.io.Serializable;

public interface SelectableItem extends Serializable {
    String getLabel();

    boolean isChecked();
}
