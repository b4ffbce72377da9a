/*
 * Implements the AppRepository hooks for this build. It starts the crash, push, analytics and
 * attribution SDKs, and it chooses which startup dialog or intro scene to show from locally stored
 * user data. It also bridges callback-based SDK calls into Kotlin suspend functions.
 * pendingDeepLink is filled only by the AppsFlyer deep-link listener that dismissPopup subscribes;
 * resolveIntentUri later consumes that value once and clears it. Invite links and push
 * registration suspend on a continuation that InviteLinkListener or PushRegisterCallback resumes.
 * Several hooks return fixed values or do nothing.
 */
package app.auth;

import ai.telvabex.vito.api.model.Popup;
import ai.telvabex.vito.api.model.PromotionPopup;
import ai.telvabex.vito.data.model.MembershipSpec;
import ai.telvabex.vito.data.model.User;
import ai.telvabex.vito.data.model.UserMembership;
import ai.telvabex.vito.ui.welcome.IntroActivity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.logging.AppLogger;
import app.local.prefs.SecureLocalUserPrefs;
import c.a.a.repository.AppRepository;
import app.ui.dialog.CallCatcherNotWorkingDialog;
import app.ui.dialog.JoinPresentDialog;
import app.di.SelectableItem;
import app.visible.model.SubscriptionStatus;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.flurry.android.FlurryAgent;
import com.mingchuangyi.sujibao.R;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class ChinaAppDelegate implements AppRepository {

    public static final Companion Companion = new Companion(null);
    public final Application application;
    public final AttributionListener attributionListener;
    /**
     * Written by the deep-link listener on the AppsFlyer callback and read-then-cleared by
     * resolveIntentUri; null means no link is waiting.
     */
    public String pendingDeepLink;
    public final Tencent tencent;
    public final IWXAPI wxapi;

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public ChinaAppDelegate(Application application, Tencent tencent, IWXAPI wxapi) {
        this.application = application;
        this.tencent = tencent;
        this.wxapi = wxapi;
        // The single listener instance created here is handed to AppsFlyer in dismissPopup.
        this.attributionListener = new AttributionListener();
    }

    /**
     * Returns Unit at once, so callers never suspend.
     */
    @Override
    public Object syncUser(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    /**
     * Matches Build.MANUFACTURER, lowercased, against five fixed names. "HUAWEI" becomes "huawei"
     * and yields a CallCatcherNotWorkingDialog, while "samsung" yields null. The comparison is
     * exact, so a value with extra text does not match.
     */
    @Override
    public DialogFragment getNavigationEvents() {
        AppLogger appLogger = AppLogger.INSTANCE;
        StringBuilder message = new StringBuilder("getBgPermissionPopup() for ");
        message.append(Build.MANUFACTURER);
        AppExtensionsKt.logDebug(appLogger, "ChinaAppDelegate", message.toString());
        String str = Build.MANUFACTURER;
        String lowerCase = str.toLowerCase();
        if (!CollectionsKt.listOf(new String[]{"vivo", "huawei", "miui", "oppo", "honor"}).contains(lowerCase)) {
            lowerCase = null;
        }
        if (lowerCase != null) {
            return new CallCatcherNotWorkingDialog();
        }
        return null;
    }

    @Override
    public Object requestVerificationCode(String couponCode, String channel, Continuation<? super String> continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(this.application);
        linkGenerator.setChannel(channel);
        linkGenerator.setBaseDeeplink("app://sampleapp.example");
        StringBuilder sb = new StringBuilder();
        sb.append("coupon?code=");
        sb.append(couponCode);
        linkGenerator.setDeeplinkPath(sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("app://sampleapp.example/coupon?code=");
        sb2.append(couponCode);
        linkGenerator.addParameter("deep_link_value", sb2.toString());
        linkGenerator.generateLink(this.application, new InviteLinkListener(safeContinuation));
        // getOrThrow returns COROUTINE_SUSPENDED while the link request is pending. If the
        // listener already resumed, it returns the value or throws the exception directly, as the
        // suspend-function return contract requires.
        Object result = safeContinuation.getOrThrow();
        return result;
    }

    /**
     * Shows JoinPresentDialog to a stored user unless their extras hold "shown_join_present" as
     * true. A missing flag counts as false. A value that cannot be read as a boolean throws inside
     * the try, becomes a Result failure and is also treated as false, so the dialog is shown. With
     * no stored user the result is null.
     */
    @Override
    public DialogFragment getLoadingState() {
        User user = SecureLocalUserPrefs.INSTANCE.getUser();
        if (user != null) {
            Object result;
            try {
                JsonObject extras = user.extras;
                JsonElement element;
                boolean shownJoinPresent;
                if (extras != null && (element = (JsonElement) extras.get("shown_join_present")) != null) {
                    shownJoinPresent = JsonElementKt.getBoolean(JsonElementKt.getJsonPrimitive(element));
                } else {
                    shownJoinPresent = false;
                }
                result = shownJoinPresent;
            } catch (Throwable throwable) {
                result = ResultKt.createFailure(throwable);
            }
            if (!(Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result)) {
                return new JoinPresentDialog();
            }
        }
        return null;
    }

    /**
     * Returns a string resource resolved for the current configuration.
     */
    @Override
    public String getSessionToken() {
        String string = this.application.getString(R.string.withdraw_confirm_message_hint);
        return string;
    }

    /**
     * Picks at most one intro scene. NEW_USER wins when the user has not seen the v2 migrate
     * welcome, is not an existing member and has no "new_user" entry in the shown scenes.
     * Otherwise a membership spec of type "basic" or "premium" maps to its scene, which is
     * suppressed once its label is recorded as shown. Example: a premium member with no shown
     * scenes gets MEMBERSHIP_PREMIUM; once that label is recorded, the result is null.
     */
    @Override
    public Object loadRecords(Continuation<? super SelectableItem> continuation) {
        SecureLocalUserPrefs prefs = SecureLocalUserPrefs.INSTANCE;
        User user = prefs.getUser();
        boolean shownMigrateWelcome;
        if (user != null) {
            Object result;
            try {
                JsonObject extras = user.extras;
                JsonElement element;
                boolean shown;
                if (extras != null && (element = (JsonElement) extras.get("shown_v2_migrate_welcome")) != null) {
                    shown = JsonElementKt.getBoolean(JsonElementKt.getJsonPrimitive(element));
                } else {
                    shown = false;
                }
                result = shown;
            } catch (Throwable throwable) {
                result = ResultKt.createFailure(throwable);
            }
            // An unreadable flag is treated as not shown, the same as a missing one.
            shownMigrateWelcome = (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
        } else {
            shownMigrateWelcome = false;
        }

        UserMembership membership = prefs.getMembership();
        Boolean existingMember;
        boolean isExistingMember;
        // isExistingMember is a nullable Boolean; null, or no membership at all, counts as not an
        // existing member.
        if (membership != null && (existingMember = membership.isExistingMember()) != null) {
            isExistingMember = existingMember;
        } else {
            isExistingMember = false;
        }

        IntroActivity.Scene newUserIntro;
        if (!shownMigrateWelcome && !isExistingMember) {
            newUserIntro = IntroActivity.Scene.NEW_USER;
            if (prefs.getShownIntroScenes().contains("new_user")) {
                newUserIntro = null;
            }
        } else {
            newUserIntro = null;
        }
        if (newUserIntro != null) {
            return newUserIntro;
        }

        UserMembership currentMembership = prefs.getMembership();
        MembershipSpec spec;
        IntroActivity.Scene membershipIntro;
        if (currentMembership != null && (spec = currentMembership.membershipSpec) != null && Intrinsics.areEqual(spec.getType(), "basic")) {
            membershipIntro = IntroActivity.Scene.MEMBERSHIP_BASIC;
        } else if (currentMembership != null) {
            MembershipSpec premiumSpec = currentMembership.membershipSpec;
            if (premiumSpec != null && Intrinsics.areEqual(premiumSpec.getType(), "premium")) {
                membershipIntro = IntroActivity.Scene.MEMBERSHIP_PREMIUM;
            } else {
                membershipIntro = null;
            }
        } else {
            membershipIntro = null;
        }

        return membershipIntro != null && !prefs.getShownIntroScenes().contains(membershipIntro.getLabel()) ? membershipIntro : null;
    }

    /**
     * Performs SDK startup in a fixed order: Bugly crash reporting, push vendor credentials,
     * Flurry, then AppsFlyer with its listeners, ending with start().
     */
    @Override
    public void dismissPopup() {
        Application application = this.application;
        CrashReport.initCrashReport(application);
        XGPushConfig.enableDebug(this.application, false);
        Application application2 = this.application;
        // The Mi and Oppo vendor push credentials are read from string resources.
        XGPushConfig.setMiPushAppId(application2, application2.getString(R.string.tpns_mi_app_id));
        Application application3 = this.application;
        XGPushConfig.setMiPushAppKey(application3, application3.getString(R.string.tpns_mi_app_key));
        Application application4 = this.application;
        XGPushConfig.setOppoPushAppId(application4, application4.getString(R.string.tpns_oppo_app_key));
        Application application5 = this.application;
        XGPushConfig.setOppoPushAppKey(application5, application5.getString(R.string.tpns_oppo_app_secret));
        XGPushConfig.enableOppoNotification(this.application, true);
        XGPushConfig.enableOtherPush(this.application, true);

        // Flurry initialization
        Application application6 = this.application;
        String flurryApiKey = application6.getString(R.string.flurry_api_key);
        // An empty flurry_api_key makes build() throw IllegalArgumentException. A repeated call
        // only logs, so initialisation is skipped.
        new FlurryAgent.Builder().withLogEnabled(true).withLogLevel(Log.WARN).withContinueSessionMillis(10000).withCaptureUncaughtExceptions(true).build(application6, flurryApiKey);
        FlurryAgent.setVersionName("sampleapp-2.1.0(41)");

        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        // The dev key comes from a string resource, and attributionListener receives the
        // conversion callbacks.
        instance.init(this.application.getString(R.string.APPSFLYER_DEV_KEY), this.attributionListener, this.application);
        instance.setAppInviteOneLink("YOUR_ONELINK_ID");
        instance.setOutOfStore("tencent");
        // The listener is subscribed before start(), so it is in place when the SDK begins
        // reporting deep links.
        instance.subscribeForDeepLink(new DeepLinkListener() {

            // FOUND stores the deep link value for resolveIntentUri; NOT_FOUND and errors are only
            // logged and leave pendingDeepLink unchanged.
            @Override // com.appsflyer.deeplink.DeepLinkListener
            public final void onDeepLinking(DeepLinkResult it) {
                DeepLinkResult.Status status = it.getStatus();
                if (status == DeepLinkResult.Status.FOUND) {
                    AppExtensionsKt.logDebug(AppLogger.INSTANCE, "ChinaAppDelegate", "Deep link found");
                    DeepLink deepLink = it.getDeepLink();
                    try {
                        AppLogger appLogger = AppLogger.INSTANCE;
                        StringBuilder message = new StringBuilder("The DeepLink data is: ");
                        message.append(deepLink);
                        AppExtensionsKt.logDebug(appLogger, "ChinaAppDelegate", message.toString());
                    } catch (Exception unused) {
                        AppExtensionsKt.logDebug(AppLogger.INSTANCE, "ChinaAppDelegate", "DeepLink data came back null");
                        return;
                    }
                    Boolean isDeferred = deepLink.isDeferred();
                    // A null deferred flag makes checkNotNull throw here, out of the callback.
                    Intrinsics.checkNotNull(isDeferred);
                    if (isDeferred.booleanValue()) {
                        AppExtensionsKt.logDebug(AppLogger.INSTANCE, "ChinaAppDelegate", "This is a deferred deep link");
                    } else {
                        AppExtensionsKt.logDebug(AppLogger.INSTANCE, "ChinaAppDelegate", "This is a direct deep link");
                    }

                    try {
                        // A later link overwrites an earlier one that was not consumed, so only
                        // the latest value reaches resolveIntentUri.
                        ChinaAppDelegate.this.pendingDeepLink = deepLink.getDeepLinkValue();
                        AppLogger appLogger2 = AppLogger.INSTANCE;
                        StringBuilder message2 = new StringBuilder("The DeepLink will route to: ");
                        message2.append(ChinaAppDelegate.this.pendingDeepLink);
                        AppExtensionsKt.logDebug(appLogger2, "ChinaAppDelegate", message2.toString());
                    } catch (Exception unused2) {
                        AppExtensionsKt.logDebug(AppLogger.INSTANCE, "ChinaAppDelegate", "The DeepLink value is not found");
                    }
                } else if (status == DeepLinkResult.Status.NOT_FOUND) {
                    AppExtensionsKt.logDebug(AppLogger.INSTANCE, "ChinaAppDelegate", "Deep link not found");
                } else {
                    AppLogger appLogger3 = AppLogger.INSTANCE;
                    StringBuilder message3 = new StringBuilder("There was an error getting Deep Link data: ");
                    message3.append(it.getError());
                    AppExtensionsKt.logDebug(appLogger3, "ChinaAppDelegate", message3.toString());
                }
            }
        });

        instance.start(this.application);
    }

    /**
     * Prefers the pending deep link over the intent's own data. Uri.parse throws on null, so with
     * nothing pending the failure branch falls back to intent.getData(). Either way
     * pendingDeepLink is cleared, so a stored link is returned at most once.
     */
    @Override
    public Object resolveIntentUri(Intent intent, Continuation<? super Uri> continuation) {
        Object parsed;
        try {
            parsed = Uri.parse(this.pendingDeepLink);
        } catch (Throwable throwable) {
            parsed = ResultKt.createFailure(throwable);
        }
        Uri data = intent.getData();
        Uri uri = (Uri) (parsed instanceof Result.Failure ? data : parsed);
        this.pendingDeepLink = null;
        return uri;
    }

    /**
     * Relies on AuthType's declaration order: only the constant at ordinal 3 triggers a Tencent
     * logout, and reordering the enum changes which sign-out does it.
     */
    @Override
    public void setCallback(AuthType authType) {
        if (authType.ordinal() == 3) {
            tencent.logout(this.application);
        }
    }

    @Override
    public Object fetchHomeData(Continuation<? super SubscriptionStatus> continuation) {
        return SubscriptionStatus.None;
    }

    @Override
    public Object saveRecord(SelectableItem selectableItem, FragmentManager fragmentManager, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    /**
     * Suspends until PushRegisterCallback resumes with the push token, or with null on failure.
     * The continuation is cancellable, so cancelling the caller ends the wait.
     */
    @Override
    public Object registerPush(Continuation<? super String> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        XGPushManager.registerPush(this.application, new PushRegisterCallback(cancellable));
        // getResult returns COROUTINE_SUSPENDED until the callback resumes, following the suspend
        // return contract.
        Object result = cancellable.getResult();
        return result;
    }

    @Override
    public Popup getPopup() {
        return null;
    }

    @Override
    public void clearSession() {
    }

    @Override
    public List<PromotionPopup> getPromotionPopups() {
        return (List<PromotionPopup>) (List) EmptyList.INSTANCE;
    }

}
