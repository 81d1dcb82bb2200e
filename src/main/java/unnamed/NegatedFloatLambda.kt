/*
 * Scrolls a semantics node along y by the given amount and returns the y distance the action
 * reports, negating both when reverseScrolling is set.
 */
package unnamed

class NegatedFloatLambda(private val node: ScrollableNodeHolder) : suspend (Float) -> Float {
    override suspend fun invoke(p1: Float): Float {
        val action = node.semanticsNode.config.getOrNull(SemanticsActions.ScrollByOffset)
            ?: throw ErrorFactory.withMessage("Required value was null.")
        val negate = node.semanticsNode.config[SemanticsProperties.ScrollAxisRange].reverseScrolling
        val parameter = if (negate) -p1 else p1
        // Packed offset: x (0f) in the high 32 bits, y in the low 32 bits
        val result = action.invoke(PackedOffset((0.0f.toRawBits().toLong() shl 32) or (parameter.toRawBits().toLong() and 0xffffffffL)))
        // Only the low 32 bits (y) are read; reversed with p1 = 10, it sends -10, and a result y
        // of -8 returns 8.
        return if (negate) -Float.fromBits((result.packedValue and 0xffffffffL).toInt()) else Float.fromBits((result.packedValue and 0xffffffffL).toInt())
    }
}
