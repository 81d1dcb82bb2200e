/*
 * Semantics block that sets the captured content description and gives the node the Image role.
 */
package unnamed

class SetContentDescriptionLambda(
    private val contentDescription: String,
): (LayoutScope) -> Unit {
    override fun invoke(semantics: LayoutScope) {
        StyleApplier.setContentDescription(semantics, contentDescription)
        StyleApplier.setRole(semantics, ListItem2.Image)
    }
}
