/*
 * Login screen that offers QQ and WeChat sign-in behind a terms checkbox and reports through the
 * activity-wide LaunchViewModel. Both buttons start disabled and are enabled only while the
 * checkbox is checked and the last messageEvent is not Cancelled. A click listener puts its button
 * into a progress state and asks the view model to log in, and the messageEvent observer resets
 * both buttons when a result arrives. Two links in the agreement text start term loaders, and
 * showTerm opens a Term in MarkDownActivity.
 */
package app.launch;

import ai.telvabex.vito.App;
import ai.telvabex.vito.data.model.Term;
import ai.telvabex.vito.ui.activity.MarkDownActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.auth.AppExtensionsKt;
import app.auth.AuthResult;
import app.ui.binding.LoginBindingBase;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.LoadingItemBinding;
import app.ui.BaseFragment;
import app.ui.BindingFragment;
import app.util.ViewUtils;

import com.mingchuangyi.sujibao.R;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import androidx.lifecycle.Observer;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.lifecycle.LifecycleOwnerKt;

public final class LoginFragment extends BindingFragment<LoginBindingBase> {
    /**
     * Empty holder that LaunchActivity2 references before it creates this fragment.
     */
    public static final Companion Companion;
    public final Lazy viewModel$delegate;

    static {
        Companion = new Companion(null);
    }

    public LoginFragment() {
        // getSharedViewModel returns the host activity's LaunchViewModel, so this fragment and
        // LaunchActivity2 observe one instance; NONE drops locking and assumes access from one
        // thread.
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LoginViewModelFactory(this, null, null));
    }

    /**
     * Gives the click listeners and anonymous observers access to the fragment's binding.
     */
    public static final LoginBindingBase access$getBinding(LoginFragment loginFragment) {
        return loginFragment.getBinding();
    }

    /**
     * Opens the term in MarkDownActivity with a title and the term's markdown as extras.
     */
    public static final void showTerm(LoginFragment loginFragment, Term term) {
        Objects.requireNonNull(loginFragment);
        Intent intent = new Intent(loginFragment.getContext(), MarkDownActivity.class);
        String types = "service";
        String privacy = "privacy";
        String title;
        // Known term types get a localized title, others show their type as is
        switch(term.type.hashCode()) {
            case -314498168:
                if(term.type.equals(privacy)) {
                    Context context3 = loginFragment.getContext();
                    if(context3 != null) {
                        title = context3.getString(R.string.term_privacy_title);
                    }
                    else {
                        title = null;
                    }
                }
                else {
                    title = term.type;
                }
                break;
            case 1984153269:
                if(term.type.equals(types)) {
                    Context context2 = loginFragment.getContext();
                    if(context2 != null) {
                        title = context2.getString(R.string.term_service_title);
                    }
                    else {
                        title = null;
                    }
                }
                else {
                    title = term.type;
                }
                break;
            default:
                title = term.type;
        }
        intent.putExtra("title", title);
        intent.putExtra("markdown_txt", term.markdown);
        // 0x20000000 is FLAG_ACTIVITY_SINGLE_TOP, so a MarkDownActivity already on top is reused
        // instead of stacked.
        intent.setFlags(0x20000000);
        loginFragment.startActivity(intent);
    }

    public final LaunchViewModel getViewModel() {
        return (LaunchViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * Enables or disables both sign-in roots together; only the QQ icon dims, to half opacity,
     * when disabled.
     */
    public final void setLoginButtonsEnabled(boolean enabled) {
        ImageTextBinding imageTextBinding0 = this.getBinding().signInQq;
        Intrinsics.checkNotNullExpressionValue(imageTextBinding0, "binding.signInQq");
        View view0 = imageTextBinding0.getRoot();
        Intrinsics.checkNotNullExpressionValue(view0, "binding.signInQq.root");
        view0.setEnabled(enabled);
        LoadingItemBinding loadingItemBinding0 = this.getBinding().signInWechat;
        Intrinsics.checkNotNullExpressionValue(loadingItemBinding0, "binding.signInWechat");
        View view1 = loadingItemBinding0.getRoot();
        Intrinsics.checkNotNullExpressionValue(view1, "binding.signInWechat.root");
        view1.setEnabled(enabled);
        ImageView imageView0 = this.getBinding().signInQq.icon;
        Intrinsics.checkNotNullExpressionValue(imageView0, "binding.signInQq.icon");
        float alpha = enabled? 1.0f: 0.5f;
        imageView0.setAlpha(alpha);
    }

    @Override
    public void onDestroyView() {
        // Stops any running progress drawables on both buttons while their views still exist.
        TextView textView4 = this.getBinding().signInWechat.progress;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.signInWechat.progress");
        DrawableButtonExtensionsKt.hideProgress(textView4, null);
        TextView textView5 = this.getBinding().signInQq.progress;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.signInQq.progress");
        DrawableButtonExtensionsKt.hideProgress(textView5, null);
        // The base class expects every override of this callback to call through to super.
        super.onDestroyView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged on every start, including returns from other screens, not only on first creation.
        BaseFragment.logEvent$default(this, "suji_page_join", null, 2, null);
    }

    @Override
    public void onViewCreated(View view0, Bundle bundle0) {
        Intrinsics.checkNotNullParameter(view0, "view");
        super.onViewCreated(view0, bundle0);
        // Buttons start disabled; only the checkbox listener or a non-Cancelled message turns them
        // back on.
        this.setLoginButtonsEnabled(false);
        ImageTextBinding imageTextBinding0 = this.getBinding().signInQq;
        imageTextBinding0.getRoot().setOnClickListener(new QqLoginClickListener(imageTextBinding0, this));
        LoadingItemBinding loadingItemBinding1 = this.getBinding().signInWechat;
        loadingItemBinding1.getRoot().setOnClickListener(new WechatLoginClickListener(loadingItemBinding1, this));
        // Tapping the agreement text toggles the checkbox, which then fires the checked-change
        // listener below.
        this.getBinding().loginAgreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginFragment.access$getBinding(LoginFragment.this).loginAgreeCb.toggle();
            }
        });
        TextView textView0 = this.getBinding().loginAgreeText;
        Intrinsics.checkNotNullExpressionValue(textView0, "binding.loginAgreeText");
        String s = this.getString(R.string.login_agree_service);
        Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.login_agree_service)");
        final class ServiceLinkClick extends Lambda implements Function1 {
            @Override
            public Object invoke(Object object0) {
                Intrinsics.checkNotNullParameter((View) object0, "it");
                new LoginAltTermLoader(LoginFragment.this).launch();
                return Unit.INSTANCE;
            }

            public ServiceLinkClick() {
                super(1);
            }
        }
        // The service string in the agreement text gets ServiceLinkClick, which starts
        // LoginAltTermLoader; the privacy string below starts LoginTermLoader.
        AppExtensionsKt.linkText(textView0, s, false, new ServiceLinkClick());
        TextView textView1 = this.getBinding().loginAgreeText;
        Intrinsics.checkNotNullExpressionValue(textView1, "binding.loginAgreeText");
        String s1 = this.getString(R.string.login_agree_privacy);
        Intrinsics.checkNotNullExpressionValue(s1, "getString(R.string.login_agree_privacy)");
        final class AltLinkClick extends Lambda implements Function1 {
            @Override
            public Object invoke(Object object0) {
                Intrinsics.checkNotNullParameter((View) object0, "it");
                new LoginTermLoader(LoginFragment.this).launch();
                return Unit.INSTANCE;
            }

            public AltLinkClick() {
                super(1);
            }
        }
        AppExtensionsKt.linkText(textView1, s1, false, new AltLinkClick());
        this.getBinding().loginAgreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                LoginFragment fragment = LoginFragment.this;
                // After a Cancelled result the buttons stay disabled even when the box is checked;
                // otherwise they follow isChecked.
                boolean enabled = !Intrinsics.areEqual((AuthResult) fragment.getViewModel().messageEvent.getValue(), AuthResult.Cancelled.instance) && isChecked;
                LoginFragment.this.setLoginButtonsEnabled(enabled);
            }
        });
        // Observing with the view lifecycle owner stops these observers when the view is destroyed
        // and avoids duplicates when it is recreated.
        this.getViewModel().isNormalUser.observe(this.getViewLifecycleOwner(), new LoginObserver<>(0, this));
        this.getViewModel().unreachableStateFlag.observe(this.getViewLifecycleOwner(), new LoginObserver<>(1, this));
        this.getViewModel().messageEvent.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object object0) {
                // On any result except Cancelled, the buttons follow the checkbox again; Cancelled
                // leaves their enabled state as it is.
                if(!Intrinsics.areEqual((AuthResult)object0, AuthResult.Cancelled.instance)) {
                    LoginFragment fragment = LoginFragment.this;
                    CheckBox checkBox0 = LoginFragment.access$getBinding(fragment).loginAgreeCb;
                    Intrinsics.checkNotNullExpressionValue(checkBox0, "binding.loginAgreeCb");
                    fragment.setLoginButtonsEnabled(checkBox0.isChecked());
                }
                // Both buttons are reset whatever the result: progress hidden, icon shown and the
                // login label restored.
                ImageTextBinding qqBinding = LoginFragment.access$getBinding(LoginFragment.this).signInQq;
                TextView textView0 = qqBinding.progress;
                Intrinsics.checkNotNullExpressionValue(textView0, "progress");
                DrawableButtonExtensionsKt.hideProgress(textView0, null);
                ImageView imageView0 = qqBinding.icon;
                Intrinsics.checkNotNullExpressionValue(imageView0, "icon");
                ViewUtils.show(imageView0, false);
                TextView textView1 = qqBinding.text;
                Intrinsics.checkNotNullExpressionValue(textView1, "text");
                textView1.setText(App.Companion.getInstance().getString(R.string.qq_login));
                LoadingItemBinding wechatBinding = LoginFragment.access$getBinding(LoginFragment.this).signInWechat;
                TextView textView2 = wechatBinding.progress;
                Intrinsics.checkNotNullExpressionValue(textView2, "progress");
                DrawableButtonExtensionsKt.hideProgress(textView2, null);
                ImageView imageView1 = wechatBinding.icon;
                Intrinsics.checkNotNullExpressionValue(imageView1, "icon");
                ViewUtils.show(imageView1, false);
                TextView textView3 = wechatBinding.text;
                Intrinsics.checkNotNullExpressionValue(textView3, "text");
                textView3.setText(App.Companion.getInstance().getString(R.string.wechat_login));
            }
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
