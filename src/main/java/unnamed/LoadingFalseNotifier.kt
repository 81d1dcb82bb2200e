/*
 * Suspend callback that passes false to the optional loading listener; with no listener it yields
 * null.
 */
package unnamed

internal class LoadingFalseNotifier(private val loadingListener: ((Boolean) -> Unit)?) : (suspend () -> Unit?) {
    override suspend fun invoke(): Unit? = loadingListener?.invoke(false)
}
