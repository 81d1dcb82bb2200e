/*
 * Calls the optional loading listener with false; with no listener it returns null.
 */
package unnamed

class LoadingCallbackCoroutine(private val loadingListener: ((Boolean) -> Unit)?) : suspend () -> Unit? {

    override suspend fun invoke(): Unit? {
        return loadingListener?.invoke(false)
    }
}
