package unnamed

/**
 * Tells the optional listener that loading has finished.
 */
internal fun loadingListenerCoroutine(loadingListener: ((Boolean) -> Unit)?): suspend () -> Unit? = {
    loadingListener?.invoke(false)
}
