/*
 * Declares an analytics sink that records named events and purchases and can be flushed.
 */
package c.a.a.repository;

import android.os.Bundle;

public interface AnalyticsTracker {
    void logEvent(String eventName, Bundle bundle);
    void logPurchaseEvent(double value, String currencyCode, String itemId, String itemName, String contentType);
    void flush();
}
