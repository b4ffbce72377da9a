/*
 * Shares one single-thread executor, so tasks submitted to it run strictly one after another.
 */
package app.sdk.message.worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker thread of the push message SDK (token updates, notification handling), one at a time.
 */
public class WorkerHolder {
    public static volatile WorkerHolder instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The second null check under the lock means only one instance, and one executor thread, is
     * created.
     */
    public static WorkerHolder getInstance() {
        if (instance == null) {
            synchronized (WorkerHolder.class) {
                if (instance == null) {
                    instance = new WorkerHolder();
                }
            }
        }
        return instance;
    }
}
