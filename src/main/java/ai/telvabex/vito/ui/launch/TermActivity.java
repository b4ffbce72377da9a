/*
 * Shows either the terms page or the privacy page from the app's web host in a WebView, under a
 * data-bound toolbar with a title and a back button. onCreate sets the layout, hides the action
 * bar title and sets up the toolbar. It then reads an int extra to choose the page and configures
 * the WebView. Finally it clears the cache and loads the base URL with the chosen path appended. A
 * missing extra defaults to 0 and so shows the terms.
 */
package ai.telvabex.vito.ui.launch;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ToolbarBindingBase;
import app.ui.binding.WebContentBinding;
import app.ui.BaseActivity;
import app.util.UtilsKt;

import com.mingchuangyi.sujibao.R;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 약관 WebView Activity
 *
 */
public final class TermActivity extends BaseActivity {

    /**
     * Holds no members.
     */
    public static final Companion Companion = new Companion(null);

    public TermActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_term);
        WebContentBinding webContentBinding =  (WebContentBinding) viewDataBinding;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The toolbar include shows its own title text, so the action bar's title is hidden to
            // avoid showing it twice.
            actionBar.setDisplayShowTitleEnabled(false);
        }


        // A lifecycle owner lets the binding's expressions observe LiveData for as long as this
        // activity is alive.
        webContentBinding.setLifecycleOwner(this);

        ToolbarBindingBase toolbarBindingBase = webContentBinding.toolbarInclude;
        toolbarBindingBase.setLifecycleOwner(this);

        TextView textView = toolbarBindingBase.titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "title");
        textView.setText(getString(R.string.read_term));
        ImageButton imageButton = toolbarBindingBase.backButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "backBtn");
        // Going through the OnBackPressedDispatcher lets any registered back callbacks run before
        // the default finish.
        UtilsKt.setOnClick(imageButton,true, it -> {
            Intrinsics.checkNotNullParameter((View) it, "it");
            TermActivity.this.getOnBackPressedDispatcher().onBackPressed();
            return Unit.INSTANCE;
        });

        // When the extra is absent the value is 0, which selects the terms page below.
        int term = getIntent().getIntExtra("which_term_do_you_want", 0);

        final WebView wv = webContentBinding.webView;
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        wv.setWebViewClient(new WebViewClient());

        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with clearCache(true) below, this makes each visit fetch the page from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        wv.clearCache(true);

        final String url = getString(R.string.inapp_url);
        Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.inapp_url)");

        // Example: extra 0 loads inapp_url + "/terms", and 1 or any other value loads inapp_url +
        // "/privacy".
        if (term == 0) {
            wv.loadUrl(url+"/terms");
        } else {
            wv.loadUrl(url+"/privacy");
        }

        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.setConte\u2026)\n            }\n        }");
        WebContentBinding binding = (WebContentBinding) viewDataBinding;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }


}
