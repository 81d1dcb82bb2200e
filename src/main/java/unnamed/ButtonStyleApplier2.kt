/*
 * Hands a layout scope and the list item's button style to StyleApplier.
 */
package unnamed

object ButtonStyleApplier2 : Function1<LayoutScope, Unit> {
    override fun invoke(it: LayoutScope) {
        StyleApplier.apply(it, ListItem2.button)
    }
}
