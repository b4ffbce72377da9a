/*
 * Observer that LoginFragment attaches to two Boolean LaunchViewModel flags and that reacts only
 * when the emitted value is true. The kind given at construction chooses the reaction, and
 * fragment must be a LoginFragment.
 */
package app.launch;

import app.logging.NoOpActionThree;
import app.ui.dialog.MessageDialog;

import com.mingchuangyi.sujibao.R;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LoginObserver<T> implements Observer {
    /**
     * Selects the branch in onChanged; only 0 and 1 are handled.
     */
    public final int kind;
    /**
     * Typed as Object but cast to LoginFragment in both branches once the value is true.
     */
    public final Object fragment;

    public LoginObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // kind 0 logs the sign-up event, kind 1 shows the fatal error dialog
    @Override
    public final void onChanged(Object attempt) {
        switch(this.kind) {
            case 0: {
                // A null value fails when unboxed, and false does nothing.
                if(((Boolean)attempt)) {
                    ((LoginFragment)this.fragment).logEvent("sign_up", null);
                }
                return;
            }
            case 1: {
                if(((Boolean)attempt)) {
                    FragmentActivity activity = ((LoginFragment)this.fragment).getActivity();
                    // With no activity the fragment is detached, and no dialog is shown.
                    if(activity != null) {
                        Intrinsics.checkNotNullExpressionValue(activity, "it");
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "it.supportFragmentManager");
                        Intrinsics.checkNotNullParameter(activity, "context");
                        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
                        String title = activity.getString(R.string.fatal_error);
                        String action = activity.getString(R.string.OK);
                        NoOpActionThree onClick = NoOpActionThree.INSTANCE;
                        Pair button = new Pair<>(action, onClick);
                        DialogFragment mD = new MessageDialog(null, null, title, null, button, null, null, null);
                        // Non-cancelable, so back presses and outside taps do not dismiss it; its
                        // one button is OK, with NoOpActionThree.INSTANCE as the action.
                        mD.setCancelable(false);
                        // The tag check keeps repeated true values from stacking several error
                        // dialogs.
                        if(fragmentManager.findFragmentByTag("fatal_error") == null) {
                            mD.show(fragmentManager, "fatal_error");
                        }
                    }
                }
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
