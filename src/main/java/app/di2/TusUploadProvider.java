package app.di2;

import app.upload.ResumableUpload;

/**
 * Definition reading four positional parameters; the index order must match the order in which
 * TusUploadCreator.UploadParams supplies them.
 */
public final class TusUploadProvider extends h0.w.c.l implements h0.w.b.p {
    public static final TusUploadProvider INSTANCE = new TusUploadProvider();

    public TusUploadProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        g0.b.b.a.h tusUpload = (g0.b.b.a.h) e0.c.c.a.a.I(scope, "$receiver", params,
                "<name for destructuring parameter 0>", g0.b.b.a.h.class, 0);
        String url = (String) params.a(1, h0.w.c.z_2.a(String.class));
        ResumableUpload.UploadType type = (ResumableUpload.UploadType) params.a(2,
                h0.w.c.z_2.a(ResumableUpload.UploadType.class));
        // Position three may hold null when the creator was given no progress callback.
        h0.w.b.p progress = (h0.w.b.p) params.a(3, h0.w.c.z_2.a(h0.w.b.p.class));
        return new ResumableUpload(tusUpload, url, type,
                (g0.b.b.a.d) scope.b(h0.w.c.z_2.a(g0.b.b.a.d.class), null, null), progress);
    }
}
