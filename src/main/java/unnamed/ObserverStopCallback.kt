package unnamed

/**
 * Stops [observer] when invoked.
 */
class ObserverStopCallback(private val observer: ChangeObserver) :
    () -> Unit {
    override fun invoke() {
        // Every call forwards to onStop; repeated calls are not filtered here.
        observer.onStop()
    }
}
