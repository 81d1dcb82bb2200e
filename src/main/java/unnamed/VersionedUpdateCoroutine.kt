/*
 * Writes new data through a write scope after taking the next value of the coordinator's shared
 * atomic version counter. That version is stored in the caller's IntRef, so it can be read after
 * the call. When updateCache is set, the memory cache also gets the data's hash code (0 for null),
 * the new version and the data.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class VersionedUpdateCoroutine(
    private val newVersion: Ref.IntRef,
    private val store: VersionedStore,
    private val newData: Any?,
    private val updateCache: Boolean
) : suspend (WriteScope) -> Unit {
    override suspend operator fun invoke(output: WriteScope) {
        val w = store
        val vr = w.coordinator()
        // The shared version counter is bumped before the new data is written.
        newVersion.element = (((vr as LocalStoreCoordinator).version.counter as AtomicInteger).incrementAndGet())
        (output as WriteScopeImpl).writeData(newData)
        // When this is false, this write leaves the memory cache untouched.
        if (updateCache) {
            store.memoryCache.update(
                CachedData(
                    newData?.hashCode() ?: 0, newVersion.element, newData
                ))
        }
    }

}
