package unnamed

// Computes the result from the delegate's initializer; the delegate's value must be set first
class LazyValueInitializer(private val delegate: LazyDelegate) : Function0<Any?> {
    override fun invoke(): Any? {
        val initializer = delegate.initializer
        // A null value throws here, so create never receives null.
        val value = delegate.value ?: throw IllegalArgumentException("Value should be initialized")
        return initializer.create(delegate, value)
    }
}
