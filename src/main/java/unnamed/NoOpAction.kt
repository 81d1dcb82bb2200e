/*
 * Function object that does nothing, for places that need an empty callback.
 */
package unnamed

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
