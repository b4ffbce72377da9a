/*
 * Callback contract for reporting that the item at a given index was selected.
 */
package app.memo.ui;

public interface IndexSelectionListener {
    void onIndexSelected(int index);
}
