/*
 * Calls the optional loading listener with true; yields null when none is set.
 */
package unnamed

class LoadingListenerNotifier(
    private val loadingListener: ((Boolean) -> Unit)?,
) {
    suspend fun notifyLoading(): Unit? {
        return loadingListener?.invoke(true)
    }
}
