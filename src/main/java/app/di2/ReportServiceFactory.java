package app.di2;

import app.billing.data.DataRepository;
import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.billing.data.TranscriptRepository;
import app.billing.data.UserRepository;

import app.sync.SyncManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a DataRepository from five repositories and services resolved from the same scope.
 */
public final class ReportServiceFactory extends Lambda implements Function2<k0.c.c.n.a, k0.c.c.k.a, DataRepository> {
    public static final ReportServiceFactory INSTANCE = new ReportServiceFactory();

    public ReportServiceFactory() {
        // Arity 2 matches the scope and parameters arguments of Function2.
        super(2);
    }

    @Override
    public DataRepository invoke(k0.c.c.n.a scope, k0.c.c.k.a parameters) {
        k0.c.c.n.a receiver = scope;
        k0.c.c.k.a it = parameters;
        h0.w.c.k.e(receiver, "$receiver");
        h0.w.c.k.e(it, "it");
        // The lookups run in a different order from the constructor arguments. The local names,
        // not their position, decide where each value goes.
        TranscriptRepository transcriptRepository = (TranscriptRepository) receiver.b(h0.w.c.z_2.a(TranscriptRepository.class), null, null);
        RecordRepository recordRepository = (RecordRepository) receiver.b(h0.w.c.z_2.a(RecordRepository.class), null, null);
        PartnerRepository partnerRepository = (PartnerRepository) receiver.b(h0.w.c.z_2.a(PartnerRepository.class), null, null);
        UserRepository userRepository = (UserRepository) receiver.b(h0.w.c.z_2.a(UserRepository.class), null, null);
        SyncManager syncManager = (SyncManager) receiver.b(h0.w.c.z_2.a(SyncManager.class), null, null);
        // The user repository is passed first here even though it is resolved fourth. Keep this
        // order in line with DataRepository's constructor.
        return new DataRepository(userRepository, transcriptRepository, recordRepository, partnerRepository, syncManager);
    }
}
