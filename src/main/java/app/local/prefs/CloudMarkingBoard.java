package app.local.prefs;

import java.util.Set;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;

/*
클라우드 마킹보드로 보안을 위해 SecurePreferences 를 통해 SharedPreference 와 연결해서 쓰도록 한다
 */
public final class CloudMarkingBoard extends SecurePreferences {
    /**
     * The singleton is created before the static block below, so instance is already set when the
     * delegate is built.
     */
    public final static CloudMarkingBoard instance = new CloudMarkingBoard();


    public static final ReadWriteProperty markedRecordIds;

    public static final KProperty[] properties;


    /** Ids of the records marked to be backed up to the cloud. */
    @SuppressWarnings("unchecked")
    public final Set<Long> getMarkedRecordIds() {
        return (Set<Long>) markedRecordIds.getValue(this, properties[0]);
    }

    public final void setMarkedRecordIds(Set<Long> value) {
        markedRecordIds.setValue(this, properties[0], value);
    }

    public CloudMarkingBoard() {
        super("SecureRecordCloudMarkingBoard");
    }


    static {

        // The property metadata array is indexed by the delegates' property position, and here it
        // has a single entry.
        final KProperty[] i = new KProperty[1];
        MutablePropertyReference1Impl markedIdsProperty = new MutablePropertyReference1Impl(CloudMarkingBoard.class, "markedRecordIdsToBackup", "getMarkedRecordIdsToBackup()Ljava/util/Set;", 0);
        i[0] = Reflection.mutableProperty1(markedIdsProperty);

        properties = i;

        // The default is an empty set.
        markedRecordIds = new RecordIdsDelegate(instance, "marked_to_backup_record_ids", EmptySet.INSTANCE, null);
    }

    /** The same delegate and metadata under the names the backup-queue code reads them by. */
    public static final ReadWriteProperty cloudBackupQueueDelegate = markedRecordIds;
    public static final KProperty[] delegatedProperties = properties;
}
