package unnamed

/**
 * Receives the answer the host gives to a request of the call module, with an error text or null.
 */
interface ResultCallback2<T> {
    fun onResult(value: T, error: String?)
}
