/*
 * Koin definition lambda that assembles a RecordRepository from an app.data.remote UserRepository,
 * five DAOs resolved from the scope and the static CloudMarkingBoard instance. No caller
 * parameters are read. The constructor receives its arguments in a different order from the
 * lookups, so a change to the constructor must follow its positions, not the lookup sequence.
 */
package app.di2;

import app.billing.data.RecordRepository;
import app.data.dao.BaseTranscriptDao;
import app.data.dao.BillRequestDao;
import app.data.dao.RecordCloudDao;
import app.data.dao.RecordDao;
import app.data.dao.RecordExtraDao;
import app.data.remote.UserRepository;
import app.local.prefs.CloudMarkingBoard;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class PlayerFactory extends Lambda implements Function2 {
    public static final PlayerFactory INSTANCE = new PlayerFactory();

    public PlayerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        UserRepository userRepository = (UserRepository) scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        RecordDao recordDao = (RecordDao) scope.get(Reflection.getOrCreateKotlinClass(RecordDao.class), null, null);
        RecordExtraDao recordExtraDao = (RecordExtraDao) scope.get(Reflection.getOrCreateKotlinClass(RecordExtraDao.class), null, null);
        RecordCloudDao recordCloudDao = (RecordCloudDao) scope.get(Reflection.getOrCreateKotlinClass(RecordCloudDao.class), null, null);
        BaseTranscriptDao baseTranscriptDao = (BaseTranscriptDao) scope.get(Reflection.getOrCreateKotlinClass(BaseTranscriptDao.class), null, null);
        // CloudMarkingBoard is taken from its static instance rather than from the scope, so it
        // needs no Koin registration.
        CloudMarkingBoard cloudMarkingBoard = CloudMarkingBoard.instance;
        // Constructor order: user repository, then the record, extra and cloud DAOs, the marking
        // board, the transcript DAO, and last the bill request DAO, which is resolved inline.
        return new RecordRepository(userRepository, recordDao, recordExtraDao, recordCloudDao, cloudMarkingBoard, baseTranscriptDao, (BillRequestDao) scope.get(Reflection.getOrCreateKotlinClass(BillRequestDao.class), null, null));
    }
}
