/*
 * Closes the engine when invoked, whatever cause is passed.
 */
package unnamed

class EngineCloseHandler(private val engine: Engine) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        (engine as CloseableEngine).close()
    }
}
