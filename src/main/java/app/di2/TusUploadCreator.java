package app.di2;

import app.upload.ResumableUpload;

/**
 * Factory that routes every ResumableUpload creation through the scope, so the upload gets its
 * collaborators from the container instead of from callers.
 */
public final class TusUploadCreator implements ResumableUpload.UploadFactory {
    public final k0.c.c.n.a scope;

    public TusUploadCreator(k0.c.c.n.a scope) {
        this.scope = scope;
    }

    /** Supplies the definition parameters for a {@link ResumableUpload}. */
    public static final class UploadParams extends h0.w.c.l implements h0.w.b.a {
        public final g0.b.b.a.h $tusUpload;
        public final String $url;
        public final ResumableUpload.UploadType $type;
        public final h0.w.b.p $provider;

        public UploadParams(g0.b.b.a.h tusUpload, String url, ResumableUpload.UploadType type, h0.w.b.p provider) {
            super(0);
            this.$tusUpload = tusUpload;
            this.$url = url;
            this.$type = type;
            this.$provider = provider;
        }

        @Override
        public Object e() {
            return e0.l.c.f.a.V1(this.$tusUpload, this.$url, this.$type, this.$provider);
        }
    }

    /**
     * The progress callback is not null-checked, so callers may pass null; the other three
     * arguments throw if null.
     */
    @Override // app.upload.ResumableUpload.UploadFactory
    public ResumableUpload create(g0.b.b.a.h tusUpload, String url, ResumableUpload.UploadType type,
            h0.w.b.p<? super Long, ? super Long, h0.o_2> progress) {
        h0.w.c.k.e(tusUpload, "tusUpload");
        h0.w.c.k.e(url, "url");
        h0.w.c.k.e(type, "type");
        k0.c.c.n.a scope = this.scope;
        return (ResumableUpload) scope.b(h0.w.c.z_2.a(ResumableUpload.class), null,
                new UploadParams(tusUpload, url, type, progress));
    }
}
