package unnamed

/**
 * Calls [onDragStart] with the position of the second pointer change.
 *
 * @param onDragStart a callback that is called when a drag is started.
 */
class DragStartCallback(private val onDragStart: (l2b) -> Unit) :
    (gub, gub, l2b) -> Unit {
    override fun invoke(
        txtPos: gub,
        pxPos: gub,
        layoutResult: l2b
    ) {
        // Only pxPos is used; txtPos and layoutResult are ignored.
        onDragStart(l2b(pxPos.c))
    }
}
