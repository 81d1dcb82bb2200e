/*
 * Sets the popup's parent coordinates to the node's parent; a missing parent throws.
 */
package unnamed

class PopupLayoutCallback(val popupLayout: PopupLayout) : Function1<NodeCoordinates, Unit> {
    override fun invoke(nodeCoordinates: NodeCoordinates) {
        popupLayout.setParentCoordinates(nodeCoordinates.getParent()!!)
    }
}
