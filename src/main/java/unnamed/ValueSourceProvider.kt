package unnamed

/**
 * Supplies the value created by [owner] on each invocation.
 */
internal class ValueSourceProvider(
    private val owner: ValueSource
) : () -> SourceValue {
    /**
     * Delegates to owner on every call, and no result is cached here.
     */
    override fun invoke(): SourceValue = owner.createValue()
}
