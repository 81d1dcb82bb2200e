package unnamed

import java.net.SocketTimeoutException

// An exception indicating that a timeout has occurred.
class TimeoutWithCause(message: String,override val cause : Throwable? = null):  SocketTimeoutException(message)
