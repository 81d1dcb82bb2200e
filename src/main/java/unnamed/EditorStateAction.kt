/*
 * Runs one of several editor callbacks, selected by kind and fixed at construction, against a
 * shared EditorState. Kinds 0, 2, 5 and 6 copy animated zoom, offset, rotation and scale values
 * into a GraphicsLayerScope. Kinds 3 and 4 turn offset animations into IntOffset values. The
 * remaining kinds change the pending bitmap, the tool slots, the shape selection or the fill.
 */
package unnamed

import android.graphics.Bitmap

/** Editor callbacks; [kind] selects which one this instance runs. */
class EditorStateAction(
    val state: EditorState,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The type of p1 depends on kind, and a mismatched argument throws ClassCastException at the
     * cast. Kinds 3 and 4 return an IntOffset; every other kind returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleX = state.pinchScale.value.toFloat()
                scope.scaleY = state.pinchScale.value.toFloat()
                scope.translationX = state.dragOffsetAnim.value.x
                scope.translationY = state.dragOffsetAnim.value.y
                // With the origin at the top-left corner, scaling grows right and down, so the
                // translation above is measured from that corner.
                scope.transformOrigin = TransformOrigin(0f, 0f)
                Unit
            }

            1 -> {
                state.pendingSelection.value = p1 as Bitmap
                // Runs only after the bitmap has been stored in pendingSelection.
                um2.l0(state.history, re3(17))
                Unit
            }

            2 -> {
                val scope = p1 as GraphicsLayerScope
                val zoom = state.zoomAnim.value.toFloat()
                val position = state.positionAnim.value
                val pan = state.panOffset.value
                scope.scaleX = zoom
                scope.scaleY = zoom
                // Position is negated, so the layer moves against it: position (50, 20) shifts the
                // layer by (-50, -20).
                scope.translationX = -position.x
                scope.translationY = -position.y
                // TransformOrigin takes fractions of the layer size, so a panOffset of (0.5, 0.5)
                // scales and rotates the layer around its centre.
                scope.transformOrigin = TransformOrigin(pan.x, pan.y)
                scope.rotationZ = state.angleAnim.value
                scope.rotationY = state.shearAnim.value
                // The camera distance follows screen density so the perspective of rotationY looks
                // the same on every screen; density 2.5 gives 40.
                scope.cameraDistance = scope.density * 16f
                Unit
            }

            3 -> {
                // toInt truncates toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
                IntOffset(
                    state.offsetAnim.value.x.toInt(),
                    state.offsetAnim.value.y.toInt(),
                )
            }

            4 -> {
                IntOffset(
                    state.cropOffsetAnim.value.x.toInt(),
                    state.cropOffsetAnim.value.y.toInt(),
                )
            }

            5 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleX = state.aspectAnim.value.toFloat()
                scope.scaleY = state.aspectAnim.value.toFloat()
                Unit
            }

            6 -> {
                // Rotation is only applied while the angle animation is running.
                (p1 as GraphicsLayerScope).rotationZ = if (state.angleAnim.isRunning) state.angleAnim.value.toFloat() else 0f
                Unit
            }

            7 -> {
                state.emitState()
                Unit
            }

            8 -> {
                (state.textState.value as StringSink).setText(p1 as String)
                Unit
            }

            9 -> {
                val toolType = p1 as PenType
                val primarySlot = state.selectedFilter
                // The slot changes only when the tool differs. It takes the first colorList entry
                // with that tool and stays as it is if none matches. LaserPen always ends up with
                // a fixed state, replacing any match.
                if (primarySlot.value.toolType != toolType) {
                    val match = state.colorList.value.find { it.toolType == toolType }
                    if (match != null) primarySlot.value = match
                    if (toolType == PenType.LaserPen) primarySlot.value = ToolState(PenType.LaserPen, 40f, 100f)
                }
                // Choosing any tool other than Shapes clears the shape selection, even when that
                // tool was already selected.
                if (toolType != PenType.Shapes) {
                    with(state.shapeSelectionState.value as ShapeSelectionState) {
                        selectedShape.value = null; hasShape.value = false
                    }
                }
                Unit
            }

            10 -> {
                val newSize = p1 as Float
                val primarySlot = state.selectedFilter
                if (primarySlot.value.toolType == PenType.Shapes) {
                    val ss = state.shapeSelectionState.value as ShapeSelectionState
                    val selected = ss.selectedShape
                    // When no shape is selected, this leaves selected at null.
                    selected.value = selected.value?.withSize(newSize)
                    val allShapes = ss.shapes
                    // Shapes are compared with the newly resized selection, so every shape of that
                    // shapeType gets the new size.
                    allShapes.value = allShapes.value.map { item -> if (item.shapeType == selected.value?.shapeType) item.withSize(newSize) else item }
                } else {
                    // The current slot and every colorList entry with the same tool are updated
                    // together, so kind 9 brings the new size back when the tool is chosen again.
                    primarySlot.value = primarySlot.value.copy(size = newSize)
                    val allSlots = state.colorList
                    val target = primarySlot.value
                    allSlots.value = allSlots.value.map { slot -> if (slot.toolType == target.toolType) slot.copy(size = newSize) else slot }
                }
                Unit
            }

            11 -> {
                val newOpacity = p1 as Float
                val primarySlot = state.selectedFilter
                // Unlike size in kind 10, opacity goes to the tool slots even when Shapes is
                // active.
                primarySlot.value = primarySlot.value.copy(opacity = newOpacity)
                val allSlots = state.colorList
                val target = primarySlot.value
                allSlots.value = allSlots.value.map { slot -> if (slot.toolType == target.toolType) slot.copy(opacity = newOpacity) else slot }
                Unit
            }

            12 -> {
                val sId = p1 as ShapeId
                with(state.shapeSelectionState.value as ShapeSelectionState) { selectShape(sId); Unit }
            }

            else -> {
                // Kind 13 and any other value not listed above end up here.
                val newFill = p1 as FillType
                (state.shapeSelectionState.value as ShapeSelectionState).fillType.value = newFill
                Unit
            }
        }
    }
}
