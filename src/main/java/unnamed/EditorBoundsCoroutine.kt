/*
 * Clamps the editor's current pan offset against the crop size and scale, then starts
 * EditorOffsetAnimation toward the clamped x and y in a scope built from the caller's coroutine
 * context. Each axis ends between -(scale × size − size) and 0.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

class EditorBoundsCoroutine(private val editorState: EditorState) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val state = editorState
        // Size and offset each pack two floats into one Long: the high 32 bits hold the width or
        // x, and the low 32 bits hold the height or y.
        val size = (state.cropSizeAnim.currentValue() as PackedSize).packedSize
        val scaleAnim = state.scaleAnim
        val launchScope = ScopeFactory.create(coroutineContext)
        val offsetX = Ref.FloatRef()
        val offsetAnim = state.offsetAnim
        offsetX.element = Float.fromBits(((offsetAnim.currentValue() as PackedOffset).packedOffset shr 32).toInt())
        val offsetY = Ref.FloatRef()
        offsetY.element = Float.fromBits(((offsetAnim.currentValue() as PackedOffset).packedOffset and 0xffffffffL).toInt())
        // A positive offset is pulled back to the edge
        if (Float.fromBits(((offsetAnim.currentValue() as PackedOffset).packedOffset shr 32).toInt()) > 0.0f) {
            offsetX.element = 0.0f
        }
        if (Float.fromBits(((offsetAnim.currentValue() as PackedOffset).packedOffset and 0xffffffffL).toInt()) > 0.0f) {
            offsetY.element = 0.0f
        }
        // An offset past the scaled width or height is clamped to it
        val negativeX = -Float.fromBits(((offsetAnim.currentValue() as PackedOffset).packedOffset shr 32).toInt())
        val widthBits = (size shr 32).toInt()
        val shiftedWidth = Float.fromBits(widthBits) + negativeX
        val width = Float.fromBits(widthBits)
        // Example: width 100, scale 2, x −150 gives 100 + 150 = 250, which is over 200, so x
        // becomes −(200 − 100) = −100. Both checks read the unclamped offset, not offsetX.
        if (shiftedWidth > (scaleAnim.currentValue() as Number).toFloat() * width) {
            val baseWidth = Float.fromBits(widthBits)
            offsetX.element = -((scaleAnim.currentValue() as Number).toFloat() * baseWidth - Float.fromBits(widthBits))
        }
        val negativeY = -Float.fromBits(((offsetAnim.currentValue() as PackedOffset).packedOffset and 0xffffffffL).toInt())
        val heightBits = (size and 0xffffffffL).toInt()
        val shiftedHeight = Float.fromBits(heightBits) + negativeY
        val height = Float.fromBits(heightBits)
        if (shiftedHeight > (scaleAnim.currentValue() as Number).toFloat() * height) {
            val baseHeight = Float.fromBits(heightBits)
            offsetY.element = -((scaleAnim.currentValue() as Number).toFloat() * baseHeight - Float.fromBits(heightBits))
        }
        // The clamped values reach EditorOffsetAnimation through the same FloatRefs filled above.
        CoroutineLauncher.startJob(launchScope, null, null, EditorOffsetAnimation(state, offsetX, offsetY, null), 3)
    }
}
