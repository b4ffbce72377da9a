/*
 * Profile view model that holds the UserController and two LiveData channels which
 * ProfileActivity2 observes: message carries toast text and logoutEnabled restores the logout
 * button. Both start empty, so observers get no value until something sets one.
 */
package app.ui.profile;

import app.controller.UserController;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ProfileViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    public final UserController userController;
    public final MutableLiveData<String> message;
    public final MutableLiveData<Boolean> logoutEnabled;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public ProfileViewModel(UserController userController) {
        super();
        Intrinsics.checkNotNullParameter(userController, "userController");
        this.userController = userController;
        this.message = new MutableLiveData<>();
        // Logout button state comes back only through this field; until it emits, the button stays
        // as LogoutAction left it.
        this.logoutEnabled = new MutableLiveData<>();
    }
}
