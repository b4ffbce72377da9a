/*
 * Declares app-level data operations. Popups, session token and dialog fragments are read
 * directly. Verification, intent resolution, home data, push registration, and loading, saving and
 * syncing records are Kotlin suspend functions, which Java sees as methods taking a Continuation
 * and returning Object.
 */
package c.a.a.repository;

import ai.telvabex.vito.api.model.Popup;
import ai.telvabex.vito.api.model.PromotionPopup;

import android.content.Intent;
import android.net.Uri;

import app.auth.AuthType;
import app.di.SelectableItem;
import app.visible.model.SubscriptionStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

public interface AppRepository {

    List<PromotionPopup> getPromotionPopups();

    void dismissPopup();

    Popup getPopup();

    void clearSession();

    String getSessionToken();

    DialogFragment getLoadingState();

    DialogFragment getNavigationEvents();

    void setCallback(AuthType callback);

    /**
     * As a suspend function seen from Java, this returns either the String result or the coroutine
     * suspension marker; in the suspended case, the result arrives later through the continuation.
     */
    Object requestVerificationCode(String countryCode, String phoneNumber, Continuation<? super String> continuation);

    Object resolveIntentUri(Intent intent, Continuation<? super Uri> continuation);

    Object fetchHomeData(Continuation<? super SubscriptionStatus> continuation);

    Object registerPush(Continuation<? super String> continuation);

    Object loadRecords(Continuation<? super SelectableItem> continuation);

    Object saveRecord(SelectableItem item, FragmentManager completeNavDelegate, Continuation<? super Unit> continuation);

    Object syncUser(Continuation<? super Unit> continuation);
}
