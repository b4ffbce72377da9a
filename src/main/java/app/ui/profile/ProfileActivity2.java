/*
 * Profile screen that hosts a logout button wired to ProfileViewModel. A tap opens a confirmation
 * dialog, and confirming it runs LogoutAction, which disables the button and shows progress. The
 * view model reports back through two LiveData fields: message appears as a short toast, and
 * logoutEnabled enables the button again and restores its label. While the button is disabled,
 * both the hardware Back key and the toolbar arrow are ignored, so the screen cannot be left
 * partway through a logout. The view model is created lazily on first access and is shared by the
 * binding and the handlers.
 */
package app.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.binding.AbstractLogoutBinding;
import app.ui.binding.ToolbarBindingBase;
import app.logging.NoOpActionSeven;
import app.ui.BindingActivity;
import app.ui.dialog.MessageDialog;
import app.util.UtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;

public class ProfileActivity2 extends BindingActivity<AbstractLogoutBinding> {
    /**
     * SYNCHRONIZED lazy means only one ProfileViewModel is resolved even if getViewModel is first
     * reached from several threads; ViewModelInitializer does the Koin lookup.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, null, null));

    /**
     * Accessor that LogoutAction and the observers below use to reach this activity's binding.
     */
    public static final AbstractLogoutBinding binding(ProfileActivity2 activity) {
        return activity.getBinding();
    }

    @Override
    public int getLayoutRes() {
        return com.mingchuangyi.sujibao.R.layout.activity_profile;
    }

    @Override
    public void onBackPressed() {
        Button button = getBinding().button;
        Intrinsics.checkNotNullExpressionValue(button, "binding.btnLogout");
        // Back is ignored while a logout is in progress
        if (!button.isEnabled()) {
            return;
        }
        super.onBackPressed();
    }

    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The binding gets the view model and this activity as its lifecycle owner, so layout
        // expressions that read LiveData update only while the activity is active.
        getBinding().setViewModel(getViewModel());
        getBinding().setLifecycleOwner(this);
        ToolbarBindingBase toolbarBindingBase = getBinding().toolbar;
        TextView textView = toolbarBindingBase.titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "title");
        textView.setText(getString(com.mingchuangyi.sujibao.R.string.my_profile));
        ImageButton imageButton = toolbarBindingBase.backButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "backBtn");
        final class BackClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                Intrinsics.checkNotNullParameter((View) view, "it");
                // Routing the toolbar arrow through onBackPressed makes it follow the same block
                // during logout as the hardware Back key.
                ProfileActivity2.this.onBackPressed();
                return Unit.INSTANCE;
            }

            public BackClickHandler() {
                super(1);
            }
        }
        UtilsKt.setClickListener(imageButton, true, new BackClickHandler());
        Button button = getBinding().button;
        Intrinsics.checkNotNullExpressionValue(button, "binding.btnLogout");
        UtilsKt.setClickListener(button, true, new LogoutClickHandler(this));
        getViewModel().message.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                String message = (String) value;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(ProfileActivity2.this, message, 0).show();
            }
        });
        getViewModel().logoutEnabled.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                Boolean enabled = (Boolean) value;
                Button logoutButton = ProfileActivity2.binding(ProfileActivity2.this).button;
                Intrinsics.checkNotNullExpressionValue(logoutButton, "binding.btnLogout");
                // Any value received enables the button and swaps the progress indicator back for
                // the log_out label, which also lets Back work again.
                logoutButton.setEnabled(true);
                Button progressButton = ProfileActivity2.binding(ProfileActivity2.this).button;
                Intrinsics.checkNotNullExpressionValue(progressButton, "binding.btnLogout");
                DrawableButtonExtensionsKt.hideProgress(progressButton, ProfileActivity2.this.getString(com.mingchuangyi.sujibao.R.string.log_out));
            }
        });
    }

    /** Shows the logout confirmation dialog. */
    public static final class LogoutClickHandler extends Lambda implements Function1 {
        /**
         * Activity whose fragment manager shows the dialog; LogoutAction reaches it through this
         * field.
         */
        public final ProfileActivity2 activity;

        @Override
        public Object invoke(Object view) {
            Intrinsics.checkNotNullParameter((View) view, "it");
            ProfileActivity2 activity = this.activity;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            LogoutAction callback = new LogoutAction(this);
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(callback, "callback");
            String message = activity.getString(com.mingchuangyi.sujibao.R.string.logout_desc);
            String okText = activity.getString(com.mingchuangyi.sujibao.R.string.OK);
            // OK is bound to LogoutAction, so logout starts only after confirmation.
            Pair positive = new Pair<>(okText, callback);
            String cancelText = activity.getString(com.mingchuangyi.sujibao.R.string.cancel);
            NoOpActionSeven cancelAction = NoOpActionSeven.INSTANCE;
            Pair negative = new Pair<>(cancelText, cancelAction);
            // MessageDialog gets logout_desc as its message, the OK pair as its positive button
            // and the cancel pair as its negative button; all other slots are null.
            DialogFragment dialog = new MessageDialog(null, null, message, null, positive, negative, null, null);
            // The tag check keeps repeated taps from stacking a second confirmation dialog; a
            // dialog is built on each tap but shown only when none with this tag is found.
            if (fragmentManager.findFragmentByTag("show_logout_confirm") == null) {
                dialog.show(fragmentManager, "show_logout_confirm");
            }
            return Unit.INSTANCE;
        }

        public LogoutClickHandler(ProfileActivity2 activity) {
            super(1);
            this.activity = activity;
        }
    }
}
