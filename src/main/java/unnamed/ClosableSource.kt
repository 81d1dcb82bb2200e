/*
 * Wraps a nullable upstream behind one lock, so closing it and handing it out never overlap. Once
 * close() has run, requireUpstream() throws instead of returning the upstream.
 */
package unnamed

class ClosableSource(
    private val upstream: Upstream?,
    tag: Function0<*>,
    override val source: SdkUtils
) : SessionHolder {
    /**
     * Set only by close(). It is never reset, so a closed source stays closed.
     */
    private var closed = false

    override fun close() {
        synchronized(this) {
            this.closed = true
            if (this.upstream != null) {
                Constants.closeQuietly(this.upstream!!)
            }
        }
    }

    override fun requireUpstream(): Upstream? {
        synchronized(this) {
            if (this.closed) {
                throw IllegalStateException("closed")
            }
            // The upstream is read inside the lock, so it cannot be handed out after close() has
            // finished.
            val cached = this.upstream
            if (cached == null) {
                // Without an upstream this fails with a NullPointerException
                val provider = SourceProviders.defaultProvider
                provider.open(null!!)
            }
            return cached
        }
    }
}
