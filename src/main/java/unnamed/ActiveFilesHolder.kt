/*
 * Gives shorter access to DataStoreScope's active file set and its lock, reading both again on
 * every access.
 */
package unnamed

object ActiveFilesHolder {
    internal val activeFiles: MutableSet<String>
        get() = DataStoreScope.activeFileSet
    val activeFilesLock: LockGuard
        get() = DataStoreScope.activeFileLock
}
