package app.local.prefs;

import ai.telvabex.vito.data.model.User;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Default for grouping the main list by partner: on for users with an even id
public final class EvenUserIdDefault extends Lambda<Boolean> implements Function0<Boolean> {
    public static final EvenUserIdDefault INSTANCE = new EvenUserIdDefault();

    public EvenUserIdDefault() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // With no stored user the id counts as 0, which is even, so the result is true.
        User user = SecureLocalUserPrefs.INSTANCE.getUser();
        return Boolean.valueOf(((user != null ? user.id : 0) % 2) == 0);
    }
}
