/*
 * Holds the shared instance of the encrypted file "SecureTusUrlStorage".
 */
package app.local.prefs;

public final class TusUrlStorage extends SecurePreferences {
    public final static TusUrlStorage instance = new TusUrlStorage();

    public TusUrlStorage() {
        super("SecureTusUrlStorage");
    }

}
