/*
 * Reports the flipped state, so a captured true sends false.
 */
package unnamed

class ExpandToggleLambda(private val onExpandedChange: (Boolean) -> Unit, private val expanded: Boolean) : () -> Unit {
    override fun invoke() {
        onExpandedChange(!expanded)
    }
}
