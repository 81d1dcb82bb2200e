/*
 * Resolves the target value. A non-null dragTargetState wins. Otherwise, when the offset is a
 * number and differs from the anchor position of current, closestAnchor is asked with true if the
 * position lies below the offset and with false if above, and current is the fallback.
 */
package unnamed

class ResolvedValueGetter(private val owner: ChatScope) : Function0<Any?> {
    override fun invoke(): Any? {
        val cached = owner.dragTargetState.value
        if (cached != null) { return cached }

        val offset = owner.offsetState.floatValue()
        val current = owner.currentValueState.value

        if (!offset.isNaN()) {
            val anchors = owner.anchors() as AnchorSet
            val position = anchors.positionOf(current)
            if (position != offset && !position.isNaN()) {
                return if (position < offset) {
                    anchors.closestAnchor(offset, true) ?: current
                } else {
                    anchors.closestAnchor(offset, false) ?: current
                }
            }
            return current
        }

        return current
    }
}
