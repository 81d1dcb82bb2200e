/*
 * IOException handler that ignores the exception itself and sets the captured request stream's
 * closed flag.
 */
package unnamed

import java.io.IOException

class MarkClosedOnIoError : (IOException) -> Unit {
    private val requestStream: RequestStream
    constructor(requestStream: RequestStream) {
        this.requestStream = requestStream
    }

    override fun invoke(exception: IOException) {
        requestStream.closed = true
    }
}
