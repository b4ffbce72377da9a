/*
 * Uploads queued analytics event payloads by HTTP POST to a per-user collector URL, and accepts
 * new payloads for later upload. saveEvent compresses each payload and offers it to an in-memory
 * queue tied to the upload database. doRequest first sends database records in the order given by
 * database.orderClause(1), and only once the database is empty sends memory items one at a time,
 * removing each after a successful response. Both paths lock memoryQueue, and pendingCount adds
 * the two stores together for the log line and for the 1000-payload cap.
 */
package app.analytics.event;

import android.content.Context;

import java.util.concurrent.Executors;

import sdk.util.text.builder.Strings;
import app.sdk.analytics.config.SdkConfig;
import app.analytics.store.PayloadStore;
import app.analytics.store.PendingQueue;
import app.analytics.store.UploadStore;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.http.HttpTask;
import app.sdk.core.logging.SdkLog;
import app.task.AdIdentifier;
import app.util.CacheStore;

public class EventUploader extends HttpTask {
  public final UploadStore database;

  /**
   * Guarded by synchronizing on the queue itself in both saveEvent and doRequest.
   */
  public PendingQueue<byte[]> memoryQueue;

  /**
   * Constructor
   *
   * @param context Context
   */
  public EventUploader(Context context) {
    super(Executors.newSingleThreadExecutor());

    // 업로드 데이터베이스를 초기화 합니다.
    database = new UploadStore(context);
    memoryQueue = new PendingQueue<>(database, 100);
  }

  @Override
  public boolean doRequest(Context context, Object args) {
    String url;
    HttpRequest request;
    HttpResponse response;

    // Logs the time since the previous logger.lastTime and moves lastTime to now within the same
    // expression.
    long lastTime = logger.lastTime;
    logger.logElapsed("Start uploading", (logger.lastTime = System.currentTimeMillis()) - lastTime);

    String userId = AdIdentifier.getInstance().getUid(context);

    String baseUrl = SdkConfig.getInstance().testMode ? "https://collector-test.example:8881" : "https://collector.example:8881";
    url = Strings.join(baseUrl, "/event/", userId);

    // With no pending payloads the loop is skipped entirely, and doRequest returns true without
    // sending any request.
    int payloadCount = pendingCount();

    if (SdkLog.isInfoEnabled()) {
      SdkLog.info(tag, "***** upload payloads (count: " + payloadCount + ") *****");
    }

    boolean ensurePostUpload = true;

    if (payloadCount != 0) {
      int uploadCount = 0;
      // Each pass uploads at most one database record. A successful upload inside the time limit
      // continues to the next pass; every other outcome falls through to the memory stage, after
      // which the loop always exits.
      while (true) {
        dbUpload: {
          // Caps a single run at 300 database uploads. Past that, or when the store is empty, the
          // block ends at ensurePostUpload = true and the memory stage runs.
          if (uploadCount < 300) {
            // 저장소에 저장된 데이터를 업로드 한다.
            synchronized (memoryQueue) {
              if (database.count() > 0) {
                PayloadStore.Record2 record;
                synchronized (database) {
                  record = database.peekRecord(null, database.orderClause(1));
                }

                if (record != null) {
                  uploadCount++;
                  request = HttpRequest.createPost(url, record.data, true);

                  response = sendWithRetry(request, 1);
                  String logMsg = String.format("%d:%d/%d", record.id, uploadCount, payloadCount);
                  if (SdkLog.isInfoEnabled()) logger.trace("DB: uploading payload(" + logMsg + ")");

                  if (response != null && response.isSuccess()) {
                    if (!database.deleteRecord(record.id)) {
                      String errorMessage = "Failed to delete payload id: " + record.id;
                      if (SdkLog.isDebugEnabled()) {
                        throw new RuntimeException(errorMessage);
                      } else {
                        SdkLog.error("ANALYTICS", errorMessage);
                      }
                    } else {
                      // Stops after 20000 ms counted from logger.startTime. For example, at 21000
                      // ms it logs the timeout and leaves the remaining records for a later run.
                      if (System.currentTimeMillis() - logger.startTime <= 20000L) {
                        continue;
                      }
                      SdkLog.error(tag, "stop uploading by upload timeout");
                    }

                    ensurePostUpload = true;
                  } else {
                    String errorMessage = HttpResponse.describe(response, "Failed to upload payloads(" + logMsg + ").");
                    SdkLog.fatal(tag, errorMessage);
                    // A failed record stays in the database, and the false flag skips the memory
                    // stage, so doRequest returns false.
                    ensurePostUpload = false;
                  }

                  break dbUpload;
                }
              }
            }
          }
          ensurePostUpload = true;
        }

        // 메모리에 저장된 데이터를 업로드 한다.
        synchronized (memoryQueue) {
          // Memory items are sent only when the database holds nothing, so they never go out ahead
          // of stored records.
          if (ensurePostUpload && memoryQueue.size() > 0 && database.count() == 0) {
            // Runs at most size() times and always reads the head. A success polls the head and
            // moves on; a failure keeps it queued, leaves ensurePostUpload false and stops.
            for (int i = memoryQueue.size(); i-- > 0; ) {
              byte[] payload;
              synchronized (memoryQueue) {
                payload = !memoryQueue.items.isEmpty() ? memoryQueue.items.get(0) : null;
              }
              if (payload == null) { break; }

              ensurePostUpload = false;

              uploadCount++;

              request = HttpRequest.createPost(url, payload, true);
              response = sendWithRetry(request, 1);

              String logMsg = String.format("%d/%d", uploadCount, payloadCount);
              if (SdkLog.isInfoEnabled()) logger.trace("MEM: uploading payload(" + logMsg + ")");

              if (response != null && response.isSuccess()) {
                memoryQueue.poll();
                ensurePostUpload = true;
                continue;
              }

              String errorMessage = HttpResponse.describe(response, "Failed to upload payloads(" + logMsg + ").");
              SdkLog.fatal(tag, errorMessage);

              break;
            }
          }
          break;
        }
      }
    }

    SdkLog.verbose(tag, "Finished to upload events.");
    return ensurePostUpload;
  }

  public boolean saveEvent(byte[] payload) {
    if (payload == null) { return false; }

    try {
      // 저장할 수 있는 수를 초과하면 저장하지 않습니다.
      if (pendingCount() >= 1000) {
        SdkLog.fatal(tag, "Reached upload database max:" + pendingCount());
        return false;
      }

      long originSize = payload.length;
      byte[] compressedPayload = CacheStore.compress(payload);
      if (SdkLog.isDebugEnabled()) {
        SdkLog.debug(tag, "payload original size(" + originSize + ") compressed size(" + compressedPayload.length + ")");
      }

      // Only a non-null compressed payload is queued. Any Throwable along the way is logged, and
      // the method returns false.
      if (compressedPayload != null) {
        synchronized (memoryQueue) {
          memoryQueue.offer(compressedPayload);
        }
        return true;
      }
    } catch (Throwable e) {
      SdkLog.logException(e);
    }

    return false;
  }

  /**
   * 저장소에 쌓여있는 이벤트 카운트 반환
   *
   * @return 이벤트 카운트
   */
  public int pendingCount() {
    return database.count() + memoryQueue.size();
  }
}
