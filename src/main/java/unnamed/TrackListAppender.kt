/*
 * Rebuilds a text layout result from the owner's layout cache using the owner's style with the
 * override colour, appends it to the list and returns true. When the cache lacks a layout
 * direction, density, paragraph or paragraph intrinsics, nothing is added and false is returned.
 */
package unnamed

internal class TrackListAppender(private val owner: TrackListHost) : (MutableList<Event>) -> Boolean {

    // Lays the cached text out again with the override colour and appends the result to the list.
    override fun invoke(list: MutableList<Event>): Boolean {
        val layoutCache = owner.getLayoutCache()

        // When overrideColor is null, or invoking it gives null, the style is copied with
        // Color.Unspecified.
        val style = owner.style.copy(owner.overrideColor?.invoke() ?: Color.Unspecified)

        var result: Event? = null
        val layoutDirection = layoutCache.layoutDirection
        if (layoutDirection != null) {
            val density = layoutCache.density
            if (density != null) {
                val text = AnnotatedString(layoutCache.text)
                if (layoutCache.paragraph != null && layoutCache.paragraphIntrinsics != null) {
                    // Clears bits 2 through 32 of the previous constraints and keeps the rest, so
                    // 0xF becomes 0x3. The same value feeds both the layout input and the
                    // MultiParagraph.
                    val constraints = layoutCache.prevConstraints and 0x1fffffffcL.inv()
                    result = Event(
                        TextLayoutInput(
                            text,
                            style,
                            emptyList(),
                            layoutCache.maxLines,
                            layoutCache.softWrap,
                            layoutCache.overflow,
                            density,
                            layoutDirection,
                            layoutCache.fontFamilyResolver,
                            constraints
                        ),
                        MultiParagraph(
                            MultiParagraphIntrinsics(text, style, emptyList(), density, layoutCache.fontFamilyResolver),
                            constraints,
                            layoutCache.maxLines,
                            layoutCache.overflow
                        ),
                        layoutCache.layoutSize
                    )
                }
            }
        }

        if (result != null) {
            list.add(result)
        }

        return result != null
    }

}
