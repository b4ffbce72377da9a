package app.launch;

import app.logging.NoOpActionThree;
import app.ui.dialog.MessageDialog;

import com.mingchuangyi.sujibao.R;

import h0.w.c.k;

import o.q.c.b0;
import o.q.c.p;
import o.s.g0_2;

/**
 * One observer class serves two LiveData streams, picked by kind; the value must be a non-null
 * Boolean or unboxing throws.
 */
public final class LoginObserver<T> implements g0_2 {
    public final int kind;
    public final Object fragment;

    public LoginObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // kind 0 logs the sign-up event, kind 1 shows the fatal error dialog
    @Override
    public final void d(Object attempt) {
        switch(this.kind) {
            case 0: {
                if(((Boolean)attempt)) {
                    ((LoginFragment)this.fragment).logEvent("sign_up", null);
                }
                return;
            }
            // Shows a non-cancelable fatal error dialog whose OK button does nothing, so the user
            // cannot leave it.
            case 1: {
                if(((Boolean)attempt)) {
                    p activity = ((LoginFragment)this.fragment).E();
                    if(activity != null) {
                        k.d(activity, "it");
                        b0 fragmentManager = activity.H();
                        k.d(fragmentManager, "it.supportFragmentManager");
                        k.e(activity, "context");
                        k.e(fragmentManager, "fragmentManager");
                        String title = activity.getString(R.string.fatal_error);
                        String action = activity.getString(R.string.OK);
                        NoOpActionThree onClick = NoOpActionThree.INSTANCE;
                        h0.g button = new h0.g<>(action, onClick);
                        o.q.c.l mD = new MessageDialog(null, null, title, null, button, null, null, null, 235);
                        mD.g1(false);
                        // The tag check keeps repeated true values from stacking several copies of
                        // the dialog.
                        if(fragmentManager.I("fatal_error") == null) {
                            mD.i1(fragmentManager, "fatal_error");
                        }
                    }
                }
                return;
            }
            // Any kind other than 0 or 1 throws a NullPointerException.
            default: {
                throw null;
            }
        }
    }
}
