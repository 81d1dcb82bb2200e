/*
 * Base for sources that wrap another ByteSource: read, timeout and close pass straight to the
 * delegate, so a subclass overrides only what it intercepts. toString shows the subclass name
 * around the delegate.
 */
package unnamed

import java.io.IOException

/**
 * A [ByteSource] which forwards all its method calls to another source.
 */
abstract class ForwardingSource(@get:JvmName("delegate") val delegate: ByteSource) : ByteSource {
    @JvmName("_deprecated_delegate")
    @Deprecated("Use the delegate property instead")
    fun deprecatedDelegate(): ByteSource = delegate

    override fun read(sink: Buffer, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        return javaClass.simpleName + '(' + delegate + ')'
    }
}
