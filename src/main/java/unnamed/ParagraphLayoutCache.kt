/*
 * measureHeight returns the cached height when the width repeats. Otherwise it builds constraints
 * from 0 to the width, narrows them through MinLinesConstrainer when minLines exceeds 1, and lays
 * out a TextLayoutHolder on intrinsics from layoutIntrinsics. Intrinsics are kept per layout
 * direction and rebuilt when the direction changes or fonts go stale. updateDensity must run
 * before measuring, since both layoutIntrinsics and updateLayoutHelper dereference density with
 * !!.
 */
package unnamed

/**
 * Caches the height of a paragraph measured at a given width, together with the paragraph
 * intrinsics it is built from. A change of density clears the cached state.
 */
internal class ParagraphLayoutCache(
    var text: String,
    var style: TextStyle,
    var fontFamilyResolver: ContextHolder,
    var overflow: Int,
    var softWrap: Boolean,
    var maxLines: Int,
    var minLines: Int
) {
    var density: Density2? = null

    var paragraph: TextLayoutHolder? = null

    var dirty = false

    var layoutHelper: MinLinesConstrainer? = null

    var paragraphIntrinsics: ParagraphIntrinsics? = null

    var layoutDirection: LayoutDirection? = null

    /**
     * Packs density in the high 32 bits and font scale in the low 32 bits, as toString unpacks
     * them.
     */
    var lastDensity: Long = InlineDensity.Companion.getUnspecified_L26CHvs()

    /** two int components packed into one long, both zero until set */
    var layoutSize: Long = (0L and 0xffffffffL) or (0L shl 32)

    var constraints: Long = Constraints2.Companion.fixed_JhjzzOo(0, 0)

    /** width passed to the last [measureHeight] call, or -1 */
    var cachedWidth: Int = -1

    /** height computed by the last [measureHeight] call, or -1 */
    var cachedHeight: Int = -1

    /**
     * The cache is keyed on width alone, so a repeated width under another layoutDirection returns
     * the earlier height.
     */
    fun measureHeight(width: Int, layoutDirection: LayoutDirection): Int {
        // The -1 check keeps an empty cache from matching, so a width of -1 is always measured.
        if (width == cachedWidth && cachedWidth != -1) return cachedHeight

        val minWidth: Int = 0
        val maxWidth: Int = width
        val minHeight: Int = 0
        val maxHeight: Int = Int.MAX_VALUE
        var constraints: Long = ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight)
        if (minLines > 1) {
            constraints = updateLayoutHelper(this, constraints, layoutDirection)
        }
        val layoutIntrinsics: ParagraphIntrinsics = layoutIntrinsics(layoutDirection)
        val constrainedWidth = TextLayoutWidths.finalMaxWidth(layoutIntrinsics.maxIntrinsicWidth(), overflow, constraints, softWrap)
        // Without the ellipsis case below, maxLines is raised to at least 1, so a maxLines of 0
        // lays out one line.
        val overflowValues: TextOverflow = TextOverflowAccessors.Companion
        // ellipsized text without soft wrap is measured as a single line
        val localMaxLines = if (!softWrap && (
                    overflow == overflowValues.getEllipsis_gIe3tQ8() || overflow == overflowValues.getStartEllipsis_gIe3tQ8() || overflow == overflowValues.getMiddleEllipsis_gIe3tQ8())
        ) 1 else maxLines.coerceAtLeast(1)

        val paragraph = TextLayoutHolder(
            layoutIntrinsics as TypefaceFontFamily,
            localMaxLines,
            overflow,
            constrainedWidth
        )

        // The height is rounded up and kept at or above the constraints' minimum height; a
        // paragraph 20.3 high gives 21, stored with the width for the next call.
        val height = paragraph.getHeight().ceilToInt().coerceAtLeast(Constraints2.minHeight(constraints))
        cachedWidth = width
        cachedHeight = height
        return height
    }

    /**
     * Clears the cached paragraph, intrinsics and measurements.
     */
    fun reset() {
        // density, lastDensity and layoutHelper survive a reset; only layout results and
        // measurements are cleared.
        paragraph = null
        paragraphIntrinsics = null
        layoutDirection = null

        cachedWidth = -1
        cachedHeight = -1
        constraints = Constraints2.Companion.fixed_JhjzzOo(0, 0)
        layoutSize = (0L and 0xffffffffL) or (0L shl 32)
        dirty = false
    }

    /**
     * Each density is compared through its packed density and font scale, so a new object with
     * equal values keeps the cache. A change from 2.0 to 3.0, or a null density, resets it.
     */
    fun updateDensity(newDensity: Density2?) {
        val density = if (newDensity != null) InlineDensity.create(newDensity.getDensity(), newDensity.getFontScale()) else InlineDensity.Companion.getUnspecified_L26CHvs()
        // The first density is only recorded, because nothing can be cached before a density
        // exists: layoutIntrinsics needs it.
        if (this.density == null) {
            this.density = newDensity
            lastDensity = density
            return
        }
        if (newDensity == null || lastDensity != density) {
            this.density = newDensity
            lastDensity = density
            // this will remove cached paragraphIntrinsics which will be recalculated lazily
            reset()
        }
    }

    fun layoutIntrinsics(layoutDirection: LayoutDirection): ParagraphIntrinsics {
        var paragraphIntrinsics = paragraphIntrinsics
        // Stale fonts force a rebuild even when the direction is unchanged.
        if (paragraphIntrinsics != null && layoutDirection == this.layoutDirection && !paragraphIntrinsics.hasStaleFonts()) {
            return paragraphIntrinsics
        }
        this.layoutDirection = layoutDirection
        paragraphIntrinsics = TypefaceFontFamily(
            text,
            ComposeResources.resolveForDirection(style, layoutDirection),
            emptyList(),
            emptyList(),
            fontFamilyResolver,
            density!!
        )
        this.paragraphIntrinsics = paragraphIntrinsics
        return paragraphIntrinsics
    }

    companion object {
        @JvmStatic
        fun updateLayoutHelper(cache: ParagraphLayoutCache, constraints: Long, layoutDirection: LayoutDirection): Long {
            val helper = MinLinesConstrainer.Companion.from(
                cache.layoutHelper,
                layoutDirection,
                cache.style,
                cache.density!!,
                cache.fontFamilyResolver
            )

            cache.layoutHelper = helper
            return helper.coerceMinLines(cache.minLines, constraints)
        }
    }

    override fun toString(): String {
        return "ParagraphLayoutCache(" +
                "paragraph=${if (paragraph != null) "<paragraph>" else "null"}, " +
                "lastDensity=InlineDensity(density=${Float.fromBits((lastDensity shr 32).toInt())}, " +
                "fontScale=${Float.fromBits((lastDensity and 0xffffffffL).toInt())}))"
    }
}
