/*
 * Lays the slider along the vertical centre of the canvas, from x = 0 to the full width, with the
 * thumb at activeRangeStart of that span. The track height comes from startThumb.thumbSize. The
 * gap on each side of the thumb comes from endThumb.thumbSize and thumbTrackGapSize. The tracks
 * sit to the left and right of that gap, and the callbacks paint the end marker and each tick that
 * lies outside it.
 */
package unnamed

// Draws the inactive and active track segments, the stop indicator and the ticks of the slider.
class SliderTickDrawLambda(
    private val sliderState: ComposeScope,
    private val inactiveTrackColor: Long,
    private val activeTrackColor: Long,
    private val inactiveTickColor: Long,
    private val activeTickColor: Long,
    private val thumbTrackGapSize: Float,
    private val trackInsideCornerSize: Float,
    private val drawStopIndicator: ((DrawScope, Offset) -> Unit)?,
    private val drawTick: (DrawScope, Offset, ColorValue2) -> Unit,
) : Function1<DrawScope, Unit> {
    override operator fun invoke(drawScope: DrawScope) {
        val tickFractions: FloatArray = sliderState.tickFractions
        val activeRange: Float = sliderState.activeRangeStart
        val inactiveTrackColor = this.inactiveTrackColor
        val activeTrackColor = this.activeTrackColor
        val inactiveTickColor = this.inactiveTickColor
        val activeTickColor = this.activeTickColor
        val startRangeStart = drawScope.toPx(sliderState.startThumb.thumbSize)
        val startRangeEnd = drawScope.intToPx(0)
        val endRangeStart = drawScope.toPx(sliderState.endThumb.thumbSize)
        val thumbTrackGapSize = this.thumbTrackGapSize
        val trackInsideCornerSize = this.trackInsideCornerSize
        val drawStopIndicator = this.drawStopIndicator
        val drawTick = this.drawTick
        // The two ends of the track, at x = 0 and x = width, both on the vertical centre.
        val tickSize = ListFactory.packOffset(0.0f, Offset.getY(drawScope.center))
        val tickEnd = ListFactory.packOffset(
            CanvasSize.getWidth(drawScope.size),
            Offset.getY(drawScope.center)
        )
        // The track height is the start thumb's size passed through toPx and then toDp. Half of it
        // serves as a corner size, as the smallest track width worth drawing and as the inset for
        // ticks.
        val trackHeight: Float = drawScope.toDp(startRangeStart)
        // The thumb's x is the start x plus the span times activeRangeStart. For example, width
        // 200 and activeRangeStart 0.25 give x = 50.
        val activeRangeStartOffset = ListFactory.packOffset(
            (Offset.getX(tickEnd) - Offset.getX(tickSize)) * activeRange + Offset.getX(tickSize),
            Offset.getY(drawScope.center)
        )
        val activeRangeEndOffset = ListFactory.packOffset(
            (Offset.getX(tickEnd) - Offset.getX(tickSize)) * 0.0f + Offset.getX(tickSize),
            Offset.getY(drawScope.center)
        )
        val halfTrackHeight = trackHeight / 2f
        val centralSpacerSize: Float = drawScope.toDp(trackInsideCornerSize)
        val fraction: Float
        // The gap on each side of the thumb is half the end thumb's size plus thumbTrackGapSize,
        // both through toDp. Values of 8 and 6 give 10. A gap size that is not positive gives 0,
        // so the tracks reach the thumb's x.
        if (thumbTrackGapSize.compareTo(0f) > 0) {
            drawScope.toDp(startRangeEnd)
            drawScope.toDp(thumbTrackGapSize)
            fraction = drawScope.toDp(endRangeStart) / 2f + drawScope.toDp(thumbTrackGapSize)
        } else {
            fraction = 0.0f
        }

        // The inactive track is drawn only if more than halfTrackHeight of width remains right of
        // the gap. With x = 50, gap 10, half height 2 and width 200, it spans 60 to 200.
        if (Offset.getX(activeRangeStartOffset) < Offset.getX(tickEnd) - fraction - halfTrackHeight) {
            val inactiveTrackStart = Offset.getX(activeRangeStartOffset) + fraction
            val inactiveTrackEnd = Offset.getX(tickEnd)
            // The two float arguments come in the opposite order from the active track's drawTrack
            // call below.
            ComposeComponents.drawTrack(
                drawScope,
                ListFactory.packOffset(
                    inactiveTrackStart,
                    0.0f
                ),
                ParserUtils.floatPairToLong(
                    inactiveTrackEnd - inactiveTrackStart,
                    trackHeight
                ),
                inactiveTrackColor,
                centralSpacerSize,
                halfTrackHeight
            )
            if (drawStopIndicator != null) {
                // The stop indicator sits half a track height in from the right end and is drawn
                // only when the inactive track is.
                val stopIndicatorOffset = ListFactory.packOffset(
                    inactiveTrackEnd - halfTrackHeight,
                    Offset.getY(drawScope.center)
                )
                drawStopIndicator.invoke(drawScope, Offset(stopIndicatorOffset))
            }
        }
        // The active track runs from x = 0 to the left edge of the gap, 40 in the example, and is
        // skipped when no wider than halfTrackHeight.
        val activeTrackWidth = Offset.getX(activeRangeStartOffset) - fraction - 0.0f
        if (activeTrackWidth > halfTrackHeight) {
            ComposeComponents.drawTrack(
                drawScope,
                ListFactory.packOffset(
                    /* x = */ 0.0f,
                    /* y = */ 0.0f
                ),
                ParserUtils.floatPairToLong(activeTrackWidth, trackHeight),
                activeTrackColor,
                halfTrackHeight,
                centralSpacerSize
            )
        }
        // Ticks are spaced between points inset by halfTrackHeight from each end. With width 200
        // and half height 2, fraction 0 lands at x = 2 and fraction 1 at x = 198.
        val setTouchTargetDp = ListFactory.packOffset(
            Offset.getX(tickSize) + halfTrackHeight,
            Offset.getY(tickSize)
        )
        val setHorizontal = ListFactory.packOffset(
            (Offset.getX(tickEnd) - halfTrackHeight),
            Offset.getY(tickEnd)
        )
        Offset.getX(activeRangeEndOffset)
        Offset.getX(activeRangeEndOffset)
        // Edges of the gap around the thumb, 40 and 60 in the example.
        val activeRangeTrackEnd = Offset.getX(activeRangeStartOffset) - fraction
        val activeRangeTrackEndPoint = Offset.getX(activeRangeStartOffset) + fraction
        var index = 0
        for (tickFraction in tickFractions) {
            val tickOffset: Int = index + 1
            // When a stop indicator is given, the last tick fraction is not drawn.
            if (drawStopIndicator == null || index != tickFractions.size - 1) {
                // A tick past activeRangeStart or below 0 takes inactiveTickColor; every other
                // tick takes activeTickColor.
                val isTickActiveInner = tickFraction > activeRange || tickFraction < 0.0f
                // For example, fraction 0.5 gives x = 100, which is outside 40..60 and is drawn in
                // the inactive colour. Fraction 0.25 gives x = 51, which is inside the gap and is
                // skipped.
                val tickTransitionOffset = ListFactory.packOffset(
                    Offset.getX(
                        ListFactory.lerp(
                            /* start = */ setTouchTargetDp,
                            /* stop = */ setHorizontal,
                            /* fraction = */ tickFraction
                        )
                    ),
                    Offset.getY(drawScope.center)
                )
                val tickTransition: Float = Offset.getX(tickTransitionOffset)
                // Ticks inside the gap around the thumb are not drawn
                if (!(tickTransition >= activeRangeTrackEnd) ||
                    !(tickTransition <= activeRangeTrackEndPoint)
                ) {
                    val tickOffsetEnd = Offset(tickTransitionOffset)
                    val tickColor = if (isTickActiveInner) inactiveTickColor else activeTickColor
                    drawTick.invoke(drawScope, tickOffsetEnd, ColorValue2(tickColor))
                }
            }
            index = tickOffset
        }
    }

}
