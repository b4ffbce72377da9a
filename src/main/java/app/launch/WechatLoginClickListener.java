/*
 * Click handler for the WeChat sign-in button that disables both buttons and replaces the icon
 * with a centered progress indicator in the font_222 color. It then shows the in-progress label,
 * logs join_wechat and starts WeChat login through the shared LaunchViewModel. LoginFragment's
 * messageEvent observer restores the button when a result comes back.
 */
package app.launch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.auth.AuthType;
import app.ui.binding.LoadingItemBinding;
import app.ui.BaseFragment;
import app.util.ViewUtils;

import com.mingchuangyi.sujibao.R;

import com.github.razir.progressbutton.DrawableButton;
import com.github.razir.progressbutton.ProgressParams;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import kotlin.jvm.functions.Function1;

public final class WechatLoginClickListener implements View.OnClickListener {
    public final LoadingItemBinding binding;
    public final LoginFragment fragment;

    public WechatLoginClickListener(LoadingItemBinding binding0, LoginFragment fragment) {
        this.binding = binding0;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Disabling first keeps a second tap, on either button, from starting another login.
        this.fragment.setLoginButtonsEnabled(false);
        ImageView imageView0 = this.binding.icon;
        Intrinsics.checkNotNullExpressionValue(imageView0, "icon");
        ViewUtils.hide(imageView0, false);
        TextView textView0 = this.binding.progress;
        Intrinsics.checkNotNullExpressionValue(textView0, "progress");
        // Configures the progress drawable through its ProgressParams receiver; it reads the color
        // from the fragment's resources, so the fragment must still be attached when it runs.
        final class ProgressStyle extends Lambda implements Function1 {
            @Override
            public Object invoke(Object object0) {
                ProgressParams params = (ProgressParams) object0;
                Intrinsics.checkNotNullParameter(params, "$receiver");
                params.setProgressColor(WechatLoginClickListener.this.fragment.getResources().getColor(R.color.font_222));
                // GRAVITY_CENTER places the progress indicator in the middle of the text view.
                params.setGravity(DrawableButton.GRAVITY_CENTER);
                return Unit.INSTANCE;
            }

            public ProgressStyle() {
                super(1);
            }
        }
        DrawableButtonExtensionsKt.showProgress(textView0, new ProgressStyle());
        TextView textView1 = this.binding.text;
        Intrinsics.checkNotNullExpressionValue(textView1, "text");
        textView1.setText(this.fragment.getString(R.string.login_in_progress));
        BaseFragment.logEvent$default(this.fragment, "join_wechat", null, 2, null);
        // Login is requested only after the loading state is visible and the event is logged.
        this.fragment.getViewModel().loginWith(AuthType.WECHAT);
    }
}
