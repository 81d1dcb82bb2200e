/*
 * Clears a node's deactivated flag only when that flag is set; any other node is left as it is.
 */
package unnamed

object SelectionDismissLambda : Function1<sb8, Unit> {

    override fun invoke(layoutNode: sb8) {

        val isDeactivated = layoutNode.isDeactivated()

        if (isDeactivated) {

            layoutNode.setDeactivated(false)

        }
    }
}
