/*
 * Opens the app's Room database file vito.db for Koin. It takes the Android Context from the
 * scope, registers every migration in DatabaseMigrations and returns the built VitoDatabase. The
 * DAO providers in this package look that database up to hand out their DAOs.
 */
package app.di2;

import ai.telvabex.vito.data.source.local.VitoDatabase;
import android.content.Context;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import java.util.Arrays;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import androidx.room.Room;

public final class DatabaseProvider extends Lambda<VitoDatabase> implements Function2<Scope, DefinitionParameters, VitoDatabase> {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    public DatabaseProvider() {
        super(2);
    }

    @Override
    public final VitoDatabase invoke(Scope scope, DefinitionParameters parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Needs a Context binding in the scope; without one, Koin's get fails and no builder is
        // created.
        RoomDatabase.Builder databaseBuilder = Room.databaseBuilder((Context) scope.get(
                Reflection.getOrCreateKotlinClass(Context.class), null, null),
                VitoDatabase.class,
                "vito.db");
        Migration[] migrationsCopy = DatabaseMigrations.migrations;
        // addMigrations takes varargs, so the shared array is copied into a fresh one of the same
        // length before being passed.
        databaseBuilder.addMigrations(Arrays.copyOf(migrationsCopy, migrationsCopy.length));
        // Room applies the registered migrations in sequence when the stored schema version is
        // older than VitoDatabase's; a version gap with no matching migration makes opening fail,
        // as no fallback is set on this builder.
        return (VitoDatabase) databaseBuilder.build();
    }
}
