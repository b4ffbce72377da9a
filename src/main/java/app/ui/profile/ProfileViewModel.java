package app.ui.profile;

import app.controller.UserController;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import o.s.f0_2;
import o.s.t0;

public final class ProfileViewModel extends t0 {
    public static final Companion Companion = new Companion(null);
    public final UserController userController;
    /**
     * Text to show as a toast in the activity.
     */
    public final f0_2<String> message;
    /**
     * Each emission re-enables the logout button and restores its label.
     */
    public final f0_2<Boolean> logoutEnabled;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public ProfileViewModel(UserController userController) {
        super();
        Intrinsics.checkNotNullParameter(userController, "userController");
        this.userController = userController;
        // Both start without a value, so observers get nothing until something is posted.
        this.message = new f0_2<>();
        this.logoutEnabled = new f0_2<>();
    }
}
