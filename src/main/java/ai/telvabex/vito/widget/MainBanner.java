/*
 * A compound view that inflates its layout into itself and exposes the child views as public
 * fields for its owner to drive. It starts hidden. bind sets up the title-and-close look, hides
 * the progress and action views, and then reveals the banner.
 */
package ai.telvabex.vito.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.ViewUtils;

import com.mingchuangyi.sujibao.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Status banner above the main list: a title, a progress bar with its text, an action button and
 * a close button. Its owner shows one look per banner state and hides it otherwise.
 */
public final class MainBanner extends FrameLayout {
    /** Visibility of a banner that no state has shown yet. */
    public static final int DEFAULT_VISIBILITY = View.GONE;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final Button actionButton;
    public final ImageView closeButton;

    public MainBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this as the root adds the layout's views as children, which the
        // findViewById calls below search.
        View.inflate(context, R.layout.view_main_banner, this);
        this.titleView = findViewById(R.id.banner_title);
        this.progressBar = findViewById(R.id.banner_progress);
        this.progressText = findViewById(R.id.banner_progress_text);
        this.actionButton = findViewById(R.id.banner_action);
        this.closeButton = findViewById(R.id.banner_close);
        setVisibility(DEFAULT_VISIBILITY);
    }

    /**
     * Shows the title with only the close button, which runs onClose.
     */
    public final void bind(String title, Function0<Unit> onClose) {
        // A null argument from Java throws here, before any view is changed.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onClose, "onClose");
        this.titleView.setText(title);
        setBackgroundTintList(getContext().getColorStateList(R.color.bgColorBannerAction));
        // Hiding the progress views and the action button turns a banner that showed another look
        // back into the plain title form.
        ViewUtils.hideAnimated(this.progressBar, false);
        ViewUtils.hideAnimated(this.progressText, false);
        ViewUtils.hideAnimated(this.actionButton, false);
        ViewUtils.showAnimated(this.closeButton, false);
        // Each bind replaces the previous listener, so only the latest onClose runs.
        this.closeButton.setOnClickListener(v -> onClose.invoke());
        // The banner itself is shown last, once its children are set.
        ViewUtils.showAnimated(this, false);
    }
}
