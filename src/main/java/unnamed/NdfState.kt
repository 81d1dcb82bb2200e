package unnamed

import kotlin.math.ceil

/**
 * Lays out text and keeps earlier results in [cache], so that text with unchanged input is not
 * laid out again.
 */
class NdfState(
    /**
     * The [ContextHolder] to be used to resolve fonts when the text is laid out.
     */
    val contextHolder: ContextHolder,
    /**
     * Density used when the text is laid out.
     */
    val density: uo4,
    /**
     * The default layout direction to lay out in.
     */
    val layoutDirection: ra8,
) {
    val cache: rcf? = rcf(0)

    /**
     * Lays out [text] with [style].
     *
     * @param text The text to be laid out.
     * @param style Styling configuration for the text.
     * @param constraints How the text should be wrapped.
     */
    fun measure(
        text: String,
        style: qef,
        constraints: Long = ConstraintsFactory.b(0, 0, 15),
    ): TextLayoutHolder {
        // Always uses the Clip overflow and this instance's direction, density and contextHolder.
        return layoutInternal(
            AnnotatedText(text),
            style,
            TextStyleDefaults.a.getClip_gIe3tQ8(),
            constraints,
            layoutDirection,
            density,
            contextHolder,
        )
    }

    fun layoutInternal(
        text: AnnotatedText,
        style: qef,
        overflow: Int,
        constraints: Long,
        layoutDirection: ra8,
        density: uo4,
        contextHolder: ContextHolder,
    ): TextLayoutHolder {
        val input = TextLayoutInput(
            text,
            style,
            emptyList(),
            Int.MAX_VALUE,
            true,
            overflow,
            density,
            layoutDirection,
            contextHolder,
            constraints
        )
        var cachedValue: TextLayoutHolder? = null
        // The cache works in two modes: a map in cache.b when present, otherwise one slot holding
        // the last key in c and its result in d.
        if (cache != null) {
            val key = StateWrapper(input)
            val entries = cache.b as o29?
            val candidate: TextLayoutHolder?
            if (entries != null) {
                candidate = entries.get(key) as TextLayoutHolder?
            } else if (cache.c as StateWrapper? == key) {
                candidate = cache.d as TextLayoutHolder?
            } else {
                candidate = null
            }
            // A cached result is reused only while candidate.b.a.a() returns false.
            if (candidate != null && !candidate.b.a.a()) {
                cachedValue = candidate
            }
        }
        if (cachedValue != null) {
            val paragraph = cachedValue.b
            // Fractional sizes round up, e.g. 120.3 by 40.0 gives width 121 and height 40.
            val width = ceil(paragraph.d).toInt()
            val height = ceil(paragraph.e).toInt()
            // Width in the upper 32 bits, height in the lower 32 bits.
            val size = (height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
            // Reuses the cached paragraph but rebuilds the result with the new input and
            // constraints.
            return TextLayoutHolder(
                input,
                paragraph,
                ConstraintsFactory.d(constraints, size)
            )
        }
        val textFactory = builder.layout(input)
        if (cache != null) {
            val entries = cache.b as o29?
            if (entries != null) {
                // The map keeps every result, but the single slot below holds only the latest
                // input.
                entries.put(StateWrapper(input), textFactory)
                return textFactory
            }
            cache.c = StateWrapper(input)
            cache.d = textFactory
        }
        return textFactory
    }

    companion object {
        val builder : TextLayoutBuilder = TextLayoutBuilder()
    }
}
