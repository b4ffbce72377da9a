package app.launch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.auth.AuthType;
import app.ui.binding.LoadingItemBinding;
import app.ui.BaseFragment;
import app.util.ViewUtils;

import com.mingchuangyi.sujibao.R;

import e0.g.a.a.j;

import h0.o_2;
import h0.w.c.k;
import h0.w.c.l;

/**
 * Same flow as the QQ listener but for WeChat, with a progress drawable styled here instead of a
 * preset style.
 */
public final class WechatLoginClickListener implements View.OnClickListener {
    public final LoadingItemBinding binding;
    public final LoginFragment fragment;

    public WechatLoginClickListener(LoadingItemBinding binding0, LoginFragment fragment) {
        this.binding = binding0;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.setLoginButtonsEnabled(false);
        ImageView imageView0 = this.binding.icon;
        k.d(imageView0, "icon");
        ViewUtils.hide(imageView0, false);
        TextView textView0 = this.binding.progress;
        k.d(textView0, "progress");
        final class ProgressStyle extends l implements h0.w.b.l {
            @Override
            public Object m(Object object0) {
                j params = (j) object0;
                k.e(params, "$receiver");
                // The spinner color comes from fragment resources, so the fragment must be
                // attached when the row is clicked.
                params.b = WechatLoginClickListener.this.fragment.W().getColor(R.color.font_222);
                params.a = 2;
                return o_2.a;
            }

            public ProgressStyle() {
                super(1);
            }
        }
        // The style block runs while the progress indicator is set up, filling in its color and
        // width.
        e0.g.a.a.e.b(textView0, new ProgressStyle());
        TextView textView1 = this.binding.text;
        k.d(textView1, "text");
        textView1.setText(this.fragment.a0(R.string.login_in_progress));
        BaseFragment.logEvent$default(this.fragment, "join_wechat", null, 2, null);
        // Started after the loading UI and event logging, matching the QQ order.
        this.fragment.getViewModel().loginWith(AuthType.WECHAT);
    }
}
