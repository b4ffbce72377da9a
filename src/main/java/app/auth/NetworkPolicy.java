package app.auth;

/**
 * Two network policies: cellular data allowed, or Wi-Fi only.
 */
public enum NetworkPolicy {

    ALLOW_CELLULAR, ONLY_WIFI;
}
