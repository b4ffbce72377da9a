/*
 * Holds the app's persisted configuration as one shared object. Each value lives in a static
 * ReadWriteProperty delegate that is bound to that object under a fixed preference key. Each
 * getter or setter forwards to its delegate along with the matching entry of PROPERTIES. Flags and
 * numbers go through the boolean, int, long and string delegates. Settings, banners and terms are
 * serialized objects handled by their own delegate classes. Java runs the static initializer,
 * which builds every delegate, before any accessor can run, so the accessors can read the static
 * fields directly.
 */
package app.local.prefs;

import ai.telvabex.vito.data.model.Banner;
import ai.telvabex.vito.data.model.Settings;
import ai.telvabex.vito.data.model.TermWithoutContent;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class AppConfig extends SecurePreferences {
    /**
     * Property references handed to getValue and setValue as the property argument. The index an
     * accessor uses must point at the entry carrying its own name; for example, getHostUrl and
     * setHostUrl use index 9, which is the hostUrl entry. A new property is appended here and
     * accessed by its new index.
     */
    public static final KProperty[] PROPERTIES = {new MutablePropertyReference1Impl(AppConfig.class, "settings", "getSettings()Lai/telvabex/vito/data/model/Settings;", 0), new MutablePropertyReference1Impl(AppConfig.class, "banners", "getBanners()Ljava/util/List;", 0), new MutablePropertyReference1Impl(AppConfig.class, "terms", "getTerms()Ljava/util/List;", 0), new MutablePropertyReference1Impl(AppConfig.class, "serviceExpireAt", "getServiceExpireAt()J", 0), new MutablePropertyReference1Impl(AppConfig.class, "pushToken", "getPushToken()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(AppConfig.class, "lastInComingCallAt", "getLastInComingCallAt()J", 0), new MutablePropertyReference1Impl(AppConfig.class, "lastCallState", "getLastCallState()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(AppConfig.class, "lastCallIsAnsweredIncomingCall", "getLastCallIsAnsweredIncomingCall()Z", 0), new MutablePropertyReference1Impl(AppConfig.class, "lastRecordsScannedAt", "getLastRecordsScannedAt()J", 0), new MutablePropertyReference1Impl(AppConfig.class, "hostUrl", "getHostUrl()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(AppConfig.class, "doNotRetryAckSet", "getDoNotRetryAckSet()Ljava/util/Set;", 0), new MutablePropertyReference1Impl(AppConfig.class, "didShowGuideOfRecordBuyButton", "getDidShowGuideOfRecordBuyButton()Z", 0), new MutablePropertyReference1Impl(AppConfig.class, "didShowGuideOfBubbleClick", "getDidShowGuideOfBubbleClick()Z", 0), new MutablePropertyReference1Impl(AppConfig.class, "didShowPermissionDialog", "getDidShowPermissionDialog()Z", 0), new MutablePropertyReference1Impl(AppConfig.class, "didShowEditApplyDialog", "getDidShowEditApplyDialog()Z", 0), new MutablePropertyReference1Impl(AppConfig.class, "isMainListGroupedByPartner", "isMainListGroupedByPartner()Z", 0), new MutablePropertyReference1Impl(AppConfig.class, "lastMigrationVersionCode", "getLastMigrationVersionCode()I", 0)};
    /**
     * Created first in the static block, because every delegate below is built with it as its
     * preference store.
     */
    public static final AppConfig INSTANCE;
    /**
     * Each stored value has one delegate, built once in the static block. All accessors read and
     * write through these shared static fields, not through per-instance state.
     */
    public static final ReadWriteProperty bannersDelegate;
    public static final ReadWriteProperty didShowEditApplyDialogDelegate;
    public static final ReadWriteProperty didShowGuideOfBubbleClickDelegate;
    public static final ReadWriteProperty didShowGuideOfRecordBuyButtonDelegate;
    public static final ReadWriteProperty didShowPermissionDialogDelegate;
    public static final ReadWriteProperty hostUrlDelegate;
    public static final ReadWriteProperty isMainListGroupedByPartnerDelegate;
    public static final ReadWriteProperty lastCallIsAnsweredIncomingCallDelegate;
    public static final ReadWriteProperty lastCallStateDelegate;
    public static final ReadWriteProperty lastInComingCallAtDelegate;
    public static final ReadWriteProperty lastMigrationVersionCodeDelegate;
    public static final ReadWriteProperty lastRecordsScannedAtDelegate;
    public static final ReadWriteProperty pushTokenDelegate;
    public static final ReadWriteProperty serviceExpireAtDelegate;
    public static final ReadWriteProperty settingsDelegate;
    public static final ReadWriteProperty termsDelegate;

    static {
        AppConfig appConfig = new AppConfig();
        INSTANCE = appConfig;
        // The default returned for settings when none has been saved; SettingsDelegate keeps it as
        // its fallback.
        Settings settings = new Settings(0, 0, null, 0, 0, 0, 0L, 0, 0, null, null, 2047);
        settingsDelegate = new SettingsDelegate(appConfig, "settings", settings, null);
        // This one empty list is given as the default for both banners and terms.
        EmptyList emptyList = EmptyList.INSTANCE;
        bannersDelegate = new BannersDelegate(appConfig, "banners", emptyList, null);
        termsDelegate = new TermsDelegate(appConfig, "terms", emptyList, null);
        // These keys are the names under which values are persisted. Renaming a key makes reads
        // look under the new name, so a value saved under the old name is no longer seen.
        serviceExpireAtDelegate = longDelegate$default(appConfig, "service_expire_at", 0, null, 4, null);
        pushTokenDelegate = stringDelegate$default(appConfig, "push_token", null, null, 4, null);
        lastInComingCallAtDelegate = longDelegate$default(appConfig, "last_incoming_call_at", 0, null, 4, null);
        lastCallStateDelegate = stringDelegate$default(appConfig, "last_call_state", null, null, 4, null);
        lastCallIsAnsweredIncomingCallDelegate = booleanDelegate$default(appConfig, "last_call_is_answered_incoming_call", false, null, 4, null);
        lastRecordsScannedAtDelegate = longDelegate$default(appConfig, "last_records_scanned_at", 0, null, 4, null);
        // A blank configured host falls back to the default host
        String str = "";
        // The configured text here is the empty literal, so isBlank returns true and str is set to
        // null, which selects the default host below. A non-blank literal would be kept and used
        // as the default instead.
        if (StringsKt.isBlank("")) {
            str = null;
        }
        hostUrlDelegate = stringDelegate$default(appConfig, "host_url", str == null ? "https://backend.example" : str, null, 4, null);
        didShowGuideOfRecordBuyButtonDelegate = booleanDelegate$default(appConfig, "did_show_guide_of_record_buy_button", false, null, 4, null);
        didShowGuideOfBubbleClickDelegate = booleanDelegate$default(appConfig, "did_show_guide_of_bubble_click", false, null, 4, null);
        didShowPermissionDialogDelegate = booleanDelegate$default(appConfig, "did_show_permission_dialog", false, null, 4, null);
        didShowEditApplyDialogDelegate = booleanDelegate$default(appConfig, "did_show_edit_apply_dialog", false, null, 4, null);
        // Unlike the other flags, this default is not fixed. EvenUserIdDefault computes it on each
        // read from the stored user: id 4 gives true, id 7 gives false, and no stored user counts
        // as id 0, giving true.
        isMainListGroupedByPartnerDelegate = new BooleanLazyDelegate(appConfig, "is_main_list_group_by_partner", EvenUserIdDefault.INSTANCE, null);
        lastMigrationVersionCodeDelegate = intDelegate$default(appConfig, "last_migration_version_code", 0, null, 4, null);
    }

    /**
     * Passes the store name to SecurePreferences; every delegate above reads and writes that store
     * through INSTANCE.
     */
    public AppConfig() {
        super("SecureAppConfig");
    }

    /**
     * Reads through hostUrlDelegate with PROPERTIES entry 9; that delegate was given the default
     * host in the static block.
     */
    public final String getHostUrl() {
        return (String) hostUrlDelegate.getValue(this, PROPERTIES[9]);
    }

    public final String getLastCallState() {
        return (String) lastCallStateDelegate.getValue(this, PROPERTIES[6]);
    }

    public final String getPushToken() {
        return (String) pushTokenDelegate.getValue(this, PROPERTIES[4]);
    }

    /**
     * Goes through SettingsDelegate, which decodes the value under the settings key with the
     * Settings serializer and passes the default built in the static block.
     */
    public final Settings getSettings() {
        return (Settings) settingsDelegate.getValue(this, PROPERTIES[0]);
    }

    /** The name several callers use for getSettings(). */
    public final Settings getSettings2() {
        return getSettings();
    }

    public final void setHostUrl(String value) {
        hostUrlDelegate.setValue(this, PROPERTIES[9], value);
    }

    public final void setSettings(Settings value) {
        settingsDelegate.setValue(this, PROPERTIES[0], value);
    }

    /**
     * The unchecked cast relies on BannersDelegate decoding with a List of Banner serializer.
     */
    public final List<Banner> getBanners() {
        return (List<Banner>) bannersDelegate.getValue(this, PROPERTIES[1]);
    }

    public final void setBanners(List<Banner> value) {
        bannersDelegate.setValue(this, PROPERTIES[1], value);
    }

    public final List<TermWithoutContent> getTerms() {
        return (List<TermWithoutContent>) termsDelegate.getValue(this, PROPERTIES[2]);
    }

    public final void setTerms(List<TermWithoutContent> value) {
        termsDelegate.setValue(this, PROPERTIES[2], value);
    }

    /**
     * The long delegate returns a boxed value, so each long getter unwraps it through Number, and
     * the matching setter boxes with Long.valueOf.
     */
    public final long getServiceExpireAt() {
        return ((Number) serviceExpireAtDelegate.getValue(this, PROPERTIES[3])).longValue();
    }

    public final void setPushToken(String value) {
        pushTokenDelegate.setValue(this, PROPERTIES[4], value);
    }

    public final void setServiceExpireAt(long value) {
        serviceExpireAtDelegate.setValue(this, PROPERTIES[3], Long.valueOf(value));
    }

    public final long getLastInComingCallAt() {
        return ((Number) lastInComingCallAtDelegate.getValue(this, PROPERTIES[5])).longValue();
    }

    public final long getLastRecordsScannedAt() {
        return ((Number) lastRecordsScannedAtDelegate.getValue(this, PROPERTIES[8])).longValue();
    }

    public final void setLastRecordsScannedAt(long value) {
        lastRecordsScannedAtDelegate.setValue(this, PROPERTIES[8], Long.valueOf(value));
    }

    /**
     * A boolean delegate returns a Boolean object, which is unwrapped here; the setter boxes with
     * Boolean.valueOf.
     */
    public final boolean getDidShowPermissionDialog() {
        return ((Boolean) didShowPermissionDialogDelegate.getValue(this, PROPERTIES[13])).booleanValue();
    }

    public final void setDidShowPermissionDialog(boolean value) {
        didShowPermissionDialogDelegate.setValue(this, PROPERTIES[13], Boolean.valueOf(value));
    }

    /**
     * Reading this flag always runs EvenUserIdDefault, and so reads the stored user, even when a
     * value is already saved. This is because BooleanLazyDelegate computes its default before it
     * looks up the key.
     */
    public final boolean isMainListGroupedByPartner() {
        return ((Boolean) isMainListGroupedByPartnerDelegate.getValue(this, PROPERTIES[15])).booleanValue();
    }

    /**
     * Once an explicit value is written under the key, the even-id default no longer decides what
     * this flag reads.
     */
    public final void setMainListGroupedByPartner(boolean value) {
        isMainListGroupedByPartnerDelegate.setValue(this, PROPERTIES[15], Boolean.valueOf(value));
    }

    public final void setLastCallState(String value) {
        lastCallStateDelegate.setValue(this, PROPERTIES[6], value);
    }

    public final void setLastInComingCallAt(long value) {
        lastInComingCallAtDelegate.setValue(this, PROPERTIES[5], Long.valueOf(value));
    }

    public final boolean getLastCallIsAnsweredIncomingCall() {
        return ((Boolean) lastCallIsAnsweredIncomingCallDelegate.getValue(this, PROPERTIES[7])).booleanValue();
    }

    public final void setLastCallIsAnsweredIncomingCall(boolean value) {
        lastCallIsAnsweredIncomingCallDelegate.setValue(this, PROPERTIES[7], Boolean.valueOf(value));
    }

    public final boolean getDidShowGuideOfRecordBuyButton() {
        return ((Boolean) didShowGuideOfRecordBuyButtonDelegate.getValue(this, PROPERTIES[11])).booleanValue();
    }

    public final void setDidShowGuideOfRecordBuyButton(boolean value) {
        didShowGuideOfRecordBuyButtonDelegate.setValue(this, PROPERTIES[11], Boolean.valueOf(value));
    }

    public final boolean getDidShowGuideOfBubbleClick() {
        return ((Boolean) didShowGuideOfBubbleClickDelegate.getValue(this, PROPERTIES[12])).booleanValue();
    }

    public final void setDidShowGuideOfBubbleClick(boolean value) {
        didShowGuideOfBubbleClickDelegate.setValue(this, PROPERTIES[12], Boolean.valueOf(value));
    }

    public final void setDidShowEditApplyDialog(boolean value) {
        didShowEditApplyDialogDelegate.setValue(this, PROPERTIES[14], Boolean.valueOf(value));
    }
}
