/*
 * Builds the link style for one range from its interaction flags and applies it across the
 * building's text. Bits 1, 2 and 4 of linkStateObserver's flags pick the second, third and fourth
 * entries of linkStyles, and each picked style is passed to c on the style gathered before it,
 * starting from the first entry. Every range of a builder made from building.source is then mapped
 * through LinkStyleLambda, and the rebuilt text is stored in building.result.
 */
package unnamed

import kotlin.jvm.internal.Ref

class LinkStateRangeLambda(
        private val owner : AnnotatedTextRenderer,
        private val range: AnnotatedRange,
        private val linkStateObserver: LinkStateObserver
) : Function1<Building, Unit> {
    override fun invoke(building: Building) {
        val baseStyle: iee? = (range.style as AbstractStylesSource).linkStyles()?.first
        var focusedStyle: iee?
        if ((linkStateObserver.state.flags() and 1) != 0) {
            focusedStyle = (range.style as AbstractStylesSource).linkStyles()?.second
        } else {
            focusedStyle = null
        }
        // Without a base style, focusedStyle stays the raw second entry or null, so a missing
        // earlier entry never blocks a later one.
        if (baseStyle != null) {
            focusedStyle = baseStyle.c(focusedStyle)
        }

        var hoveredStyle: iee?
        if ((linkStateObserver.state.flags() and 2) != 0) {
            hoveredStyle = (range.style as AbstractStylesSource).linkStyles()?.third
        } else {
            hoveredStyle = null
        }
        if (focusedStyle != null) {
            hoveredStyle = focusedStyle.c(hoveredStyle)
        }

        var pressedStyle: iee? = null
        if ((linkStateObserver.state.flags() and 4) != 0) {
            pressedStyle = (range.style as AbstractStylesSource).linkStyles()?.fourth
        }
        val mergedStyle: iee? = if (hoveredStyle != null) hoveredStyle.c(pressedStyle) else pressedStyle

        val linkRange = range
        // applied starts false and is shared by every LinkStyleLambda call in the loop below.
        val applied = Ref.BooleanRef()
        val source = building.source
        val function = LinkStyleLambda(applied, linkRange, mergedStyle)
        val builder = AnnotatedTextBuilder(source)
        val ranges = builder.ranges
        val size = ranges.size
        // Map every annotation range of the text through the link style function
        for (i in 0 until size) {
            val item = ranges[i]
            val mapped = function.invoke(item.toRange(Int.MIN_VALUE)) as AnnotatedRange
            // Each mapped range is written back in place, so ranges keeps its size and order.
            ranges[i] = BuilderRange.fromRange(mapped)
        }
        building.result = builder.toAnnotatedText()
    }
}
