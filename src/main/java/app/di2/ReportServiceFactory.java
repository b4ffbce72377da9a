/*
 * Definition callback that assembles a DataRepository from five dependencies resolved out of the
 * scope Koin passes in: transcript, record, partner and user repositories plus a SyncManager. The
 * DefinitionParameters argument is checked for null but otherwise unused, and the stateless
 * INSTANCE can serve every resolution.
 */
package app.di2;

import app.billing.data.DataRepository;
import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.billing.data.TranscriptRepository;
import app.billing.data.UserRepository;

import app.sync.SyncManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ReportServiceFactory extends Lambda<DataRepository> implements Function2<Scope, DefinitionParameters, DataRepository> {
    public static final ReportServiceFactory INSTANCE = new ReportServiceFactory();

    public ReportServiceFactory() {
        super(2);
    }

    @Override
    public DataRepository invoke(Scope scope, DefinitionParameters parameters) {
        Scope receiver = scope;
        DefinitionParameters it = parameters;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each lookup uses no qualifier, so the unqualified definition of that type is returned. A
        // missing one makes Koin throw and skips the remaining lookups.
        TranscriptRepository transcriptRepository = (TranscriptRepository) receiver.get(Reflection.getOrCreateKotlinClass(TranscriptRepository.class), null, null);
        RecordRepository recordRepository = (RecordRepository) receiver.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null);
        PartnerRepository partnerRepository = (PartnerRepository) receiver.get(Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, null);
        UserRepository userRepository = (UserRepository) receiver.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        SyncManager syncManager = (SyncManager) receiver.get(Reflection.getOrCreateKotlinClass(SyncManager.class), null, null);
        // The constructor takes the user repository first, although it was resolved fourth. The
        // argument order here, not the lookup order, must match the DataRepository constructor.
        return new DataRepository(userRepository, transcriptRepository, recordRepository, partnerRepository, syncManager);
    }
}
