package unnamed

class PointerDragLambda(private val node: DelegateLayoutNode) :
    Function2<Float, Float, Boolean> {
    override fun invoke(x: Float, y: Float): Boolean {
        // The scroll is launched in the node's scope, so it may run after invoke has already
        // returned true.
        ScopeLauncher.launch(node.nodeScope()) {
            val scrollingLogic = node.scrollController
            // Both coordinates packed into one long: x in the high bits, y in the low bits
            val offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits()
                .toLong() and 0xFFFFFFFFL)
            androidx.compose.foundation.gestures.b.a(scrollingLogic, offset)
        }
        return true
    }
}
