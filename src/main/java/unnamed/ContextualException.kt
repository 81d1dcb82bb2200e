/*
 * Exception that carries a message and an optional cause, which defaults to null.
 */
package unnamed

internal class ContextualException(
    message: String?,
    cause: Throwable? = null,
) : Exception(message, cause)
