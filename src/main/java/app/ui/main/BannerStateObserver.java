/*
 * Drives the main status banner from the view model's banner state. The offline, uploading,
 * syncing and transfer-progress states each set the banner's text, colour and visible parts. Every
 * other value, including null, hides the banner. Offline and syncing use the banner's own bind
 * with a dismiss action, uploading shows an action button that opens network settings, and
 * progress shows the number of remaining items.
 */
package app.ui.main;

import ai.telvabex.vito.ui.main.MainActivity;
import ai.telvabex.vito.widget.MainBanner;

import app.listener.ActionClickListener;
import app.util.ViewUtils;

import com.mingchuangyi.sujibao.R;

import java.util.Objects;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class BannerStateObserver<T> implements Observer<T> {
    /**
     * Host activity. Each BannerAction created here casts this observer back to reach it.
     */
    public final MainActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        MainViewModel.BannerState bannerState = (MainViewModel.BannerState) t;
        if (bannerState instanceof MainViewModel.BannerState.Offline) {
            MainBanner mainBanner = MainActivity.bindingOf(this.activity).content.mainBanner;
            String string = this.activity.getString(R.string.status_network_not_connected);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.status_network_not_connected)");
            // Action type 0 logs a network notice event and dismisses the banner when triggered.
            mainBanner.bind(string, new BannerAction(0, this));
        } else if (bannerState instanceof MainViewModel.BannerState.Uploading) {
            MainBanner mainBanner2 = MainActivity.bindingOf(this.activity).content.mainBanner;
            String string2 = this.activity.getString(R.string.wait_for_wifi);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.wait_for_wifi)");
            String string3 = this.activity.getString(R.string.change_setting);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.change_setting)");
            // Action type 1 opens network settings. This state is wired by hand to show only the
            // title and action button, with the progress and close parts hidden.
            BannerAction bannerAction = new BannerAction(1, this);
            Objects.requireNonNull(mainBanner2);
            Intrinsics.checkNotNullParameter(string2, "title");
            Intrinsics.checkNotNullParameter(string3, "action");
            Intrinsics.checkNotNullParameter(bannerAction, "onAction");
            mainBanner2.titleView.setText(string2);
            mainBanner2.setBackgroundTintList(mainBanner2.getContext().getColorStateList(R.color.bgColorBannerAction));
            ViewUtils.hideView(mainBanner2.progressBar, false);
            ViewUtils.hideView(mainBanner2.progressText, false);
            ViewUtils.showView(mainBanner2.actionButton, false);
            ViewUtils.hideView(mainBanner2.closeButton, false);
            mainBanner2.actionButton.setText(string3);
            // Wraps the action as the button's click listener, so a tap runs it.
            mainBanner2.actionButton.setOnClickListener(new ActionClickListener(bannerAction));
            ViewUtils.showView(mainBanner2, false);
        } else if (bannerState instanceof MainViewModel.BannerState.Syncing) {
            MainBanner mainBanner3 = MainActivity.bindingOf(this.activity).content.mainBanner;
            String string4 = this.activity.getString(R.string.status_too_many_records);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.status_too_many_records)");
            // Action type 2 dismisses the banner without logging an event.
            mainBanner3.bind(string4, new BannerAction(2, this));
        } else if (bannerState instanceof MainViewModel.BannerState.TransPackProgress) {
            MainBanner mainBanner4 = MainActivity.bindingOf(this.activity).content.mainBanner;
            // Fills the localized text's placeholder with the remaining count, so a count of 12
            // appears as 12 in the title.
            String string5 = this.activity.getString(R.string.trans_pack_progressing_count, new Object[]{Integer.valueOf(((MainViewModel.BannerState.TransPackProgress) bannerState).remainedCount)});
            Intrinsics.checkNotNullExpressionValue(string5, "getString(\n             \u2026                        )");
            int i = MainBanner.DEFAULT_VISIBILITY;
            Objects.requireNonNull(mainBanner4);
            Intrinsics.checkNotNullParameter(string5, "title");
            mainBanner4.titleView.setText(string5);
            mainBanner4.setBackgroundTintList(mainBanner4.getContext().getColorStateList(R.color.bgColorBannerProgress));
            // The progress bar is shown while the action and close buttons are hidden. The
            // progress text is shown here and hidden again a few lines later, so it ends up
            // hidden.
            ViewUtils.showView(mainBanner4.progressBar, false);
            ViewUtils.showView(mainBanner4.progressText, false);
            ViewUtils.hideView(mainBanner4.actionButton, false);
            ViewUtils.hideView(mainBanner4.closeButton, false);
            ViewUtils.hideView(mainBanner4.progressText, false);
            ViewUtils.showView(mainBanner4, false);
        } else {
            MainBanner mainBanner5 = MainActivity.bindingOf(this.activity).content.mainBanner;
            Intrinsics.checkNotNullExpressionValue(mainBanner5, "binding.content.mainBanner");
            ViewUtils.hideView(mainBanner5, false);
        }
    }

    public BannerStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
