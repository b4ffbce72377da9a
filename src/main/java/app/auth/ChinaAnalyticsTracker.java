/*
 * Forwards analytics events to Flurry and AppsFlyer and keeps the user identity in Bugly, Flurry
 * and AppsFlyer in step with SecureLocalUserPrefs. For some events, logEvent updates stored
 * counters and flags before logging. flush reads those same values back, together with the stored
 * user and membership, to set Flurry user properties, so each flush republishes what logEvent last
 * saved.
 */
package app.auth;

import ai.telvabex.vito.data.model.User;
import ai.telvabex.vito.data.model.UserMembership;

import android.content.Context;
import android.os.Bundle;

import app.local.prefs.SecureLocalUserPrefs;
import c.a.a.repository.AnalyticsTracker;
import app.util.UtilsKt;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChinaAnalyticsTracker implements AnalyticsTracker {
    public final AppsFlyerLib appsFlyer;
    public final Context context;

    public ChinaAnalyticsTracker(Context context, AppsFlyerLib appsFlyerLib) {
        this.context = context;
        this.appsFlyer = appsFlyerLib;
    }

    /**
     * A null bundle becomes an empty map for Flurry but null for AppsFlyer. Only partner_longtap,
     * list_search and partner_search break out to the shared tail below; every other case returns
     * inside the switch.
     */
    @Override
    public void logEvent(String event, Bundle bundle) {
        switch (event) {
            case "partner_longtap":
                break;
            case "vito_page_partner": {
                SecureLocalUserPrefs prefs = SecureLocalUserPrefs.INSTANCE;
                // The count is incremented and then re-read, so a stored 4 becomes 5 and
                // chatroom_user is set to "5".
                prefs.setPartnerClickTimes(prefs.getPartnerClickTimes() + 1);
                String clickTimes = String.valueOf(prefs.getPartnerClickTimes());
                FlurryAgent.UserProperties.set("chatroom_user", clickTimes);
                FlurryAgent.logEvent(event, bundle != null ? UtilsKt.toMap(bundle) : (Map) MapsKt.emptyMap());
                appsFlyer.logEvent(context, event, bundle != null ? (Map<String, Object>) (Map) UtilsKt.bundleToMap(bundle) : null);
                return;
            }
            case "list_search":
                break;
            case "partner_search":
                break;
            case "sign_up": {
                // sign_up goes to Flurry only, ignoring the bundle and sending one "method"
                // parameter holding the stored auth type's enum name.
                String name = SecureLocalUserPrefs.INSTANCE.getAuthType().name();
                FlurryAgent.logEvent(event, MapsKt.mapOf(new Pair<>("method", name)));
                return;
            }
            default: {
                FlurryAgent.logEvent(event, bundle != null ? UtilsKt.toMap(bundle) : (Map) MapsKt.emptyMap());
                appsFlyer.logEvent(context, event, bundle != null ? (Map<String, Object>) (Map) UtilsKt.bundleToMap(bundle) : null);
                return;
            }
        }
        // Search and long-tap events mark the user as a "hard user"
        FlurryAgent.UserProperties.set("hard_user", "true");
        // Persisted so that flush can republish it as the hard_user property.
        SecureLocalUserPrefs.INSTANCE.setHaveDoneMinorAction(true);
        FlurryAgent.logEvent(event, bundle != null ? UtilsKt.toMap(bundle) : (Map) MapsKt.emptyMap());
        appsFlyer.logEvent(context, event, bundle != null ? (Map<String, Object>) (Map) UtilsKt.bundleToMap(bundle) : null);
    }

    /**
     * Purchase events are accepted and dropped; nothing is sent.
     */
    @Override
    public void logPurchaseEvent(double price, String str, String str2, String str3, String str4) {
    }

    /**
     * A stored user sets the ids and three user properties; otherwise the ids are blanked, the
     * properties removed and the AppsFlyer customer id cleared. git_hash is written in both
     * branches.
     */
    @Override
    public void flush() {
        if (SecureLocalUserPrefs.INSTANCE.getUser() != null) {
            User user = SecureLocalUserPrefs.INSTANCE.getUser();
            Intrinsics.checkNotNull(user);
            String userId = String.valueOf(user.id);
            User currentUser = SecureLocalUserPrefs.INSTANCE.getUser();
            Intrinsics.checkNotNull(currentUser);
            String email = currentUser.email;

            String hardUser = String.valueOf(SecureLocalUserPrefs.INSTANCE.getHaveDoneMinorAction());
            String chatroomUser = String.valueOf(SecureLocalUserPrefs.INSTANCE.getPartnerClickTimes());
            UserMembership membership = SecureLocalUserPrefs.INSTANCE.getMembership();

            // pay_user is "false" only when a membership exists with spec id 1; no membership, or
            // spec id 3, gives "true".
            String payUser = "true";
            if (membership != null) {
                if (membership.membershipSpec.id == 1) {
                    payUser = "false";
                }
            }

            // For user 42, Bugly gets "[42] [email]", Flurry gets "42 [email]" and AppsFlyer gets
            // just "42".
            CrashReport.setUserId("[" + userId + "] [" + email + "]");
            CrashReport.putUserData(this.context, "user_email", email);
            CrashReport.putUserData(this.context, "user_id", userId);
            CrashReport.putUserData(this.context, "git_hash", "558d1909f");
            FlurryAgent.setUserId(userId + " [" + email + "]");
            FlurryAgent.UserProperties.set("pay_user", payUser);
            FlurryAgent.UserProperties.set("hard_user", hardUser);
            FlurryAgent.UserProperties.set("chatroom_user", chatroomUser);
            appsFlyer.setCustomerUserId(userId);
            return;
        }

        CrashReport.setUserId("");
        CrashReport.putUserData(this.context, "user_email", "");
        CrashReport.putUserData(this.context, "user_id", "");
        CrashReport.putUserData(this.context, "git_hash", "558d1909f");
        FlurryAgent.setUserId("");
        FlurryAgent.UserProperties.remove("pay_user");
        FlurryAgent.UserProperties.remove("hard_user");
        FlurryAgent.UserProperties.remove("chatroom_user");
        appsFlyer.setCustomerUserId(null);
    }
}
