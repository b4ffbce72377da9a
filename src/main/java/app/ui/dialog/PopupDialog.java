/*
 * Shows a popup as a full-width dialog whose title, markdown content, image and buttons are driven
 * by a Popup model and an optional PopupTheme. onCreateView inflates the layout and stores the
 * binding, and onViewCreated fills it; the Fragment lifecycle runs them in that order. There are
 * three buttons: close, the action button handled by ActionListener, and extraButton1 for
 * don't-show-again. Action and don't-show-again add the popup id to the blocked set in
 * SecureLocalUserPrefs, while close only logs. Every dismissal runs onDismiss, which calls the
 * optional callback.
 */
package app.ui.dialog;

import ai.telvabex.vito.api.model.Popup;
import ai.telvabex.vito.api.model.PopupTheme;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.auth.AppExtensionsKt;
import app.auth.TrackerHolder;
import c.a.a.repository.AnalyticsTracker;
import app.ui.binding.ButtonGroupBinding;
import app.logging.AppLogger;
import app.local.prefs.SecureLocalUserPrefs;
import app.util.UtilsKt;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.mingchuangyi.sujibao.R;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PopupDialog extends DialogFragment {
    public static final PopupDialog.Companion Companion = new PopupDialog.Companion(null);
    /**
     * Set in onCreateView and read in onViewCreated, so it is null until the view has been
     * created.
     */
    public ButtonGroupBinding binding;
    public final Popup popup;
    /**
     * May be null; onDismiss invokes it on every dismissal.
     */
    public final Function0<Unit> onDismissCallback;

    public PopupDialog(Popup popup, Function0<Unit> onDismissCallback) {
        super();
        this.popup = popup;
        this.onDismissCallback = onDismissCallback;
    }

    // Shown without a dismiss callback, as ShowPopupCoroutine does.
    public PopupDialog(Popup popup) {
        this(popup, null);
    }

    /** The system re-creates the dialog with this constructor; see onCreate. */
    public PopupDialog() {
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
                // Full width and content height (MATCH_PARENT, WRAP_CONTENT); this is done in
                // onStart, when getDialog and its window are available.
                window.setLayout(-1, -2);
            }
        }
        Dialog dialog3 = getDialog();
        Window window2;
        if (dialog3 != null) {
            window2 = dialog3.getWindow();
            if (window2 != null) {
                // A transparent window background lets only the layout's own background be drawn.
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ButtonGroupBinding buttonGroupBinding = this.binding;

        TextView textView = buttonGroupBinding.footerText;
        // footerText carries the title and is shown only when the title is non-null.
        ViewUtils.setVisible(textView, this.popup.title != null, false);
        textView.setText(this.popup.title);

        TextView textView2 = buttonGroupBinding.titleText;
        String content = this.popup.content;
        if (content != null) {
            // The content is rendered as markdown with strikethrough support; a null content is
            // not rendered and the view is hidden below.
            Markwon markwon = Markwon.builder(textView2.getContext())
                    .usePlugin(new StrikethroughPlugin())
                    .build();
            markwon.setMarkdown(textView2, content);
        }
        ViewUtils.setVisible(textView2, this.popup.content != null, false);

        ImageView imageView = buttonGroupBinding.imageView;
        ViewUtils.setVisible(imageView, this.popup.imageUrl != null, false);
        // Visibility follows imageUrl, and the Glide load is requested in either case.
        Glide.with(imageView.getContext()).load(this.popup.imageUrl).into(imageView);

        PopupTheme theme = this.popup.theme;
        AppExtensionsKt.logDebug(AppLogger.INSTANCE, "PopupDialog",
                "popup.theme =\nclose = " + (theme != null ? theme.close : null) + '\n'
                        + "action = " + (theme != null ? theme.action : null),
                null);

        ImageButton closeButton = buttonGroupBinding.closeButton;
        // The close button shows unless don't-show-again is offered while the action stays. With
        // showDontShowAgain true and hideAction false it is hidden, so the user must choose action
        // or don't-show-again. With hideAction true it shows, so the dialog can still be closed.
        ViewUtils.setVisible(closeButton, !this.popup.showDontShowAgain || this.popup.hideAction, false);
        // Only the exact string "white" selects the white icon; any other value, or no theme at
        // all, gives dark grey #333333.
        closeButton.setColorFilter(Color.parseColor(
                "white".equals(theme != null ? theme.close : null) ? "#ffffff" : "#333333"));
        // Closing logs close_btn with the id but leaves the blocked set unchanged, unlike the
        // other two buttons.
        UtilsKt.setOnClickListener(closeButton, true, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                AnalyticsTracker tracker = TrackerHolder.getTracker();
                Bundle args = new Bundle();
                args.putInt("ID", PopupDialog.this.popup.id);
                tracker.logEvent("close_btn", args);
                PopupDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        });

        String actionColor = theme != null ? theme.action : null;

        Button button2222 = buttonGroupBinding.positiveButton;
        ViewUtils.setVisible(button2222, !this.popup.hideAction, false);
        Resources resources = button2222.getResources();
        // A "white" action colour pairs the white background with font_222 text; any other value,
        // including null, gives the default background with white text.
        button2222.setBackground(resources.getDrawable("white".equals(actionColor)
                ? R.drawable.bg_sel_rectangle_white : R.drawable.bg_sel_default));
        Resources resources2 = button2222.getResources();
        button2222.setTextColor(resources2.getColor("white".equals(actionColor)
                ? R.color.font_222 : R.color.color_white));
        // ActionListener opens actionUrl, blocks the popup, logs action_btn and dismisses.
        button2222.setOnClickListener(new ActionListener(button2222, this));
        String actionText = this.popup.actionText;
        // Falls back to the OK string when the popup gives no action text.
        button2222.setText(actionText == null ? getString(R.string.OK) : actionText);

        Button button4444 = buttonGroupBinding.negativeButton;
        if (!this.popup.hideAction) {
            // Visibility 4 (INVISIBLE) keeps the button's space while the action button shows; 8
            // (GONE) removes it when the action is hidden.
            button4444.setVisibility(4);
        } else {
            button4444.setVisibility(8);
        }
        String negativeText = this.popup.actionText;
        button4444.setText(negativeText == null ? getString(R.string.OK) : negativeText);

        Button button6 = buttonGroupBinding.extraButton1;
        // extraButton1 is the don't-show-again button and shows only when showDontShowAgain is
        // set.
        ViewUtils.setVisible(button6, this.popup.showDontShowAgain, false);
        Resources resources6 = button6.getResources();
        // The condition is negated and the branches are swapped, so for any actionColor the
        // colours match the action button's.
        button6.setBackground(resources6.getDrawable(!"white".equals(actionColor)
                ? R.drawable.bg_sel_default : R.drawable.bg_sel_rectangle_white));
        Resources resources7 = button6.getResources();
        button6.setTextColor(resources7.getColor(!"white".equals(actionColor)
                ? R.color.color_white : R.color.font_222));
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SecureLocalUserPrefs preferences = SecureLocalUserPrefs.INSTANCE;
                // Unlike close, this adds the id to the blocked set before it logs nomore_btn and
                // dismisses.
                preferences.setPopupBlocked(SetsKt.plus(preferences.getPopupBlocked(), PopupDialog.this.popup.id));
                TrackerHolder.getTracker().logEvent("nomore_btn",
                        BundleKt.bundleOf(new Pair<String, Object>("ID", PopupDialog.this.popup.id)));
                PopupDialog.this.dismiss();
            }
        });

        View extraButton2 = buttonGroupBinding.extraButton2;
        if (this.popup.showDontShowAgain) {
            // INVISIBLE keeps its space while don't-show-again is offered; otherwise it is GONE.
            extraButton2.setVisibility(4);
        } else {
            extraButton2.setVisibility(8);
        }

        // divider1 is shown when at least one of the two buttons is visible
        View divider1 = buttonGroupBinding.divider1;
        View extraButton1 = buttonGroupBinding.extraButton1;
        View positiveButton = buttonGroupBinding.positiveButton;
        // This reads the visibilities set above, so it must run after them; 0 is VISIBLE. Example:
        // hideAction true with showDontShowAgain false leaves both buttons gone, so the divider is
        // hidden.
        boolean showDivider1 = extraButton1.getVisibility() == 0 || positiveButton.getVisibility() == 0;
        ViewUtils.setVisible(divider1, showDivider1, false);
        Resources resources8 = divider1.getResources();
        // Both dividers use divider_1 for a "white" action colour and blue_divider otherwise.
        divider1.setBackgroundColor(resources8.getColor("white".equals(actionColor)
                ? R.color.divider_1 : R.color.blue_divider));

        // divider2 separates the two buttons, so both must be visible
        View divider2 = buttonGroupBinding.divider2;
        // Example: hideAction true with showDontShowAgain true shows only extraButton1, so
        // divider1 shows and divider2 stays hidden.
        boolean showDivider2 = extraButton1.getVisibility() == 0 && positiveButton.getVisibility() == 0;
        ViewUtils.setVisible(divider2, showDivider2, false);
        Resources resources9 = divider2.getResources();
        divider2.setBackgroundColor(resources9.getColor(!"white".equals(actionColor)
                ? R.color.blue_divider : R.color.divider_1));
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Function0<Unit> callback = this.onDismissCallback;
        if (callback != null) {
            // The callback runs before the fragment's own dismissal handling, whichever button
            // closed the dialog.
            callback.invoke();
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog5 = getDialog();
        if (dialog5 != null) {
            // Touches outside the dialog do not close it.
            dialog5.setCanceledOnTouchOutside(false);
        }
        // The binding is kept in a field because onViewCreated fills its views.
        ButtonGroupBinding buttonGroupBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_popup, viewGroup, true);
        this.binding = buttonGroupBinding;
        return buttonGroupBinding.getRoot();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
