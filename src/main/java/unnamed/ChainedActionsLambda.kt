/*
 * Runs the loader's queued actions once through a transactor that shares a lock, a closed flag and
 * a value holder, then marks it closed under the lock and packages the final value.
 */
package unnamed

import kotlin.jvm.internal.Ref

suspend fun DataStoreManager.ChainedActions(loader: PageLoader): DataStoreValueState {
    val mutex = Mutex()
    val closed = Ref.BooleanRef()
    val value = Ref.ObjectRef<Any?>()
    value.element = data(true).value
    val transactor = MigrationTransactor(mutex, closed, value, this)
    // Las acciones pendientes se ejecutan una sola vez y luego se descartan
    loader.items?.forEach { action -> action.invoke(transactor) }
    loader.items = null
    mutex.lock()
    try {
        closed.element = true
    } finally {
        mutex.unlock(null)
    }
    val current = value.element
    // A null final value gets hash 0.
    val hash = current?.hashCode() ?: 0
    val version = (coordinator as LocalCoordinator).getVersion()
    return DataStoreValueState(hash, version, current)
}
