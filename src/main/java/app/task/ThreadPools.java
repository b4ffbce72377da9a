/*
 * Holds one shared cached thread pool, which AdIdentifier uses for advertising-id lookups.
 */
package app.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPools {
  public static final ThreadPoolExecutor cachedPool = (ThreadPoolExecutor)Executors.newCachedThreadPool();
}
