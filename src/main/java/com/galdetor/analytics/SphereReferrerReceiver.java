package com.galdetor.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for referrer broadcasts; received intents are ignored.
 */
public class SphereReferrerReceiver extends BroadcastReceiver {

    /**
     * Intentionally empty. Referrer broadcasts are received but no data is read.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static void handleOnReceive(Context context, Intent intent) {
    }

}
