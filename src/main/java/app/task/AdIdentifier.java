/*
 * Keeps the process-wide identifiers: a generated user id persisted in SharedPreferences, and the
 * advertising id with its limit-ad-tracking flag. getAdid first loads the cached values, then
 * refreshes them on the shared cached pool through fetchAdInfo. fetchAdInfo binds to the
 * platform's advertising-id service, reads the id and the flag over two raw binder transactions,
 * and unbinds. AdServiceConnection hands the binder from the connection callback to the waiting
 * worker thread. getInstance, getAdid and getUid use double-checked locking, so concurrent first
 * calls share one load.
 */
package app.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.sdk.core.logging.SdkLog;
import app.util.CacheStore;

public class AdIdentifier {

  private static final String ACTION_AD_IDENTIFIER = "com.google.android.gms.ads.identifier.service.START";
  private static final String ANDROID_PACKAGE = "com.android.vending";
  private static final String GOOGLE_PACKAGE = "com.google.android.gms";
  private static final String TAG = "SphereIdentifier";

  public String uid = null;

  /** Advertising ID */
  public String adid = null;
  public String adidBackup = null;

  public boolean limitAdTracking = false;

  /** App key given to SphereAnalytics.configure. */
  public String appKey = null;

  /**
   * volatile, so the double-checked null test in getInstance does not see a partly built instance.
   */
  public static volatile AdIdentifier instance;

  /**
   * Returns whatever adid holds when the call ends. This may be null if nothing is cached and the
   * lookup is still running or failed.
   */
  public String getAdid(Context context) {
    if (adid == null) {
      synchronized (this) {
        if (adid == null) {
          adid = context.getSharedPreferences("com.galdetor.core", Context.MODE_PRIVATE).getString("adid", null);
          limitAdTracking = context.getSharedPreferences("com.galdetor.core", Context.MODE_PRIVATE).
              getBoolean("limit_ad_tracking_enabled", false);

          // 광고 아이디를 백그라운드에서 조회해서 저장한다.
          SafeRunnable task = new SafeRunnable() {
            @Override
            public void runSafely() {
              long start = System.currentTimeMillis();

              AdIdentifier.AdInfo adInfo = null;
              try {
                adInfo = fetchAdInfo(context);
              } catch (Throwable t) {
                SdkLog.logException(t);
              }

              if (adInfo != null) {
                adid = adInfo.adId;
                limitAdTracking = adInfo.limitAdTracking;
              }

              SdkLog.debug(TAG, "updateADID, elapse time: " + (System.currentTimeMillis() - start));

              // A missing id is stored as an empty string. adid is then non-null, so later getAdid
              // calls return without a new lookup.
              if (adid == null) {
                adid = "";
              }

              // 새로운 adid 저장
              CacheStore.putString(context.getSharedPreferences("com.galdetor.core", Context.MODE_PRIVATE), "adid", adid);

              CacheStore.putBoolean(context.getSharedPreferences("com.galdetor.core", Context.MODE_PRIVATE), "limit_ad_tracking_enabled", limitAdTracking);
            }
          };
          // With nothing cached and off the main thread, the caller waits up to 3000 ms; a timeout
          // is logged and the task keeps running. On the main thread, or when a cached id exists,
          // the lookup runs only in the background.
          if (adid == null && Looper.myLooper() != Looper.getMainLooper()) {
            Future<?> future = ThreadPools.cachedPool.submit(task);
            try {
              future.get(3000, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
              SdkLog.logException(e);
            }
          } else {
            ThreadPools.cachedPool.execute(task);
          }
        }
      }
    }

    return adid;
  }

  /**
   * AdIdentifier Instance 반환
   *
   * @return instance
   */
  public static AdIdentifier getInstance() {
    if (instance == null) {
      synchronized (AdIdentifier.class) {
        if (instance == null) {
          instance = new AdIdentifier();
        }
      }
    }
    return instance;
  }

  public static AdInfo fetchAdInfo(Context context) throws PackageManager.NameNotFoundException, RemoteException,
      IOException, InterruptedException {
    // The method blocks on the service connection, so it is refused on the main thread.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("Cannot be called from the main thread");
    }

    PackageManager pm = context.getPackageManager();
    // Throws NameNotFoundException when com.android.vending is not installed, before any bind is
    // tried.
    pm.getPackageInfo(ANDROID_PACKAGE, 0);

    AdInfo adInfo = null;

    AdServiceConnection connection = new AdServiceConnection();
    Intent intent = new Intent(ACTION_AD_IDENTIFIER);
    intent.setPackage(GOOGLE_PACKAGE);
    try {
      if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
        // Blocks with no timeout until onServiceConnected delivers the binder.
        IBinder adIdentifierService = connection.takeBinder();

        adInfo = new AdInfo();

        // advertising id
        Parcel data = null;
        Parcel reply = null;
        String advertisingId;

        try {
          data = Parcel.obtain();
          reply = Parcel.obtain();
          data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
          // Transaction 1 returns the advertising id as a string; readException rethrows any error
          // the service reported.
          adIdentifierService.transact(1, data, reply, 0);
          reply.readException();
          advertisingId = reply.readString();
        } finally {
          if (reply != null) { reply.recycle(); }
          if (data != null) { data.recycle(); }
        }

        adInfo.adId = advertisingId;

        // limit ad tracking
        int limitAdTracking;

        Parcel dataAd = Parcel.obtain();
        Parcel replyAd = Parcel.obtain();
        try {
          dataAd.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
          dataAd.writeInt(1);
          adIdentifierService.transact(2, dataAd, replyAd, 0);
          replyAd.readException();
          limitAdTracking = replyAd.readInt();
        } finally {
          if (replyAd != null) { replyAd.recycle(); }
          if (dataAd != null) { dataAd.recycle(); }
        }

        // Any non-zero reply maps to true.
        adInfo.limitAdTracking = limitAdTracking != 0;
      } else {
        throw new IOException("Google Play connection failed");
      }
    } finally {
      // Unbinds in every case, including when bindService returned false and the IOException is
      // thrown.
      context.unbindService(connection);
    }

    return adInfo;
  }

  /**
   * 고유 식별자 획득
   *
   * @param context Context
   * @return 고유 식별자
   */
  public String getUid(Context context) {
    // Reads the persisted uid, or generates and saves one on first use, so the id stays the same
    // across launches.
    if (uid == null) {
      synchronized (this) {
        if (uid == null) {
          uid = context.getSharedPreferences("com.galdetor.core", Context.MODE_PRIVATE).getString("uid", null);
          if (uid == null) {
            uid = CacheStore.generateUid();
            CacheStore.putString(context.getSharedPreferences("com.galdetor.core", Context.MODE_PRIVATE), "uid", uid);
          }
        }
      }
    }

    return uid;
  }

  public static final class AdInfo {
    public String adId;
    public boolean limitAdTracking;

    private AdInfo() { }
  }

  /**
   * ServiceConnection to the advertising id service.
   */
  public static final class AdServiceConnection implements ServiceConnection {
    /**
     * Capacity 1: it carries the single binder from the connection callback to takeBinder.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue;
    public boolean connected;

    private AdServiceConnection() {
      connected = false;
      binderQueue = new LinkedBlockingQueue<IBinder>(1);
    }

    public IBinder takeBinder() throws InterruptedException {
      // Single use: a second takeBinder call throws IllegalStateException.
      if (connected) { throw new IllegalStateException(); }
      connected = true;
      return binderQueue.take();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      // An interrupt during put drops the binder without any log.
      try { binderQueue.put(service); } catch (InterruptedException e) { /* nothing */}
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
  }
}
