/*
 * Forwards density and each uo4 conversion it overrides to the wrapped delegate unchanged, and
 * adds the completed and cancelled flags tied to one shared signal. cancel() and complete() set
 * their flag, then call signal.e(null) only when signal.d() returns true. awaitCompletion()
 * bypasses signal once either flag is set. awaitAndReset() clears both flags after signal.a()
 * returns, so the object can serve another round.
 */
package unnamed

class DensityDelegate(
    private val delegate: uo4,
) : ReleaseScope, uo4 {
    var completed = false
    var cancelled = false
    private val signal = dla()

    override val density: Float
        get() = delegate.density

    override fun W(): Float = delegate.W()

    override fun D(sp: Float): Int = delegate.D(sp)

    override fun E(sp: Long): Float = delegate.E(sp)

    override fun T(i: Float): Float = delegate.T(i)

    override fun S(i: Int): Float = delegate.S(i)

    override fun o(px: Long): Float = delegate.o(px)

    override fun X(value: Float): Float = delegate.X(value)

    override fun i0(value: Long): Long = delegate.i0(value)

    override fun b0(sp: Long): Int = delegate.b0(sp)

    override fun m(value: Long): Long = delegate.m(value)

    override fun s(px: Float): Long = delegate.s(px)

    fun cancel() {
        cancelled = true
        if (signal.d()) {
            signal.e(null)
        }
    }

    fun complete() {
        completed = true
        if (signal.d()) {
            signal.e(null)
        }
    }

    suspend fun awaitAndReset() {
        signal.a()
        completed = false
        cancelled = false
    }

    suspend fun awaitCompletion(): Boolean {
        if (!completed && !cancelled) {
            // Waits until complete() or cancel() releases the lock, then releases it again.
            signal.a()
            signal.e(null)
        }
        // Returns false after cancel() alone, and true whenever complete() was called, even if
        // cancel() was also called.
        return completed
    }
}
