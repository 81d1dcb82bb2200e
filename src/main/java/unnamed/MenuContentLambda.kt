/*
 * Applies the menu label and an expand handler to the given layout scope.
 */
package unnamed

class MenuContentLambda(
    private val menuLabel: String,
    private val onExpandedChange: () -> Unit
): (LayoutScope) -> Unit {
    override fun invoke(layoutScope: LayoutScope) {
        val v = layoutScope
        StyleApplier.applyMenuLabel(v, menuLabel)
        // The handler runs the callback and then reports true.
        StyleApplier.applyExpandedHandler(v, {
            onExpandedChange.invoke()
            true
        })
    }
}
