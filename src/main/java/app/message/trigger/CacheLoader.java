package app.message.trigger;

import app.sdk.base.core.Task;
import e0.l.b.logging.SphereLog;
import app.util.CacheStore;

import java.util.Iterator;
import java.util.Map;

public class CacheLoader extends Task {
    public final InAppHandler handler;

    public CacheLoader(InAppHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void runSafely() {
        SphereLog.debug("IAMessageHandler", "loadMessageCache");

        // load cached in-app message from the cache store.
        MessageTrigger store = this.handler.store;
        try {
            // Cleared first so a failed or empty read leaves no stale entries from an earlier
            // load.
            store.seenMessages.clear();
            Object cached = CacheStore.readObject(store.context, "com.galdetor.message.seen_message_cache");
            Map map = (cached instanceof Map) ? (Map) cached : null;
            if (map != null && !map.isEmpty()) {
                Iterator iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String id = (String) iterator.next();
                    // Each entry is parsed on its own so one bad record is skipped without losing
                    // the rest.
                    try {
                        MessageTrigger.SeenMessage seen = MessageTrigger.SeenMessage.parse((String) map.get(id));
                        store.seenMessages.put(id, seen);
                        if (SphereLog.isDebugEnabled()) {
                            SphereLog.debug("IAMessageTrigger", "readSeenMessage=" + id + ":" + seen);
                        }
                    } catch (Throwable tx) {
                        SphereLog.logException(tx);
                    }
                }
            }
        } catch (Throwable tx) {
            SphereLog.logException(tx);
        }

        // Campaigns load even if the seen-message cache failed; a non-String value loads as null.
        Object messages = CacheStore.readObject(store.context, "com.galdetor.message.ia_message_cache");
        store.loadMessages(messages instanceof String ? (String) messages : null);
        store.logState("loadCache");
    }
}
