package app.auth;

import android.app.Application;

import com.mingchuangyi.sujibao.R;

import h0.w.c.k;

import k0.c.c.n.a;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the Tencent instance under a class lock so concurrent calls do not create it at once.
 */
public final class TencentFactory extends Lambda implements Function2 {

    public static final TencentFactory INSTANCE = new TencentFactory();

    public TencentFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        a scope = (a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        k.e(scope, "$receiver");
        k.e(parameters, "it");
        String appId = e0.l.c.f.a.C(scope).getString(R.string.qq_app_id);
        Application application = e0.l.c.f.a.C(scope);
        e0.m.e.c_2 tencent;
        synchronized (e0.m.e.c_2.class) {
            e0.m.d.d.a.f("openSDK_LOG.Tencent",
                    "createInstance()  -- start, appId = " + appId
                    + ", authorities=org.example.notes.files");
            tencent = e0.m.e.c_2.b(appId, application);
            // The authorities value is set only when creation succeeds; otherwise null is returned
            // after logging.
            if (tencent != null) {
                tencent.c = "org.example.notes.files";
            } else {
                e0.m.d.d.a.f("openSDK_LOG.Tencent", "null == tencent set mAuthorities fail");
            }
        }
        return tencent;
    }
}
