package unnamed

class DisposeOnCancelLambda(private val cleanupHandler: gx4) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Disposes on every completion, whether cause is null or an error.
        cleanupHandler.dispose()
    }
}
