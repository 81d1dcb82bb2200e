/*
 * Chains configuration steps: the previous block, if any, runs first on each value.
 */
package unnamed

internal class ChainedConfigBlock<T : Any>(
    private val previousConfigBlock: ((T) -> Unit)?,
    private val configure: T.() -> Unit,
) : (T) -> Unit {
    override fun invoke(value: T) {
        previousConfigBlock?.invoke(value)
        configure.invoke(value)
    }
}
