package app.di2;

import app.api.error.VitoApi;
import app.data.remote.RemoteDataSource;

/**
 * Builds a RemoteDataSource over the VitoApi from the scope.
 */
public final class RemoteRecordSourceFactory extends h0.w.c.l implements h0.w.b.p {
    public static final RemoteRecordSourceFactory INSTANCE = new RemoteRecordSourceFactory();

    public RemoteRecordSourceFactory() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object params) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(parameters, "it");
        return new RemoteDataSource((VitoApi) scope.b(h0.w.c.z_2.a(VitoApi.class), null, null));
    }
}
