/*
 * Sets the layout's content description to the given text, then applies ListItem2.image to the
 * same layout scope.
 */
package unnamed

class ContentDescriptionSetter(private val contentDescription: String) :
    (LayoutScope) -> Unit {
    override fun invoke(layoutScope: LayoutScope) {
        StyleApplier.setContentDescription(layoutScope, contentDescription)
        StyleApplier.setImage(
            layoutScope,
            ListItem2.image
        )
    }
}
