/*
 * Restores in-app message state from the cache store on a background task. It first rebuilds the
 * seen-message map from a stored map of id to serialized record. It then hands the cached campaign
 * string to the trigger store and logs the resulting state. A parse failure is logged per entry or
 * for the whole map, and the campaign load still runs afterwards.
 */
package app.message.trigger;

import app.task.SafeRunnable;
import app.sdk.base.logging.Logger;
import app.util.CacheStore;

import java.util.Iterator;
import java.util.Map;

public class CacheLoader extends SafeRunnable {
    public final InAppHandler handler;

    public CacheLoader(InAppHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void runSafely() {
        Logger.debug("IAMessageHandler", "loadMessageCache");

        // load cached in-app message from the cache store.
        MessageTrigger store = this.handler.store;
        try {
            // Cleared before reading so only cached entries remain; if the read or cast fails, the
            // map stays empty.
            store.seenMessages.clear();
            Object cached = CacheStore.readObject(store.context, "com.galdetor.message.seen_message_cache");
            Map map = (cached instanceof Map) ? (Map) cached : null;
            if (map != null && !map.isEmpty()) {
                Iterator iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    // The key cast sits outside the per-entry try, so a non-String key ends the
                    // loop through the outer catch and later entries are not read.
                    String id = (String) iterator.next();
                    try {
                        MessageTrigger.SeenMessage seen = MessageTrigger.SeenMessage.parse((String) map.get(id));
                        store.seenMessages.put(id, seen);
                        if (Logger.isDebugEnabled()) {
                            Logger.debug("IAMessageTrigger", "readSeenMessage=" + id + ":" + seen);
                        }
                    } catch (Throwable tx) {
                        Logger.logException(tx);
                    }
                }
            }
        } catch (Throwable tx) {
            Logger.logException(tx);
        }

        // Runs even when the seen-message read failed; a missing or non-String value reaches
        // loadMessages as null.
        Object messages = CacheStore.readObject(store.context, "com.galdetor.message.ia_message_cache");
        store.loadMessages(messages instanceof String ? (String) messages : null);
        store.logState("loadCache");
    }
}
