/*
 * A Dagger factory that builds one of five kinds of object, chosen by the element index it was
 * created with. Each kind is built from the Application that the dependency factory supplies. This
 * class keeps no cached instance.
 */
package dlna

import android.app.Application

import androidx.room.Room
import androidx.room.RoomDatabase

import com.landevan.locpush.Locpush
import com.lorlerex.api.repositoriesimpl.ApplicationHolder
import com.lorlerex.torbevia.AppDatabase

import app.crash.LocalizedResources
import app.prefs.PrefsHelper
import app.provider.DestructiveMigrationCallback

class ServiceProvider(
    private val dependency: dagger.internal.InstanceFactory<*>,
    private val element: Int
) : dagger.internal.Factory<Any> {

    /**
     * The parent argument is ignored; only dependency and element are kept.
     */
    constructor(parent: Any?, dependency: dagger.internal.InstanceFactory<*>, element: Int) : this(dependency, element)

    /**
     * The index picks the result: 0 gives DlnaManager, 1 ApplicationHolder, 2 LocalizedResources
     * and 3 the Room database. Any other value, negatives included, runs Locpush.setup and returns
     * whatever it returns.
     */
    override fun get(): Any = when (element) {
        0 -> {
            DlnaManager((dependency.get() as Application))
        }

        1 -> {
            ApplicationHolder((dependency.get() as Application))
        }

        2 -> {
            LocalizedResources((dependency.get() as Application))
        }

        3 -> {
            // The database file is cache.sqlite. When no migration path exists, Room drops and
            // recreates the tables instead of failing. It uses TRUNCATE journal mode rather than
            // write-ahead logging.
            val database = Room.databaseBuilder(
                ((dependency.get() as Application)).applicationContext, AppDatabase::class.java,
                "cache.sqlite"
            )
                .fallbackToDestructiveMigration()
                .addCallback(DestructiveMigrationCallback())
                .setJournalMode (RoomDatabase.JournalMode.TRUNCATE)
                .build()
            // Throws if build() returned null, which keeps Dagger's rule that provided values are
            // non-null.
            dagger.internal.Preconditions.checkNotNullFromProvides(database)
            database
        }

        else -> {
            // The appLanguage preference is read each time get() reaches this branch, with null
            // passed as the fallback.
            Locpush.setup(
                (dependency.get() as Application),
                PrefsHelper.getStringPref("appLanguage", null),
                false
            )
        }
    }
}
