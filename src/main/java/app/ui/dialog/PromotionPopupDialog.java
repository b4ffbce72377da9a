/*
 * Shows a promotion popup whose title, subtitle, markdown body with images and one or two link
 * buttons come from a PromotionPopup. Link buttons first offer their URI to a LinkJobHandler,
 * which ServiceProvider resolves lazily, and fall back to an external view intent when the handler
 * returns false. onStart also passes the popup's showUri to that handler. Both link buttons and
 * the close text end in onDismiss. onDismiss adds the popup id to the blocked set and removes the
 * popup from the stored promo list.
 */
package app.ui.dialog;

import ai.telvabex.vito.api.model.PromotionPopup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.auth.TrackerHolder;
import app.ui.binding.ButtonDialogBinding;
import app.ui.binding.MessageBinding;
import app.logging.AppLogger;
import app.local.prefs.SecureLocalUserPrefs;
import app.ui.LinkJobHandler;

import com.mingchuangyi.sujibao.R;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

public final class PromotionPopupDialog extends DialogFragment {
    public static final PromotionPopupDialog.Companion Companion = new PromotionPopupDialog.Companion(null);
    public ButtonDialogBinding binding;
    public final PromotionPopup popup;
    public final Function0<Unit> onDismissCallback;
    /**
     * Resolves the LinkJobHandler through ServiceProvider on the first getValue; SYNCHRONIZED
     * makes concurrent first reads share a single instance.
     */
    public final Lazy configRepository$delegate;

    public PromotionPopupDialog(PromotionPopup popup, Function0<Unit> onDismissCallback) {
        super();
        this.popup = popup;
        this.onDismissCallback = onDismissCallback;
        this.configRepository$delegate =
                LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, null, null));
    }

    /** The system re-creates the dialog with this constructor; see onCreate. */
    public PromotionPopupDialog() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, a restored process), the dialog has lost what it
        // was given, and closes
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog2 = getDialog();
        Window window;
        if (dialog2 != null) {
            window = dialog2.getWindow();
            if (window != null) {
                // Full width, content height.
                window.setLayout(-1, -2);
            }
        }
        Dialog dialog3 = getDialog();
        Window window2;
        if (dialog3 != null) {
            window2 = dialog3.getWindow();
            if (window2 != null) {
                // Transparent, so only the layout's own background is drawn.
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        // onStart runs each time the fragment becomes started, so showUri is handed to the handler
        // on every start, not only the first.
        LinkJobHandler handler = (LinkJobHandler) this.configRepository$delegate.getValue();
        String uri = this.popup.showUri;
        // The handler's result is not used and any failure is ignored.
        try {
            Uri parse = Uri.parse(uri);
            handler.handleUri(parse);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ButtonDialogBinding buttonDialogBinding = this.binding;

        TextView textView = buttonDialogBinding.titleText;
        String title = this.popup.title;
        // Hidden when the title is null or blank; for a title of only spaces the view is GONE (8).
        textView.setVisibility(title != null && !StringsKt.isBlank(title) ? 0 : 8);
        textView.setText(this.popup.title);

        TextView textView2 = buttonDialogBinding.headerText;
        String subtitle = this.popup.subtitle;
        textView2.setVisibility(subtitle != null && !StringsKt.isBlank(subtitle) ? 0 : 8);
        textView2.setText(this.popup.subtitle);

        ScrollView scrollView2 = buttonDialogBinding.contentScroll;
        // The body layout is inflated into the scroll view and attached there. Markwon with the
        // Glide plugin renders the markdown and loads the images it references.
        MessageBinding inflate = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_promotion_popup_md, scrollView2, true);
        Markwon build = Markwon.builder(scrollView2.getContext())
                .usePlugin(GlideImagesPlugin.create(scrollView2.getContext()))
                .build();
        build.setMarkdown(inflate.messageText, this.popup.body);

        // Binds one button: its text, a grey style when the colour is "gray" or "grey", and a
        // click that follows the link and then dismisses. Other colours keep the layout's styling.
        final class PopupButtonBinder {
            void bind(Button button, final PromotionPopup.Button popupButton) {
                button.setText(popupButton.text);
                if ("gray".equals(popupButton.color) || "grey".equals(popupButton.color)) {
                    button.setBackground(button.getResources()
                            .getDrawable(R.drawable.bg_sel_rectangle_round_6dp_grey));
                    button.setTextColor(button.getResources().getColor(R.color.font_666));
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        String link = popupButton.link;
                        if (link != null) {
                            try {
                                Uri uri = Uri.parse(link);
                                LinkJobHandler handler =
                                        (LinkJobHandler) PromotionPopupDialog.this.configRepository$delegate.getValue();
                                // When handleUri returns false, the link goes to an ACTION_VIEW
                                // intent instead; a parse or launch failure is logged and the
                                // dialog still closes.
                                if (!handler.handleUri(uri)) {
                                    PromotionPopupDialog.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }
                            } catch (Throwable e) {
                                AppLogger.INSTANCE.e("PromotionPopupDialog", "Failed to launch popup action!", e);
                            }
                        }
                        // Logged and dismissed whether or not the link worked; blocking happens in
                        // onDismiss.
                        TrackerHolder.getTracker().logEvent("action_btn",
                                BundleKt.bundleOf(new Pair<String, Object>("ID", PromotionPopupDialog.this.popup.id)));
                        PromotionPopupDialog.this.dismiss();
                    }
                });
            }
        }
        PopupButtonBinder popupButtonBinder = new PopupButtonBinder();

        Button primaryDummy = buttonDialogBinding.primaryDummyButton;
        // primary is read without a null check, so every popup must carry a primary button. The
        // dummy buttons get the same texts as the real ones.
        primaryDummy.setText(this.popup.primary.text);
        Button secondaryDummy = buttonDialogBinding.secondaryDummyButton;
        String secondaryText = null;
        PromotionPopup.Button secondary = this.popup.secondary;
        if (secondary != null) {
            secondaryText = secondary.text;
        }
        secondaryDummy.setText(secondaryText);

        Button button = buttonDialogBinding.primaryButton;
        popupButtonBinder.bind(button, this.popup.primary);
        // The divider and the secondary button appear together only when a secondary button
        // exists; otherwise both are GONE.
        if (this.popup.secondary != null) {
            View divider = buttonDialogBinding.divider;
            divider.setVisibility(0);
            Button secondaryButton = buttonDialogBinding.secondaryButton;
            secondaryButton.setVisibility(0);
            popupButtonBinder.bind(secondaryButton, this.popup.secondary);
        } else {
            View divider = buttonDialogBinding.divider;
            divider.setVisibility(8);
            Button secondaryButton = buttonDialogBinding.secondaryButton;
            secondaryButton.setVisibility(8);
        }

        TextView messageText = buttonDialogBinding.subtitleText;
        // Unlike the title and subtitle, only null hides it; a blank closeText still shows.
        messageText.setVisibility(this.popup.closeText != null ? 0 : 8);
        messageText.setText(this.popup.closeText);
        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Logs close_btn only; onDismiss updates the blocked set and the stored list.
                TrackerHolder.getTracker().logEvent("close_btn",
                        BundleKt.bundleOf(new Pair<String, Object>("ID", PromotionPopupDialog.this.popup.id)));
                PromotionPopupDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Function0<Unit> callback = this.onDismissCallback;
        if (callback != null) {
            // The callback runs first, then the fragment's dismissal, then the prefs updates.
            callback.invoke();
        }
        super.onDismiss(dialogInterface);
        SecureLocalUserPrefs instance = SecureLocalUserPrefs.INSTANCE;
        // Every close, whichever button caused it, adds the id to the blocked set.
        instance.setPopupBlocked(SetsKt.plus(instance.getPopupBlocked(), this.popup.id));
        PromotionPopup found = null;
        // Finds the first stored popup with the same id. Matching is by id, so a stored copy with
        // different fields still matches.
        Iterator<PromotionPopup> it = instance.getStoredPromoPopups().iterator();
        while (it.hasNext()) {
            PromotionPopup candidate = it.next();
            if (candidate.id == this.popup.id) {
                found = candidate;
                break;
            }
        }
        if (found != null) {
            SecureLocalUserPrefs instance2 = SecureLocalUserPrefs.INSTANCE;
            // minus removes the first element equal to the one found. Example: stored ids [3, 7]
            // and this popup's id 7 leave [3]; with no match, the list is not rewritten.
            List list = CollectionsKt.minus(instance2.getStoredPromoPopups(), found);
            instance2.setStoredPromoPopups(list);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog5 = getDialog();
        if (dialog5 != null) {
            // Touches outside the dialog do not close it.
            dialog5.setCanceledOnTouchOutside(false);
        }
        ButtonDialogBinding buttonDialogBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_promotion_popup, viewGroup, true);
        this.binding = buttonDialogBinding;
        return buttonDialogBinding.getRoot();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
