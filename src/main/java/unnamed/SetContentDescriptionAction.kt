/*
 * Applies a fixed content description string to the given layout scope through StyleApplier.
 */
package unnamed

class SetContentDescriptionAction(
    private val contentDescription: String
) : (LayoutScope) -> Unit {
    
    override fun invoke(scope: LayoutScope) {
        StyleApplier.setContentDescription(scope, contentDescription)
    }
}
