/*
 * Presents a sink as a java.io.OutputStream and recasts it on every call according to mode, so a
 * sink that does not match the mode throws ClassCastException. Only non-zero modes check the
 * sink's closed flag c. They write into its buffer b and then call y(). In mode 0 close and flush
 * do nothing.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream

// Mode 0 writes straight into a buffer (de1); any other mode writes through a sink (pfc).
class OutputStreamAdapter(val sink: ve1, val mode: Int) : OutputStream() {

    override fun close() {
        when (mode) {
            0 -> {}
            else -> (sink as pfc).close()
        }
    }

    override fun flush() {
        when (mode) {
            0 -> {}
            else -> {
                val realSink = sink as pfc
                // Flushing after close is silently skipped, whereas writing after close throws.
                if (!realSink.c) {
                    realSink.flush()
                }
            }
        }
    }

    override fun toString(): String =
        when (mode) {
            0 -> "${sink as de1}.outputStream()"
            else -> "${sink as pfc}.outputStream()"
        }

    override fun write(b: Int) {
        when (mode) {
            0 -> (sink as de1).I0(b)
            else -> {
                val realSink = sink as pfc
                if (realSink.c) {
                    throw IOException("closed")
                }
                // Only the low 8 bits are kept, as OutputStream.write(int) specifies: 300 is
                // written as 44. Mode 0 passes b unchanged.
                realSink.b.I0(b.toByte().toInt())
                realSink.y()
            }
        }
    }

    override fun write(data: ByteArray, offset: Int, byteCount: Int) {
        when (mode) {
            0 -> (sink as de1).write(data, offset, byteCount)
            else -> {
                val realSink = sink as pfc
                if (realSink.c) {
                    throw IOException("closed")
                }
                realSink.b.write(data, offset, byteCount)
                realSink.y()
            }
        }
    }
}
