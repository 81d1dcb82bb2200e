/*
 * Watchdog timeout bound to a socket. When the timeout fires, the socket is closed, and timeout
 * errors are reported as a SocketTimeoutException chained to the given cause.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/**
 * Timeout that closes [socket] when it fires.
 */
class SocketAsyncTimeout(val socket: Socket) : WatchdogTimeout() {
  override fun newTimeoutException(cause: IOException?): IOException = SocketTimeoutException("timeout").apply {
    if (cause != null) {
      initCause(cause)
    }
  }

  /**
   * Close failures are logged, not thrown. An AssertionError is logged only when SocketErrors
   * recognises it; otherwise it is rethrown.
   */
  override fun timedOut() {
    try {
      socket.close()
    } catch (e: Exception) {
      SocketLogging.logger.log(
        Level.WARNING,
        "Failed to close timed out socket $socket",
        e,
      )
    } catch (e: AssertionError) {
      if (SocketErrors.isSocketAssertion(e)) {
        SocketLogging.logger.log(
          Level.WARNING,
          "Failed to close timed out socket $socket",
          e,
        )
      } else {
        throw e
      }
    }
  }
}
