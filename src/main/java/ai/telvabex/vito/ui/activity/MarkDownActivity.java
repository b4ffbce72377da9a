/*
 * Screen that renders a markdown document passed in the intent, with a toolbar title and an agree
 * button. onCreate binds the layout, sets up the toolbar and its back button, then reads the
 * "title" and "markdown_txt" extras. It renders the text through Markwon with table and Glide
 * image plugins. Both extras are required: if either is null, onCreate throws
 * IllegalStateException after the layout is already set. The agree button returns RESULT_OK
 * through ClickAction id 1.
 */
package ai.telvabex.vito.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.BaseActivity;
import app.ui.binding.ScrollButtonBaseBinding;
import app.ui.binding.ToolbarBindingBase;
import app.util.UtilsKt;

import com.mingchuangyi.sujibao.R;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.ext.tables.TableTheme;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarkDownActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast assumes this layout's binding is a ScrollButtonBaseBinding; any other binding
        // type fails with ClassCastException.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_mark_down);
        ScrollButtonBaseBinding scrollButtonBaseBinding = (ScrollButtonBaseBinding) viewDataBinding;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in action bar title is hidden because the toolbar binding shows its own
            // title text.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        scrollButtonBaseBinding.setLifecycleOwner(this);
        ToolbarBindingBase toolbarBindingBase = scrollButtonBaseBinding.toolbarBinding;
        toolbarBindingBase.setLifecycleOwner(this);
        TextView textView = toolbarBindingBase.titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "title");
        // Placeholder title; the required title extra overwrites it further down.
        textView.setText(getString(R.string.term_title));
        ImageButton imageButton = toolbarBindingBase.backButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "backBtn");
        // The back button uses ClickAction id 0, which routes through the back dispatcher.
        UtilsKt.setOnClickListener(imageButton, true, new ClickAction(0, this));
        String stringExtra = getIntent().getStringExtra("title");
        // The title is required; a null extra skips to the final IllegalStateException.
        if (stringExtra != null) {
            TextView textView2 = scrollButtonBaseBinding.toolbarBinding.titleText;
            Intrinsics.checkNotNullExpressionValue(textView2, "toolbar.title");
            textView2.setText(stringExtra);
            String stringExtra2 = getIntent().getStringExtra("markdown_txt");
            // Markdown text is the second required extra; null throws
            // IllegalStateException("markdown text is null!").
            if (stringExtra2 != null) {
                Markwon.Builder builder = Markwon.builder(this);
                // Converts dp to pixels rounded to the nearest pixel: at density 1.5, padding is
                // (int)(6 + 0.5) = 6 px and border is (int)(1.5 + 0.5) = 2 px.
                float f = getResources().getDisplayMetrics().density;
                TableTheme.Builder themeBuilder = new TableTheme.Builder();
                themeBuilder.tableCellPadding((int) ((4 * f) + 0.5f));
                themeBuilder.tableBorderWidth((int) ((f * 1) + 0.5f));
                TablePlugin themePlugin = TablePlugin.create(themeBuilder.build());
                Markwon.Builder markdownBuilder = builder;
                markdownBuilder.usePlugin(themePlugin);
                markdownBuilder.usePlugin(GlideImagesPlugin.create(this));
                // Parses and renders the markdown into the text view; the Glide plugin loads any
                // referenced images.
                markdownBuilder.build().setMarkdown(scrollButtonBaseBinding.text, stringExtra2);
                Button button = scrollButtonBaseBinding.button;
                Intrinsics.checkNotNullExpressionValue(button, "btnAgree");
                // The agree button is wired only after the content has rendered, so it is never
                // active on a failed load.
                UtilsKt.setOnClickListener(button, true, new ClickAction(1, this));
                Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.setConte\u2026)\n            }\n        }");
                return;
            }
            throw new IllegalStateException("markdown text is null!".toString());
        }
        throw new IllegalStateException("title is null".toString());
    }

    /**
     * Empty companion holder with no members.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
