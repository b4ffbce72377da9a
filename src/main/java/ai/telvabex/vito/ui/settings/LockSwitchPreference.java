/*
 * Is an ObservableBoolean whose value lives in SecureLocalUserPrefs instead of in its own field:
 * get reads the biometric-lock preference and set writes it. set does not call the superclass, so
 * it does not fire ObservableBoolean's change callbacks.
 */
package ai.telvabex.vito.ui.settings;

import androidx.databinding.ObservableBoolean;

import app.local.prefs.SecureLocalUserPrefs;

import java.util.Objects;

public final class LockSwitchPreference extends ObservableBoolean {
    @Override
    public boolean get() {
        SecureLocalUserPrefs y = SecureLocalUserPrefs.INSTANCE;
        Objects.requireNonNull(y);
        return y.getUseBiometricLock();
    }

    @Override
    public void set(boolean z) {
        SecureLocalUserPrefs y = SecureLocalUserPrefs.INSTANCE;
        Objects.requireNonNull(y);
        y.setUseBiometricLock(z);
    }
}
