package app.di2;

import app.billing.data.RecordRepository;
import app.data.dao.BaseTranscriptDao;
import app.data.dao.BillRequestDao;
import app.data.dao.RecordCloudDao;
import app.data.dao.RecordDao;
import app.data.dao.RecordExtraDao;
import app.data.remote.UserRepository;
import app.local.prefs.CloudMarkingBoard;

/**
 * Builds a RecordRepository from scope DAOs and the CloudMarkingBoard singleton.
 */
public final class PlayerFactory extends h0.w.c.l implements h0.w.b.p {
    public static final PlayerFactory INSTANCE = new PlayerFactory();

    public PlayerFactory() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object params) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(parameters, "it");
        UserRepository userRepository = (UserRepository) scope.b(h0.w.c.z_2.a(UserRepository.class), null, null);
        RecordDao recordDao = (RecordDao) scope.b(h0.w.c.z_2.a(RecordDao.class), null, null);
        RecordExtraDao recordExtraDao = (RecordExtraDao) scope.b(h0.w.c.z_2.a(RecordExtraDao.class), null, null);
        RecordCloudDao recordCloudDao = (RecordCloudDao) scope.b(h0.w.c.z_2.a(RecordCloudDao.class), null, null);
        BaseTranscriptDao baseTranscriptDao = (BaseTranscriptDao) scope.b(h0.w.c.z_2.a(BaseTranscriptDao.class), null, null);
        CloudMarkingBoard cloudMarkingBoard = CloudMarkingBoard.instance;
        // The constructor order puts cloudMarkingBoard before baseTranscriptDao, and
        // BillRequestDao is resolved inline.
        return new RecordRepository(userRepository, recordDao, recordExtraDao, recordCloudDao, cloudMarkingBoard, baseTranscriptDao, (BillRequestDao) scope.b(h0.w.c.z_2.a(BillRequestDao.class), null, null));
    }
}
