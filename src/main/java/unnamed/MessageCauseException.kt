/*
 * An exception with a message and an optional cause, both passed to BaseException.
 */
package unnamed

class MessageCauseException(
    message: String,
    e: Throwable? = null,
) : BaseException(message, e)
