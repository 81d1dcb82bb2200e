/*
 * Adapts a one-argument callback to a two-argument function, ignoring the Unit.
 */
package unnamed

internal class BlockInvoker(private val block: (Any?) -> Unit) : (Any?, Unit) -> Unit {
    override fun invoke(value: Any?, unit: Unit) {
        block(value)
    }
}
