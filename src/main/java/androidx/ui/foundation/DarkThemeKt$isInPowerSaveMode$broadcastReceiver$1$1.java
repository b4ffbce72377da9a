/*
 * Declares a BroadcastReceiver subclass with a single onReceive override taking the delivered
 * context and intent.
 */
package androidx.ui.foundation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DarkThemeKt$isInPowerSaveMode$broadcastReceiver$1$1 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        throw null;
    }
}
