/*
 * Sliding-pane listener that refreshes the partner activity's buttons when the pane opens or
 * closes and then stores the new state in isPaneOpen; slide progress is ignored.
 */
package app.ui.chat;

import ai.telvabex.vito.ui.chat.PartnerActivity;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public final class SlidePanelListener implements SlidingPaneLayout.PanelSlideListener {
    public final PartnerActivity activity;

    public SlidePanelListener(PartnerActivity partnerActivity) {
        this.activity = partnerActivity;
    }

    @Override
    public void onPanelOpened(View view) {
        this.activity.updateButtons();
        // Set after the refresh, so updateButtons still sees the old open state.
        this.activity.isPaneOpen = true;
    }

    @Override
    public void onPanelClosed(View view) {
        // Same order as on open: the refresh runs first, then the state is stored.
        this.activity.updateButtons();
        this.activity.isPaneOpen = false;
    }

    @Override
    public void onPanelSlide(View view, float f) {
    }
}
