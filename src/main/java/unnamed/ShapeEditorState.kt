/*
 * Holds the editable geometry of one selected shape as Compose state: its position, bounding size,
 * rotation, snap flag and the control points of the triangle, speech bubble and star-burst shapes.
 * selectShape picks a shape from shapes and seeds its starting geometry, centred in canvasSize, so
 * resize must have given a canvas size before it. After that, dragHandle turns handle drags into
 * new offset, size and control points, rotate adds rotation with snapping to 45° steps, and resize
 * scales everything when the canvas changes. All fields are observable state, so the UI recomposes
 * as each value is replaced.
 */
package unnamed

import android.graphics.PointF
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Every field is a Compose state holder, so writes from the gesture methods below reach the UI
 * without extra wiring.
 */
class ShapeEditorState() {

    /**
     * Starts at Size.Zero, so the first resize call moves off zero and takes the non-finite ratio
     * path there.
     */
    val canvasSize = mutableStateOf(Size.Zero)
    val defaultSize = Size(300f, 300f)
    /**
     * Lower bound for width and height in dragHandle; the comparisons are strict, so a result of
     * exactly 85 is rejected.
     */
    val minSize = 85f

    val selectedShape = mutableStateOf<ShapeState?>(null)
    val shapes = mutableStateOf(emptyList<ShapeState>())
    /**
     * Stays false until selectShape finds a matching shape, and resize scales geometry only once
     * it is true.
     */
    val hasShape = mutableStateOf(false)

    /**
     * Top-left of the shape's box in canvas coordinates; triangle, bubble and star points are
     * stored relative to it.
     */
    val offset = mutableStateOf(Offset.Zero)
    val size = mutableStateOf(defaultSize)
    val rotation = mutableFloatStateOf(0f)
    val isResizing = mutableStateOf(false)
    val isRotating = mutableStateOf(false)
    val isSnapped = mutableStateOf(false)
    val toolMode = mutableStateOf(FillType.Outline)

    /**
     * Vertices a, b and c, relative to offset; selectShape first sets them in canvas coordinates
     * with offset at zero.
     */
    val trianglePoints = mutableStateOf(
        TrianglePoints(
            PointF(0f, 0f),
            PointF(0f, 0f),
            PointF(0f, 0f)
        )
    )


    /**
     * Bubble body size plus the tail tip, which sits at or below the body's bottom edge.
     */
    val linePoints = mutableStateOf(
        MessageBubblePoints(
            Size.Zero,
            PointF(0f, 0f)
        )
    )

    /**
     * Star-burst size plus a bezier control point, placed below the shape by selectShape.
     */
    val curvePoints = mutableStateOf(StarBurstPoints(Size.Zero, PointF(0f, 0f)))

    fun selectShape(shapeType: MediaEditorShape) {
        // A type missing from shapes leaves every field unchanged, including hasShape.
        val shapeState = shapes.value.find { it.shapeType == shapeType }
        shapeState?.let { state ->
            selectedShape.value = state
            // Each new selection starts unrotated, whatever the previous shape's angle.
            rotation.floatValue = 0f

            when (state.shapeType) {
                MediaEditorShape.RECTANGLE,
                MediaEditorShape.ROUNDED_RECTANGLE,
                MediaEditorShape.OVAL,
                MediaEditorShape.DIAMOND -> {
                    size.value = defaultSize
                    // Centres the default box, e.g. on a 1080×1920 canvas the offset becomes (390,
                    // 810).
                    val centerX = (canvasSize.value.width - defaultSize.width) / 2
                    val centerY = (canvasSize.value.height - defaultSize.height) / 2
                    offset.value = Offset(centerX, centerY)
                }

                MediaEditorShape.TRIANGLE, MediaEditorShape.RIGHT_TRIANGLE -> {
                    // The triangle's box first spans the whole canvas, so its vertices are plain
                    // canvas coordinates until updateBounds shrinks the box around them.
                    size.value = canvasSize.value
                    offset.value = Offset(0f, 0f)
                    val centerX = canvasSize.value.width / 2
                    val centerY = canvasSize.value.height / 2
                    val triangleSize = 150f
                    // Apex 150 above the centre and a 300-wide base 150 below it, e.g. centre
                    // (540, 960) gives (540, 810), (390, 1110), (690, 1110).
                    trianglePoints.value = TrianglePoints(
                        PointF(centerX, centerY - triangleSize),
                        PointF(centerX - triangleSize, centerY + triangleSize),
                        PointF(centerX + triangleSize, centerY + triangleSize)
                    )
                }

                MediaEditorShape.MESSAGE_BUBBLE_SHARP -> {
                    val bubbleSize = Size(240f, 260f)
                    val centerX = ((canvasSize.value.width - bubbleSize.width) / 2)
                    val centerY = ((canvasSize.value.height - bubbleSize.height) / 2)
                    size.value = bubbleSize
                    offset.value = Offset(centerX, centerY)
                    // The body is 100 shorter than the box, 240×160, and the tail tip starts at
                    // (180, 260), three quarters across on the box's bottom edge.
                    linePoints.value = MessageBubblePoints(
                        bubbleSize.copy(height = bubbleSize.height - 100f),
                        PointF(bubbleSize.width * .75f, bubbleSize.height)
                    )
                }

                MediaEditorShape.STAR_BURST_FOUR_POINTS -> {
                    val curveSize = Size(400f, 300f)
                    size.value = curveSize
                    val offsetX = (canvasSize.value.width - curveSize.width) / 2
                    val offsetY = (canvasSize.value.height - size.value.height) / 2
                    offset.value = Offset(offsetX, offsetY)
                    // With the 400×300 size the control point starts at (100, 330), a quarter
                    // across and a tenth of the height below the shape.
                    curvePoints.value = StarBurstPoints(
                        curveSize,
                        PointF(
                            curveSize.width / 4,
                            curveSize.height + (curveSize.height / 10)
                        )
                    )
                }
            }
            hasShape.value = true
        }
    }

    /**
     * The raw gesture angle is cut to a third before it is added; near a multiple of 45° the angle
     * locks on, e.g. 43.8 rounds to 1 step, 45, and 1.2 ≤ 1.5, so rotation becomes exactly 45 and
     * isSnapped is set.
     */
    fun rotate(value: Float) {
        val normalAngle = (value / 3)
        rotation.floatValue += normalAngle
        val sticks = (rotation.floatValue / 45).roundToInt()
        val stickyAngle = sticks * 45
        isSnapped.value = (abs(rotation.floatValue - stickyAngle) <= 1.5f)
        if (isSnapped.value) {
            rotation.floatValue = stickyAngle.toFloat()
        }
    }

    /**
     * Only drops the flag; the snapped angle stays as it is.
     */
    fun clearSnap() {
        isSnapped.value = false
    }

    /**
     * Refits the box tightly around the triangle with 20 of padding, then moves the vertices so
     * that their canvas positions stay the same.
     */
    fun updateBounds() {
        val offsetP1 =
            PointF(offset.value.x + trianglePoints.value.a.x, offset.value.y + trianglePoints.value.a.y)

        val offsetP2 =
            PointF(offset.value.x + trianglePoints.value.b.x, offset.value.y + trianglePoints.value.b.y)

        val offsetP3 =
            PointF(offset.value.x + trianglePoints.value.c.x, offset.value.y + trianglePoints.value.c.y)

        // Bounds are taken in canvas space, vertex plus offset, before any field changes.
        val left = min(offsetP1.x, min(offsetP2.x, offsetP3.x)) - 20f
        val right = max(offsetP1.x, max(offsetP2.x, offsetP3.x)) + 20f
        val top = min(offsetP1.y, min(offsetP2.y, offsetP3.y)) - 20f
        val bottom = max(offsetP1.y, max(offsetP2.y, offsetP3.y)) + 20f

        // How far the box's top-left moves; it has to be read before offset is overwritten on the
        // next line.
        val relative1 = PointF(left - offset.value.x, top - offset.value.y)

        // E.g. offset (0, 0) and vertices (500, 350), (350, 650), (650, 650) give left = top = 330
        // and right = bottom = 670, so offset (330, 330) and size 340×340.
        offset.value = Offset(left, top)

        size.value = Size(
            right - left,
            bottom - top
        )

        // Subtracting the shift keeps each vertex in place on screen: (500, 350) becomes (170, 20)
        // inside the new box.
        val newP1 =
            PointF(trianglePoints.value.a.x, trianglePoints.value.a.y).apply {
                offset(-relative1.x, -relative1.y)
            }
        val newP2 =
            PointF(trianglePoints.value.b.x, trianglePoints.value.b.y).apply {
                offset(-relative1.x, -relative1.y)
            }
        val newP3 =
            PointF(trianglePoints.value.c.x, trianglePoints.value.c.y).apply {
                offset(-relative1.x, -relative1.y)
            }

        trianglePoints.value = TrianglePoints(newP1, newP2, newP3)
    }

    /**
     * Scales all geometry by one uniform factor when the canvas changes; an unchanged size does
     * nothing at all.
     */
    fun resize(canvasSize: Size) {
        if (this.canvasSize.value != canvasSize) {
            val lastSize = this.canvasSize.value
            this.canvasSize.value = canvasSize
            if (hasShape.value) {
                // Dividing by a zero previous size, as on the first call, gives an infinity or
                // NaN, which falls back to a scale of 1.
                val wRatio = canvasSize.width / lastSize.width
                val hRatio = canvasSize.height / lastSize.height
                // Taking the smaller ratio keeps aspect ratios and keeps the shape inside the
                // smaller axis, e.g. 1080×1920 → 540×1280 gives 0.5 and 0.667, so scale 0.5.
                val minRatio = min(wRatio, hRatio)
                val scale = if (minRatio.isNaN() || !(abs(minRatio) <= Float.MAX_VALUE)) {
                    1f // -Inf, +Inf, NaN
                } else minRatio

                val offsetLeft = offset.value.x
                val offsetTop = offset.value.y
                val left = scale * offsetLeft
                val top = scale * offsetTop

                offset.value = Offset(left, top)

                val width = scale * size.value.width
                val height = scale * size.value.height
                size.value = Size(width, height)

                // Triangle, bubble and star points are all scaled, not only the selected shape's,
                // so each set stays in proportion with the shared offset and size.
                val triPointA = PointF(
                    scale * trianglePoints.value.a.x,
                    scale * trianglePoints.value.a.y
                )

                val triPointB = PointF(
                    scale * trianglePoints.value.b.x,
                    scale * trianglePoints.value.b.y
                )

                val triPointC = PointF(
                    scale * trianglePoints.value.c.x,
                    scale * trianglePoints.value.c.y
                )

                trianglePoints.value =
                    TrianglePoints(triPointA, triPointB, triPointC)

                linePoints.value = linePoints.value.copy(
                    size = Size(
                        scale * linePoints.value.size.width,
                        scale * linePoints.value.size.height
                    ),
                    bottomAnchor = PointF(
                        scale * linePoints.value.bottomAnchor.x,
                        scale * linePoints.value.bottomAnchor.y
                    )
                )

                curvePoints.value = curvePoints.value.copy(
                    size = Size(
                        scale * curvePoints.value.size.width,
                        scale * curvePoints.value.size.height
                    ),
                    bezierAnchor = PointF(
                        scale * curvePoints.value.bezierAnchor.x,
                        scale * curvePoints.value.bezierAnchor.y
                    )
                )
            }
        }
    }

    /**
     * The offset parameter shadows the field of the same name, so the box position is always
     * reached as this.offset; the drag result is applied only when the whole change passes its
     * size checks.
     */
    fun dragHandle(pos: AnchorPosition, offset: Offset) {
        when (selectedShape.value?.shapeType) {

            MediaEditorShape.RECTANGLE -> {

                val (newOffset, newWidth, newHeight) = rotatedHandleInfo(
                    pos,
                    this.offset.value,
                    this.size.value.width,
                    this.size.value.height,
                    offset,
                    rotation.floatValue
                )
                // A drag that would make either side 85 or less is dropped as a whole, not
                // clamped.
                if (newWidth > minSize && newHeight > minSize) {
                    this.offset.value = newOffset
                    this.size.value = Size(newWidth, newHeight)
                }
            }

            MediaEditorShape.ROUNDED_RECTANGLE -> {
                // Edge handles keep only the axis across their edge, so a top or bottom drag can't
                // shift the shape sideways.
                val vOffset = when (pos) {
                    AnchorPosition.Top, AnchorPosition.Bottom -> {
                        Offset(0f, offset.y)
                    }

                    AnchorPosition.Left, AnchorPosition.Right -> {
                        Offset(offset.x, 0f)
                    }

                    else -> {
                        offset
                    }
                }

                val (newOffset, newWidth, newHeight) = rotatedHandleInfo(
                    pos,
                    this.offset.value,
                    this.size.value.width,
                    this.size.value.height,
                    vOffset,
                    rotation.floatValue
                )
                if (newWidth > minSize && newHeight > minSize) {
                    this.offset.value = newOffset
                    this.size.value = Size(newWidth, newHeight)
                }
            }

            MediaEditorShape.OVAL,
            MediaEditorShape.DIAMOND -> {
                // Doubled, presumably because the shape grows about its centre; TopRight and
                // BottomLeft use only the vertical part, mirrored, while TopLeft and BottomRight
                // average both axes, e.g. drag (10, 20) → (20, 40) → (30, 30).
                val doubled = offset * 2f
                val cornerOffset = when (pos) {
                    AnchorPosition.TopRight, AnchorPosition.BottomLeft -> {
                        Offset(-doubled.y, doubled.y)
                    }

                    AnchorPosition.TopLeft, AnchorPosition.BottomRight -> {
                        val avgDrag = (doubled.y + doubled.x) / 2
                        Offset(avgDrag, avgDrag)
                    }

                    else -> {
                        // Edge handles give a zero change here, so only corners resize these
                        // shapes.
                        Offset.Zero
                    }
                }

                val (newOffset, newWidth, newHeight) = cornerHandleInfo(
                    pos,
                    this.offset.value,
                    this.size.value.width,
                    this.size.value.height,
                    cornerOffset
                )
                if (newWidth > minSize && newHeight > minSize) {
                    this.offset.value = newOffset
                    this.size.value = Size(newWidth, newHeight)
                }
            }

            MediaEditorShape.TRIANGLE,
            MediaEditorShape.RIGHT_TRIANGLE -> {
                // Each matched handle moves one vertex by the raw drag, with no size limit; other
                // handles leave the triangle as it is.
                val points = trianglePoints.value
                // vertex handles, matched by their declaration position in AnchorPosition
                when (pos.ordinal) {
                    0 -> {
                        trianglePoints.value = points.copy(
                            a = PointF(offset.x + points.a.x, offset.y + points.a.y)
                        )
                    }

                    1 -> {
                        trianglePoints.value = points.copy(
                            c = PointF(offset.x + points.c.x, offset.y + points.c.y)
                        )
                    }

                    4 -> {
                        trianglePoints.value = points.copy(
                            b = PointF(offset.x + points.b.x, offset.y + points.b.y)
                        )
                    }
                }
            }

            MediaEditorShape.MESSAGE_BUBBLE_SHARP -> {
                when (pos) {
                    AnchorPosition.Bottom -> {
                        val points = linePoints.value
                        // The tail tip follows the drag, but its y is held at the body height so
                        // it never rises into the body, e.g. y 260 dragged by -150 becomes 110,
                        // held at 160.
                        val anchorX = offset.x + points.bottomAnchor.x
                        val anchorY = offset.y + points.bottomAnchor.y
                        linePoints.value = points.copy(
                            bottomAnchor = PointF(anchorX, anchorY.coerceAtLeast(points.size.height))
                        )
                    }

                    AnchorPosition.TopRight,
                    AnchorPosition.BottomLeft,
                    AnchorPosition.TopLeft,
                    AnchorPosition.BottomRight -> {
                        // The resize uses the body size from linePoints rather than size.value,
                        // and the new size is written to both below.
                        val (newOffset, newWidth, newHeight) = rotatedHandleInfo(
                            pos,
                            this.offset.value,
                            linePoints.value.size.width,
                            linePoints.value.size.height,
                            offset,
                            rotation.floatValue
                        )
                        if (newWidth > minSize && newHeight > minSize) {
                            this.offset.value = newOffset
                            this.size.value = Size(newWidth, newHeight)

                            // Moves the tail tip with the dragged corner, sign-flipped per corner,
                            // so the tail keeps its place relative to the body.
                            val anchorShift = when (pos) {
                                AnchorPosition.TopRight -> Offset(offset.x, -offset.y)
                                AnchorPosition.BottomLeft -> Offset(-offset.x, offset.y)
                                AnchorPosition.TopLeft -> Offset(-offset.x, -offset.y)
                                AnchorPosition.BottomRight -> Offset(offset.x, offset.y)
                                else -> Offset.Zero
                            }

                            linePoints.value = linePoints.value.copy(
                                size = Size(newWidth, newHeight),
                                bottomAnchor = PointF(
                                    anchorShift.x + linePoints.value.bottomAnchor.x,
                                    anchorShift.y + linePoints.value.bottomAnchor.y
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }

            MediaEditorShape.STAR_BURST_FOUR_POINTS -> {
                // Only Bottom, TopRight and TopLeft respond; other handles are ignored.
                when (pos) {

                    AnchorPosition.Bottom -> {
                        val points = curvePoints.value
                        val anchorX = offset.x + points.bezierAnchor.x
                        val anchorY = offset.y + points.bezierAnchor.y
                        curvePoints.value = points.copy(
                            bezierAnchor = PointF(anchorX, anchorY.coerceAtLeast(points.size.height))
                        )
                    }

                    AnchorPosition.TopRight,
                    AnchorPosition.TopLeft -> {
                        // Both parts come from the horizontal drag alone, so the star resizes
                        // evenly: TopRight mirrors the y part, TopLeft keeps the sign.
                        val handleOffset = when (pos) {
                            AnchorPosition.TopRight -> {
                                Offset(
                                    2 * offset.x,
                                    -2 * offset.x,
                                )
                            }

                            AnchorPosition.TopLeft -> {
                                Offset(
                                    2 * offset.x,
                                    2 * offset.x
                                )
                            }

                            else -> {
                                Offset.Zero
                            }
                        }

                        val info = cornerHandleInfo(
                            pos,
                            this.offset.value,
                            this.size.value.width,
                            this.size.value.height,
                            handleOffset,
                        )

                        val newOffset = info.first
                        val rawW = info.second
                        val rawH = info.third

                        // Besides the minimum, the star must stay strictly smaller than the canvas
                        // on both axes.
                        if (rawW > minSize && rawH > minSize && rawW < canvasSize.value.width
                            && rawH < canvasSize.value.height
                        ) {

                            // Growth must be measured before size.value is overwritten two lines
                            // below; after that it would always read zero.
                            val delta = Offset(
                                rawW - size.value.width,
                                rawH - size.value.height
                            )

                            this.offset.value = newOffset
                            this.size.value = Size(rawW, rawH)

                            // The control point moves right by half the width growth and down by
                            // the full height growth, e.g. 400×300 → 440×330 gives delta (40, 30)
                            // and moves (100, 330) to (120, 360).
                            curvePoints.value = curvePoints.value.copy(
                                size = Size(rawW, rawH),
                                bezierAnchor = PointF(
                                    curvePoints.value.bezierAnchor.x + delta.x / 2,
                                    curvePoints.value.bezierAnchor.y + delta.y
                                )
                            )
                        }

                    }

                    else -> {}
                }
            }

            // With no selected shape, drags have no effect.
            null -> {}
        }
    }

}
