/*
 * Shares one single-thread executor, so tasks submitted to primaryExecutor run one after another
 * in submission order.
 */
package app.sdk.message.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executors of the in-app message SDK; the primary one runs fetches, event matching and cache
 * loads in order on one thread.
 */
public class MessageExecutor {
    public static volatile MessageExecutor instance;

    public final ExecutorService primaryExecutor = Executors.newSingleThreadExecutor();

    /**
     * The volatile field and the second check under the lock mean only one instance, and so one
     * executor, is created.
     */
    public static MessageExecutor getInstance() {
        if (instance == null) {
            synchronized (MessageExecutor.class) {
                if (instance == null) {
                    instance = new MessageExecutor();
                }
            }
        }
        return instance;
    }
}
