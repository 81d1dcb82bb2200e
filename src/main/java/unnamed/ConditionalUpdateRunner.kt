/*
 * Under a lock on the stream, skips unless l is true and m is false, then calls O and, when i is
 * at least 2000, U, recording failures in flags.
 */
package unnamed

import java.io.IOException

class ConditionalUpdateRunner(private val requestStream: kw4) : suspend (qv3) -> Unit {

    override suspend fun invoke(scope: qv3) {
        synchronized(requestStream) {
            if (!requestStream.l || requestStream.m) {
                return
            }
            try {
                requestStream.O()
            } catch (ignored: IOException) {
                // A failure in O still lets the U step run.
                requestStream.n = true
            }
            try {
                if (requestStream.i >= 2000) {
                    requestStream.U()
                }
            } catch (e2: IOException) {
                requestStream.o_2 = true
                requestStream.j = ov6.c0(k61())
            }
        }
    }
}
