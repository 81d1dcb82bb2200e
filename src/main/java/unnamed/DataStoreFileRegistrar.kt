/*
 * Builds the object that reads a DataStore's file, after first recording the file's path in a set
 * shared by every instance. It fails if the path is already recorded, so two stores on one file
 * are caught when the second is created.
 */
package unnamed

internal class DataStoreFileRegistrar(
    private val dataStoreManager: CallStateHolder2
): () -> ScopedMarker {
    override fun invoke(): ScopedMarker {
        val dataStoreScope = dataStoreManager.dataStoreScope
        val canonicalPath = dataStoreScope.file.value.bytes.utf8()
        // The check and the add happen under the same lock, so two callers cannot both pass the
        // check for one path before either adds it.
        synchronized(DataStoreScope.lock) {
            // check throws IllegalStateException with this message when the path is already in the
            // set.
            check(!DataStoreScope.activeFiles.contains(canonicalPath) ) {
                "There are multiple DataStores active for the same file: $canonicalPath. You should" +
                    " either maintain your DataStore as a singleton or confirm that there is no" +
                    " two DataStore's active on the same file (by confirming that the scope" +
                    " is cancelled)."
            }
            DataStoreScope.activeFiles.add(canonicalPath)
        }
        return StyleRepository(
            context = dataStoreScope.scope,
            fileSystem = dataStoreScope.file.value,
            source = dataStoreScope.produceFile(dataStoreScope.file.value, dataStoreScope.scope),
            onComplete = DataStoreScopeRegistration(dataStoreScope)
        )
    }
}
