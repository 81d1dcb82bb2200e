/*
 * Builds an Android CursorAnchorInfo from the current selection, text layout and clip geometry and
 * sends it to the input method manager. Callers set the nullable fields first. updateAnchorInfo
 * sends nothing if the IME is not active for the view or if any of those fields is still null. The
 * builder, matrix values and Matrix are kept in fields, reused on every call and reset at the
 * start of each one. needsUpdate is cleared only after a send completes.
 */
package unnamed

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo

class CursorAnchorUpdater(
    val transformCallback: (MatrixUtils) -> Unit,
    val inputSessionHolder: InputSessionHolder,
) {
    val lock: Any = Any()

    var dirty = false
    var needsUpdate = false
    var insertionMarkerVisible = false
    var composingVisible = false
    var handwritingEnabled = false
    var characterBoundsEnabled = false
    var selection: laf? = null
    var textLayout: Event? = null
    var layoutResult: r2b? = null
    var clipRect: RectF2? = null
    var visibleBounds: RectF2? = null

    val infoBuilder = CursorAnchorInfo.Builder()
    val matrixValues = MatrixUtils.create()
    val matrix = Matrix()

    fun updateAnchorInfo() {
        // The cast requires the holder to be the Impl subclass, because its manager and view are
        // needed both here and for the final send.
        val session = inputSessionHolder as InputSessionHolderImpl
        if (!session.inputMethodManager.isActive(session.view)) return

        // Each early return skips the send and leaves needsUpdate unchanged.
        val selection = this.selection ?: return
        val layoutResult = this.layoutResult ?: return
        val textLayoutResult = this.textLayout ?: return
        val clipRect = this.clipRect ?: return
        val visibleBounds = this.visibleBounds ?: return

        // The values are reset before the callback so transforms from earlier calls don't pile up.
        matrixValues.resetToIdentity()

        // Geometry is relative to the visible bounds; move it out of that space.
        transformCallback(MatrixUtils(matrixValues))
        matrixValues.translate(-visibleBounds.left, -visibleBounds.top)

        matrix.setFrom(matrixValues)

        val selectionRange = selection.b
        val paragraphs = textLayoutResult.paragraphs

        infoBuilder.reset()
        infoBuilder.setMatrix(matrix)

        val composition = selection.c
        val cursorStart = zdf.e(selectionRange)
        infoBuilder.setSelectionRange(cursorStart, zdf.d(selectionRange))

        if (insertionMarkerVisible && cursorStart >= 0) {
            val offset = layoutResult.y(cursorStart)
            val cursorRect: RectF2 = textLayoutResult.cursorRect(offset)

            // The left edge is clamped to the range from 0 to the high 32 bits of the packed size.
            // For example, a left of -3 becomes 0.
            val startX = cursorRect.left.coerceIn(0f, (textLayoutResult.size shr 32).toInt().toFloat())

            // Visibility is judged by whether the marker's top and bottom lie inside the clip rect.
            val isStartHandleVisible = clipRect.containsInclusive(startX, cursorRect.top)
            val isEndHandleVisible = clipRect.containsInclusive(startX, cursorRect.bottom)
            val isRtl = textLayoutResult.directionAt(offset) == xxc.Rtl

            // A marker cut by the clip edge has one end inside and one outside, so it gets both
            // the visible and invisible flags.
            var flags = if (isStartHandleVisible || isEndHandleVisible) CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION else 0

            if (!isStartHandleVisible || !isEndHandleVisible) {
                flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
            }

            if (isRtl) {
                flags = flags or CursorAnchorInfo.FLAG_IS_RTL
            }

            // The cursor bottom is passed as both the baseline and the line bottom.
            infoBuilder.setInsertionMarkerLocation(
                startX, cursorRect.top, cursorRect.bottom, cursorRect.bottom, flags)
        }

        if (composingVisible) {
            // Without a composition, both ends are -1, and the check below then skips composing
            // text.
            val composingStart = if (composition != null)
                zdf.e(composition.a)
            else -1

            val composingEnd = if (composition != null)
                zdf.d(composition.a)
            else -1

            if (composingStart >= 0 && composingStart < composingEnd) {
                infoBuilder.setComposingText(
                    composingStart, selection.a.b.subSequence(composingStart, composingEnd))

                val transformedStart = layoutResult.y(composingStart)
                val transformedEnd = layoutResult.y(composingEnd)
                // Four values (left, top, right, bottom) per transformed character
                val bounds = FloatArray((transformedEnd - transformedStart) * 4)
                paragraphs.fillBoundingBoxes(q3c.c(transformedStart, transformedEnd), bounds)

                for (index in composingStart until composingEnd) {
                    val offset = layoutResult.y(index)
                    // Slots are found relative to the transformed start. An offset of 6 with a
                    // start of 5 reads from index 4.
                    val boundsIndex = (offset - transformedStart) * 4
                    val left = bounds[boundsIndex]
                    val top = bounds[boundsIndex + 1]
                    val right = bounds[boundsIndex + 2]
                    val bottom = bounds[boundsIndex + 3]

                    // A character counts as visible if it overlaps the clip at all, and gains the
                    // invisible flag if either its top-left or bottom-right corner lies outside.
                    var flags = if (clipRect.overlaps(RectF2(left, top, right, bottom))) CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION else 0
                    if (!clipRect.containsInclusive(left, top) || !clipRect.containsInclusive(right, bottom)) {
                        flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
                    }
                    if (textLayoutResult.directionAt(offset) == xxc.Rtl) {
                        flags = flags or CursorAnchorInfo.FLAG_IS_RTL
                    }

                    infoBuilder.addCharacterBounds(index, left, top, right, bottom, flags)
                }
            }
        }

        val sdkInt = Build.VERSION.SDK_INT
        // Editor bounds info needs API 33. The visible bounds serve as both the editor area and
        // the handwriting area.
        if (sdkInt >= 33 && handwritingEnabled) {
            val editorBoundsInfo =
                EditorBoundsInfo.Builder()
                    .setEditorBounds(visibleBounds.toAndroidRect())
                    .setHandwritingBounds(visibleBounds.toAndroidRect())
                    .build()

            infoBuilder.setEditorBoundsInfo(editorBoundsInfo)
        }

        // Visible line bounds need API 34. The range covers every line from the clip's top to its
        // bottom, inclusive.
        if (sdkInt >= 34 && characterBoundsEnabled && !clipRect.isEmpty()) {
            val firstLine = paragraphs.lineForVerticalPosition(clipRect.top)
            val lastLine = paragraphs.lineForVerticalPosition(clipRect.bottom)
            for (line in firstLine..lastLine) {
                infoBuilder.addVisibleLineBounds(
                    textLayoutResult.lineLeft(line),
                    paragraphs.lineTop(line),
                    textLayoutResult.lineRight(line),
                    paragraphs.lineBottom(line)
                )
            }
        }

        val anchorInfo = infoBuilder.build()

        session.inputMethodManager.updateCursorAnchorInfo(session.view, anchorInfo)
        // The flag is cleared only here, after the manager has received the info.
        needsUpdate = false
    }
}
