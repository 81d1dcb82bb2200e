package unnamed

import java.io.InputStream

// Delegates reads to the wrapped stream; closing also closes that stream and passes the
// owner's job to TextPacketReader.cancelChannelJob.
class ClosingInputStream(
    private val source: ByteSource,
    private val resource: LogSink2,
) : InputStream() {
    override fun available(): Int = source.available()

    override fun close() {
        super.close()
        source.close()
        // The source is already closed here; a non-JobOwner owner makes this cast throw
        // ClassCastException.
        TextPacketReader.cancelChannelJob((resource.owner as JobOwner).job())
    }

    override fun read(): Int = source.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return source.read(b, off, len)
    }
}
