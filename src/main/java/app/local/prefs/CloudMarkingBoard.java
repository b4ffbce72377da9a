package app.local.prefs;

import h0.q.r;
import h0.w.c.p;
import h0.w.c.z_2;

import java.util.Objects;

/*
클라우드 마킹보드로 보안을 위해 SecurePreferences 를 통해 SharedPreference 와 연결해서 쓰도록 한다
 */
public final class CloudMarkingBoard extends SecurePreferences {
    /**
     * The singleton is created before the static block below, so instance is already set when the
     * delegate is built.
     */
    public final static CloudMarkingBoard instance = new CloudMarkingBoard();


    public static final h0.x.a markedRecordIds;

    public static final h0.a0.i[] properties;


    public CloudMarkingBoard() {
        super("SecureRecordCloudMarkingBoard");
    }


    static {

        // The property metadata array is indexed by the delegates' property position, and here it
        // has a single entry.
        final h0.a0.i[] i = new h0.a0.i[1];
        p markedIdsProperty = new p(CloudMarkingBoard.class, "markedRecordIdsToBackup", "getMarkedRecordIdsToBackup()Ljava/util/Set;", 0);
        Objects.requireNonNull(z_2.a);
        i[0] = markedIdsProperty;

        properties = i;

        // The default is an empty set.
        markedRecordIds = new RecordIdsDelegate(instance, "marked_to_backup_record_ids", r.a, null);
    }
}
