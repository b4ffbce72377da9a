/*
 * After each global layout, turns a RecyclerView's overscroll effect on or off according to
 * whether its LinearLayoutManager reports that it can scroll.
 */
package app.util;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppExtensionsKt;

public final class OverScrollUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecyclerView recyclerView;

    @Override
    public final void onGlobalLayout() {
        RecyclerView rv = this.recyclerView;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // Any other layout manager, or none at all, counts as not scrollable.
        boolean canScroll = (layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null) != null && AppExtensionsKt.canScroll((LinearLayoutManager) layoutManager);
        // 0 is OVER_SCROLL_ALWAYS and 2 is OVER_SCROLL_NEVER, so a list that fits on screen shows
        // no overscroll glow.
        rv.setOverScrollMode(canScroll ? 0 : 2);
    }

    public OverScrollUpdater(RecyclerView view) { this.recyclerView = view; }
}
