package ai.telvabex.vito.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.BaseActivity;
import app.ui.binding.ScrollButtonBaseBinding;
import app.ui.binding.ToolbarBindingBase;
import app.util.UtilsKt;

import com.mingchuangyi.sujibao.R;

import g0.a.a.e;
import g0.a.a.v.a.m;

import h0.w.c.g;
import h0.w.c.k;

import o.o.f;

/**
 * Shows a markdown document passed in the intent, with a title and an agree button that returns
 * RESULT_OK.
 */
public final class MarkDownActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = f.e(this, R.layout.activity_mark_down);
        ScrollButtonBaseBinding scrollButtonBaseBinding = (ScrollButtonBaseBinding) viewDataBinding;
        o.e.c.a actionBar = M();
        if (actionBar != null) {
            actionBar.o(false);
        }
        scrollButtonBaseBinding.N(this);
        ToolbarBindingBase toolbarBindingBase = scrollButtonBaseBinding.toolbarBinding;
        toolbarBindingBase.N(this);
        TextView textView = toolbarBindingBase.titleText;
        k.d(textView, "title");
        textView.setText(getString(R.string.term_title));
        ImageButton imageButton = toolbarBindingBase.backButton;
        k.d(imageButton, "backBtn");
        UtilsKt.bindClick(imageButton, true, new ClickAction(0, this));
        // Both "title" and "markdown_txt" extras are required; a missing one throws at creation
        // instead of showing an empty screen.
        String stringExtra = getIntent().getStringExtra("title");
        if (stringExtra != null) {
            TextView textView2 = scrollButtonBaseBinding.toolbarBinding.titleText;
            k.d(textView2, "toolbar.title");
            // The intent title replaces the default term title set just above.
            textView2.setText(stringExtra);
            String stringExtra2 = getIntent().getStringExtra("markdown_txt");
            if (stringExtra2 != null) {
                e.a builder = e.a(this);
                // Converts dp to pixels with rounding: at density 2.75, 4dp gives (int)(11.0 +
                // 0.5) = 11 px and 1dp gives (int)(2.75 + 0.5) = 3 px.
                float f = getResources().getDisplayMetrics().density;
                m.a themeBuilder = new m.a();
                themeBuilder.a = (int) ((4 * f) + 0.5f);
                themeBuilder.b = (int) ((f * 1) + 0.5f);
                g0.a.a.v.a.f themePlugin = new g0.a.a.v.a.f(new m(themeBuilder));
                g0.a.a.f markdownBuilder = (g0.a.a.f) builder;
                // Plugins must be added before a() builds the renderer, or they do not take
                // effect.
                markdownBuilder.b.add(themePlugin);
                markdownBuilder.b.add(new g0.a.a.w.x.b(new g0.a.a.w.x.a(this)));
                markdownBuilder.a().b(scrollButtonBaseBinding.text, stringExtra2);
                Button button = scrollButtonBaseBinding.button;
                k.d(button, "btnAgree");
                UtilsKt.bindClick(button, true, new ClickAction(1, this));
                // The binding is checked for null only on the success path, after setup has
                // finished.
                k.d(viewDataBinding, "DataBindingUtil.setConte\u2026)\n            }\n        }");
                return;
            }
            throw new IllegalStateException("markdown text is null!".toString());
        }
        throw new IllegalStateException("title is null".toString());
    }

    public static final class Companion {
        public Companion(g marker) {
        }
    }
}
