/*
 * Sends device, app, user and push-consent metadata to the collector's meta endpoint, but only
 * while it is marked changed. The constructor marks it changed if an earlier upload never cleared
 * the persisted flag. When a push token exists, it also marks it changed if the hash of
 * buildMetaInfo's JSON differs from the stored hash. upload posts metaRunnable to the main-thread
 * handler, which passes a RequestRunnable to this task's single-thread executor. doRequest then
 * builds and posts the payload and, on HTTP 200, stores the new hash and clears the flag.
 */
package app.analytics.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import sdk.util.text.builder.Strings;
import app.sdk.analytics.config.SdkConfig;
import app.storage.UserProperties;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.http.HttpTask;
import app.http.RequestRunnable;
import app.sdk.core.logging.SdkLog;
import app.task.AdIdentifier;
import com.galdetor.message.SpherePushMessage;
import app.util.CacheStore;

public class MetaUploader extends HttpTask {
  public final Context context;

  public UserProperties userAttributes;

  /**
   * Set while metadata must be resent. Persisted under meta_updated so that a failed upload is
   * retried in a later process.
   */
  public boolean metaUpdated;
  public Handler handler;
  /**
   * Runs on the main looper, sets the inherited running flag, then hands a RequestRunnable for
   * this task to the executor.
   */
  public Runnable metaRunnable = new Runnable() {
    @Override
    public void run() {
      MetaUploader uploader = MetaUploader.this;
      Context ctx = uploader.context;
      uploader.running = true;
      RequestRunnable requestRunnable = new RequestRunnable(uploader, ctx, null, null);
      ExecutorService executor = uploader.executor;
      if (executor != null) {
        executor.execute(requestRunnable);
      }
    }
  };

  /**
   * Constructor
   *
   * @param context Context
   * @param attributes UserProperties
   */
  public MetaUploader(Context context, UserProperties attributes) {
    super(Executors.newSingleThreadExecutor());
    this.context = context;

    handler = new Handler(Looper.getMainLooper());

    this.userAttributes = attributes;

    // 메타 정보 변경이 있는 경우에 메타 업로드를 진행 합니다.
    metaUpdated = false;
    try {
      // 이전 실행에서 업로드가 실패했으면 업데이트 대상으로 판단합니다.
      metaUpdated = context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE).getBoolean("meta_updated", false);

      if (!metaUpdated) {
        boolean isTokenUpdated = false;

        String fcmToken = SpherePushMessage.getFcmToken(context);
        if (fcmToken != null) {
          isTokenUpdated = true;
        }

        // 토큰이 생성된 경우에만 토큰 업데이트를 진행 합니다.
        if (isTokenUpdated) {
          int metaHash = context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE).getInt("meta_hash", 0);
          JSONObject metaData = buildMetaInfo();
          // Only the buildMetaInfo part is hashed, so a change to other payload fields alone, such
          // as the token or user id, does not mark an update here.
          int payloadHash = metaData.toString().hashCode();
          // A stored hash of 0 counts as never uploaded. On a first launch with a token, for
          // example, the default 0 forces an upload.
          if (metaHash == 0 || payloadHash != metaHash) {
            setMetaUpdated(true);

            if (SdkLog.isDebugEnabled()) {
              String payload = null;
              try {
                payload = metaData.toString(2);
              } catch (Exception e) {
                SdkLog.logException(e);
              }

              SdkLog.debug(tag, "metadata changed: " + payload);
            }
          }
        }
      }
    } catch (Exception e) {
      SdkLog.logException(e);
    }
  }

  @Override
  public boolean doRequest(Context context, Object args) {
    HttpRequest request;
    HttpResponse response;

    String userId = AdIdentifier.getInstance().getUid(context);

    String baseUrl = SdkConfig.getInstance().testMode ? "https://collector-test.example:8881" : "https://collector.example:8881";
    String url = Strings.join(baseUrl, "/meta/", userId);

    JSONObject metaData = new JSONObject();
    CacheStore.put(metaData, "appKey", AdIdentifier.getInstance().adidBackup);
    CacheStore.putDeviceInfo(context, metaData);
    CacheStore.putAppInfo(context, metaData);
    CacheStore.put(metaData, "platform", "ANDROID");
    CacheStore.putCommonInfo(metaData);

    String userIdentifier = userAttributes.getUserProperty("#userId");
    if (userIdentifier != null) {
      CacheStore.put(metaData, "userId", userIdentifier);
    }

    JSONObject attributionData = CacheStore.getAttributionIds(context);
    if (attributionData != null && attributionData.length() > 0) {
      CacheStore.putObject(metaData, "attid", attributionData);
    }

    String fcmToken = SpherePushMessage.getFcmToken(context);
    if (fcmToken != null) {
      CacheStore.put(metaData, "fcmToken", fcmToken);
    }

    try {
      // push agree
      boolean agreeInfo = context.getSharedPreferences("com.galdetor.message", Context.MODE_PRIVATE).contains(
          "push_agree_info");
      boolean agreeAd = context.getSharedPreferences("com.galdetor.message", Context.MODE_PRIVATE).contains(
          "push_agree_ad");
      boolean agreeNight = context.getSharedPreferences("com.galdetor.message", Context.MODE_PRIVATE).contains(
          "push_agree_night");
      // Each consent flag is written only when its key exists in the message preferences, and
      // pushAgree is added only if at least one of the keys exists.
      if (agreeInfo || agreeAd || agreeNight) {
        JSONObject sub = new JSONObject();
        metaData.put("pushAgree", sub);
        if (agreeInfo) { sub.put("info", context.getSharedPreferences("com.galdetor.message", Context.MODE_PRIVATE).getBoolean("push_agree_info", true)); }
        if (agreeAd) { sub.put("ad", context.getSharedPreferences("com.galdetor.message", Context.MODE_PRIVATE).getBoolean("push_agree_ad", false)); }
        if (agreeNight) { sub.put("night", context.getSharedPreferences("com.galdetor.message", Context.MODE_PRIVATE).getBoolean("push_agree_night", false)); }
      }
    } catch (Exception e) {
      SdkLog.logException(e);
    }

    // Hash 계산
    JSONObject metaInfo = buildMetaInfo();
    int payloadHash = metaInfo.toString().hashCode();

    // 새로운 메타 데이터 저장
    CacheStore.saveMetaInfo(context, metaInfo);
    CacheStore.putObject(metaData, "meta", metaInfo);

    byte[] payload = CacheStore.toBytes(metaData);

    request = HttpRequest.createPost(url, payload, false);

    response = sendWithRetry(request, 1);
    // Any status other than 200, or no response at all, counts as failure and leaves metaUpdated
    // set for the next attempt.
    boolean isSuccess = response != null && response.statusCode == 200;

    // 성공 시 hash 를 재설정 한다.
    if (isSuccess) {
      SharedPreferences sharedPreferences = this.context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE);
      try {
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putInt("meta_hash", payloadHash);
        e.apply();
      } catch (Throwable t) {
        SdkLog.logException(t);
      }

      setMetaUpdated(false);
    }

    return isSuccess;
  }

  /**
   * Synchronized so that the in-memory flag and its stored copy change together.
   */
  public final void setMetaUpdated(boolean metaUpdated) {
    synchronized (this) {
      this.metaUpdated = metaUpdated;
      CacheStore.putBoolean(context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE),
          "meta_updated", metaUpdated);
    }
  }

  /**
   * 메타 데이터 구축.
   *
   * @return 메타 데이터 JSONObject
   */
  public final JSONObject buildMetaInfo() {
    JSONObject payload = new JSONObject();

    // 디바이스 정보 업데이트
    CacheStore.putDeviceData(context, payload);

    // sim country
    String simCountryIso = null;
    // simCountryIso stays null when there is no telephony service or when the lookup throws; the
    // exception is logged.
    try {
      TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
      if (tm != null) {
        simCountryIso = tm.getSimCountryIso();
      }
    } catch (Exception e) {
      SdkLog.logException(e);
    }

    CacheStore.put(payload, "countrySim", simCountryIso);
    CacheStore.put(payload, "fetch", "1");

    return payload;
  }

  /**
   * Queues the meta upload on the main thread's handler; force marks the meta changed first, so it
   * goes out even when nothing else changed.
   */
  public void upload(boolean force) {
    if (force) {
      setMetaUpdated(true);
    }
    // Without force and with no pending change, nothing is posted.
    if (metaUpdated) {
      handler.post(metaRunnable);
    }
  }

  /** Marks the meta changed (a new push token) so the next upload sends it. */
  public void setPending(boolean pending) {
    setMetaUpdated(pending);
  }
}
