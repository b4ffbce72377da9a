/*
 * Lazy initializer that returns the LaunchViewModel held by the fragment's host activity through
 * Koin, so the fragment shares the activity's instance.
 */
package app.launch;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.compat.SharedViewModelCompat;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;

public final class LoginViewModelFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    public LoginViewModelFactory(Fragment fragment, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Passes no qualifier or parameters; an instance the activity already created is returned
        // as it is.
        return SharedViewModelCompat.getSharedViewModel(this.fragment, LaunchViewModel.class, null, null);
    }
}
