/*
 * Forwards a float to the holder's gridPaint callback and does nothing when it is null.
 */
package unnamed

class ToolAlphaReference(val holder: ToolStateHolder) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        holder.gridPaint?.invoke(p1)
    }
}
