package unnamed

import kotlin.jvm.internal.Ref

/**
 * Lambda implementation for overwriting span style within link range.
 * Replaces the style span that directly follows the link range and has the same bounds.
 */
private class LinkStyleLambda(
    private val linkFound: Ref.BooleanRef,
    private val linkRange: AnnotatedRange<Any?>,
    private val newStyle: SpanStyle?
) : Function1<AnnotatedRange<Any?>, AnnotatedRange<Any?>> {
    /**
     * Must see ranges in order, because linkFound carries state from the previous call into this
     * one.
     */
    override fun invoke(range: AnnotatedRange<Any?>): AnnotatedRange<Any?> {
        var result = range
        // A style span right after the link range with the same bounds gets the new style
        if (linkFound.element && range.item is SpanStyle
            && range.start == linkRange.start && range.end == linkRange.end
        ) {
            // A null newStyle gives an empty SpanStyle, so the old style is dropped rather than
            // kept.
            result = AnnotatedRange(
                item = newStyle ?: SpanStyle(),
                start = range.start,
                end = range.end
            )
        }

        // Remembers whether the current range is the link range itself
        linkFound.element = linkRange == range
        return result
    }
}
