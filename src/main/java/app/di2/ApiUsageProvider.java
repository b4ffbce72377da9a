package app.di2;

import app.billing.data.TranscriptRepository;
import app.ui.chat.LoadedRecordPagingSource;

import java.util.List;

/**
 * Definition that expects two parameters: a Long at position zero and a List at position one.
 */
public final class ApiUsageProvider extends h0.w.c.l implements h0.w.b.p {
    public static final ApiUsageProvider INSTANCE = new ApiUsageProvider();

    public ApiUsageProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        // Reading position zero fails if the caller passed fewer parameters or a non-Long there.
        long longValue = ((Number) e0.c.c.a.a.I(scope, "$receiver", params, "<name for destructuring parameter 0>",
                Long.class, 0)).longValue();
        List list = (List) params.a(1, h0.w.c.z_2.a(List.class));
        return new LoadedRecordPagingSource(longValue, list,
                (TranscriptRepository) scope.b(h0.w.c.z_2.a(TranscriptRepository.class), null, null));
    }
}
