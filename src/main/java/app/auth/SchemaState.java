/*
 * Models schema versions: Initial stands for version 0, and Migrate pairs a version number with a
 * no-argument migrate action. VersionComparator orders these by version.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SchemaState {

    public final int version;

    /**
     * The marker argument is ignored; it only sets this constructor apart.
     */
    public SchemaState(int version, DefaultConstructorMarker marker) {
        this.version = version;
    }

    public static final class Initial extends SchemaState {
        protected Initial() {
            super(0, null);
        }
    }

    public static final class Migrate extends SchemaState {

        public final Function0<Unit> migrate;


        public Migrate(int version, Function0<Unit> migrate) {
            super(version, null);
            // A null migrate action is rejected before the field is set.
            Intrinsics.checkNotNullParameter(migrate, "migrate");
            this.migrate = migrate;
        }
    }
}
