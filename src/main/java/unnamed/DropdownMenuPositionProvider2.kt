/*
 * Places a dropdown popup next to its anchor inside the window. The constructor converts the dp
 * content offset and the menu margin to pixels once and builds fixed candidate strategies.
 * calculatePosition tries the horizontal candidates, then the vertical ones, and keeps the first
 * result that fits the window. If none fits, it keeps the last candidate, which is chosen by the
 * half of the window that holds the anchor's centre. Sizes and points arrive packed in a Long,
 * with x or width in the high 32 bits and y or height in the low 32.
 */
package unnamed

class DropdownMenuPositionProvider2(
    val contentOffset: Long,
    val density: Density2,
    val onPositionCalculated: PositionCallback
) : PositionProvider {
    /**
     * Menu margin in whole pixels. It keeps the popup off the top and bottom window edges and also
     * feeds equals, hashCode and toString.
     */
    val verticalMargin: Int
    val alignStartHorizontally: HorizontalOffsetProvider
    val alignEndHorizontally: HorizontalOffsetProvider
    val preferLeft: HorizontalArrangement
    val preferRight: HorizontalArrangement
    val placeBelowAnchor: VerticalPositionProvider
    val placeAboveAnchor: VerticalPositionProvider
    val centerVertically: VerticalPositionProvider
    val bottomSpacer: VerticalAlignmentWithMargin
    val topSpacer: VerticalAlignmentWithMargin

    init {
        this.verticalMargin = density.roundToPx(SurfaceComposables.menuVerticalMargin)
        val startAlignment: AlignmentImpl2 = Alignment2.defaults
        // The x part of the dp content offset, rounded to pixels and shared by both horizontal
        // alignment candidates; y is handled the same way below.
        val offsetXValue: Int = density.roundToPx(PackedDpOffset.x(contentOffset))
        this.alignStartHorizontally = HorizontalOffsetProvider(
            start = startAlignment.start,
            end = startAlignment.start,
            offset = offsetXValue
        )
        val endAlignment: AlignmentImpl2 = Alignment2.defaults
        this.alignEndHorizontally = HorizontalOffsetProvider(
            start = endAlignment.end,
            end = endAlignment.end,
            offset = offsetXValue
        )
        // Horizontal last resorts; calculatePosition uses exactly one of them, depending on which
        // side of the window the anchor centre lies.
        this.preferLeft = HorizontalArrangement(arrangement = AppUtils.negativeUnitRight)
        this.preferRight = HorizontalArrangement(arrangement = AppUtils.positiveUnitRight)
        val alignmentImpl2: AlignmentImpl2 = Alignment2.defaults
        val offsetYValue: Int = density.roundToPx(PackedDpOffset.y(contentOffset))
        // The three vertical candidates differ only in the pair of alignment lines they combine;
        // all of them use the same pixel y offset.
        this.placeBelowAnchor = VerticalPositionProvider(
            start = alignmentImpl2.top,
            end = alignmentImpl2.bottom,
            offset = offsetYValue
        )
        this.placeAboveAnchor = VerticalPositionProvider(
            start = alignmentImpl2.bottom,
            end = alignmentImpl2.top,
            offset = offsetYValue
        )
        this.centerVertically = VerticalPositionProvider(
            start = alignmentImpl2.centerVertically,
            end = alignmentImpl2.top,
            offset = offsetYValue
        )
        // Vertical last resorts that combine an edge alignment with the pixel margin; the anchor's
        // vertical position chooses one of them.
        this.bottomSpacer = VerticalAlignmentWithMargin(
            start = alignmentImpl2.top,
            end = verticalMargin
        )
        this.topSpacer = VerticalAlignmentWithMargin(
            start = alignmentImpl2.bottom,
            end = verticalMargin
        )
    }

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): IntOffset {
        val anchorOffset: Long = anchorBounds.center()

        // Example: a window width of 1080 and an anchor centre x of 300 give 300 < 540, so
        // preferLeft becomes the final candidate.
        val guardedHorizontalProvider: HorizontalConstraintProvider =
            if ((anchorOffset shr 32).toInt() < ((windowSize shr 32).toInt() / 2)) {
                preferLeft
            } else {
                preferRight
            }

        val horizontalProviders: Array<HorizontalConstraintProvider> = arrayOf(
            alignStartHorizontally,
            alignEndHorizontally,
            guardedHorizontalProvider
        )
        val horizontalCandidates: List<HorizontalConstraintProvider> =
            ListFactory.listOf(*horizontalProviders)
        var horizontalResult: Int = 0

        // Each candidate overwrites horizontalResult, and the loop stops at the first one that
        // fits, so the last candidate's value is used when none fits. To fit, x must be at least 0
        // and x plus the popup width must stay within the window width. For a width of 1080 and a
        // popup width of 400, x = 700 fails because 1100 > 1080.
        run {
            horizontalCandidates.forEachIndexed { index, candidate ->
                val computed: Int = candidate.position(
                    anchorBounds,
                    windowSize,
                    (popupContentSize shr 32).toInt(),
                    layoutDirection
                )
                horizontalResult = computed
                val lastIndex: Int = ListFactory.lastIndex(horizontalCandidates)
                val shouldKeep: Boolean = if (index == lastIndex) {
                    true
                } else {
                    if (computed >= 0) {
                        computed + (popupContentSize shr 32).toInt() <= (windowSize shr 32).toInt()
                    } else {
                        false
                    }
                }
                if (shouldKeep) {
                    return@run
                }
            }
        }

        // The same choice on the y axis: an anchor centre in the upper half of the window selects
        // bottomSpacer.
        val guardedVerticalProvider: VerticalConstraintProvider =
            if ((anchorOffset and 0xFFFFFFFFL).toInt() < ((windowSize and 0xFFFFFFFFL).toInt() / 2)) {
                bottomSpacer
            } else {
                topSpacer
            }

        val verticalProviders: Array<VerticalConstraintProvider> = arrayOf(
            placeBelowAnchor,
            placeAboveAnchor,
            centerVertically,
            guardedVerticalProvider
        )
        val verticalCandidates: List<VerticalConstraintProvider> =
            ListFactory.listOf(*verticalProviders)
        var verticalResult: Int = 0

        // The vertical fit also keeps the margin free at both ends: y must be at least
        // verticalMargin, and y plus the popup height must be at most the window height minus
        // verticalMargin. With a margin of 48, a height of 2000 and a popup of 600, y = 1500 fails
        // because 2100 > 1952.
        run {
            verticalCandidates.forEachIndexed { idx, candidate ->
                val computed: Int = candidate.position(
                    anchorBounds,
                    windowSize,
                    (popupContentSize and 0xFFFFFFFFL).toInt()
                )
                verticalResult = computed
                val lastIndex: Int = ListFactory.lastIndex(verticalCandidates)
                val shouldKeep: Boolean = if (idx == lastIndex) {
                    true
                } else {
                    if (computed >= verticalMargin) {
                        computed + (popupContentSize and 0xFFFFFFFFL).toInt() <=
                            ((windowSize and 0xFFFFFFFFL).toInt() - verticalMargin)
                    } else {
                        false
                    }
                }
                if (shouldKeep) {
                    return@run
                }
            }
        }

    // Packs x high and y low, the form that IntOffset takes, then unpacks them to build the popup
    // rectangle.
    val size3: Long = ListFactory.packInts(horizontalResult, verticalResult)
    val x: Int = (size3 shr 32).toInt()
    val y: Int = (size3 and 0xFFFFFFFFL).toInt()
        val resultBounds: IntRect = IntRect(
            left = x,
            top = y,
            right = x + (popupContentSize shr 32).toInt(),
            bottom = y + (popupContentSize and 0xFFFFFFFFL).toInt()
        )
        // The callback receives the anchor and the final popup rectangle before the offset is
        // returned.
        onPositionCalculated.invoke(anchorBounds, resultBounds)
        return IntOffset(size3)
    }

    /**
     * Only the constructor values and verticalMargin are compared; the candidate fields are built
     * from them and need no separate check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DropdownMenuPositionProvider2) {
            return false
        }
        val other3: DropdownMenuPositionProvider2 = other as DropdownMenuPositionProvider2
        if (this.contentOffset != other3.contentOffset) {
            return false
        }
        if (density != other3.density) {
            return false
        }
        if (this.verticalMargin != other3.verticalMargin) {
            return false
        }
        if (onPositionCalculated != other3.onPositionCalculated) {
            return false
        }
        return true
    }

    /**
     * Mixes the same four values as equals with the multiplier 31, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result: Int = contentOffset.hashCode()
        result = result * 31 + density.hashCode()
        return ((result * 31 + verticalMargin) * 31) + onPositionCalculated.hashCode()
    }

    /**
     * The text shows the class as DropdownMenuPositionProvider, without the trailing 2.
     */
    override fun toString(): String {
        val offsetString: String = PackedDpOffset.format(contentOffset)
        return "DropdownMenuPositionProvider(contentOffset=" + offsetString +
            ", density=" + density +
            ", verticalMargin=" + verticalMargin +
            ", onPositionCalculated=" + onPositionCalculated +
            ")"
    }
}
