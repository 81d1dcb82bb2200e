/*
 * Read-only property delegate that builds one DataStoreInstance per delegate object on first read,
 * guarded by double-checked locking so that concurrent first reads share a single store.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(
    private val scope: CoroutineScope,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>
) : ReadOnlyProperty<Context, DataStoreInstance> {
    /**
     * Volatile so that a thread taking the unlocked fast path sees the instance once another
     * thread has assigned it.
     */
    @Volatile
    private var INSTANCE: DataStoreInstance? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStoreInstance {
        return INSTANCE ?: synchronized(lock) {
            // This is checked again inside the lock because another thread may have built the
            // instance while this one waited.
            if (INSTANCE == null) {
                // The migration producer and the file producer get the application context, not
                // the receiver itself.
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                val fileProducer = DataStoreFileProducer(applicationContext, this)
                val storage = DataStoreStorage(StorageDefaults.fileSystem, StoragePathProducer(fileProducer))
                val store = DataStoreImpl(
                    storage,
                    listOf(MigrationInitializer.getInitializer(migrations)),
                    NoOpCorruptionHandler(),
                    scope
                )
                INSTANCE = DataStoreInstance(DataStoreInstance(store))
            }
            INSTANCE!!
        }
    }
}
