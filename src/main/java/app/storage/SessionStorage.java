/*
 * Opens the private session preferences file once and exposes it through a public field; the class
 * reads and writes nothing itself.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStorage {

    public SharedPreferences preferences;

    public SessionStorage(Context context) {
        this.preferences = context.getSharedPreferences("com.galdetor.analytics.session", Context.MODE_PRIVATE);
    }
}
