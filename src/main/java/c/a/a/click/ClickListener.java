/*
 * Binds a fixed list position to a click handler, so one callback can serve many views and still
 * learn which item was clicked.
 */
package c.a.a.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public final int position;
    public final ClickCallback callback;

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }

    public ClickListener (ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Hands over the position captured at construction together with the clicked view.
        callback.onItemClick(position, v);
    }

}
