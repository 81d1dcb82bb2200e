/*
 * Ends the drag through the item's dispatcher only while it is dragging.
 */
package unnamed

object DragEndDispatcher : (DragItem) -> Unit {
    override fun invoke(item: DragItem) {
        if (item.dragging) item.dispatcher.endDrag(item)
    }
}
