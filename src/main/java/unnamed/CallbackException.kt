/*
 * Runtime exception that pairs a thrown cause with the CallbackName whose callback failed.
 */
package unnamed

class CallbackException(
    val callbackName: CallbackName, override val cause: Throwable
) : RuntimeException(cause)
