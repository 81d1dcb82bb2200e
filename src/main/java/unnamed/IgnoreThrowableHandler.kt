/*
 * A function object that accepts any Throwable and always returns null, ignoring it.
 */
package unnamed

internal object IgnoreThrowableHandler : (Throwable) -> Nothing? {
    override fun invoke(throwable: Throwable): Nothing? {
        return null
    }
}
