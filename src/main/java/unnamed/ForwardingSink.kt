/*
 * Abstract Sink2 base that passes close, flush, timeout and write straight to the wrapped sink, so
 * a subclass overrides only the calls it wants to change.
 */
package unnamed

abstract class ForwardingSink(private val delegate: Sink2) : Sink2 {

    /**
     * Returns the same sink as delegate(), under the JVM name _deprecated_delegate.
     */
    @Deprecated("Use delegate() instead.")
    @JvmName("_deprecated_delegate")
    fun deprecatedDelegate(): Sink2 {
        return delegate
    }

    override fun close() {
        delegate.close()
    }

    @JvmName("delegate")
    fun delegate(): Sink2 {
        return delegate
    }

    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun toString(): String {
        return javaClass.simpleName + "(" + delegate + ")"
    }

    override fun write(source: Buffer2, byteCount: Long) {
        delegate.write(source, byteCount)
    }
}
