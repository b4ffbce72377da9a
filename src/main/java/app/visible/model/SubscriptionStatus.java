/*
 * Lists seven subscription states, each written with a lowercase key and a Korean label.
 */
package app.visible.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SubscriptionStatus {
    None("none", "없음"),
    Active("active", "이용 중"),
    InGracePeriod("in_grace_period", "유예 기간 중"),
    Cancelled("cancelled", "취소됨"),
    Paused("paused", "일시 중지"),
    OnHold("on_hold", "결제 보류 중"),
    Expired("expired", "만료됨");
    
    public static final SubscriptionStatusCompanion Companion = new SubscriptionStatusCompanion(null);

    /**
     * Both strings are accepted and dropped, so each constant keeps only its name and ordinal.
     */
    SubscriptionStatus(String str, String str2) {
    }

    public static final class SubscriptionStatusCompanion {
        public SubscriptionStatusCompanion(DefaultConstructorMarker gVar) {
        }
    }
}
