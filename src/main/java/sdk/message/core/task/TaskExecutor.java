/*
 * One shared thread, so submitted tasks run one at a time in the order they were submitted.
 */
package sdk.message.core.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background thread of the in-app message display (image loading off the UI thread).
 */
public class TaskExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
