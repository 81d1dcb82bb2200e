/*
 * Function object that clears the selected flag on a host's view handler.
 */
package unnamed

object ClearSelectionAction : (LayoutHost) -> Unit {
    override fun invoke(host: LayoutHost) {
        host.viewHandler.selected = false
    }
}
