/*
 * Applies the list item checkbox token style to the given layout scope.
 */
package unnamed

object CheckboxBinder : Function1<LayoutScope, Unit> {
    override fun invoke(layoutScope: LayoutScope) {
        StyleApplier.applyStyle(layoutScope, ListItem.tokens.checkbox)
    }
}
