/*
 * Named accessors for each TextAlignment constant.
 */
package unnamed

class TextAlignCompanion private constructor() {

    val Left: TextAlignment
        get() = TextAlignment.LEFT

    val Right: TextAlignment
        get() = TextAlignment.RIGHT

    val Center: TextAlignment
        get() = TextAlignment.CENTER

    val Justify: TextAlignment
        get() = TextAlignment.JUSTIFY

    val Start: TextAlignment
        get() = TextAlignment.START

    val End: TextAlignment
        get() = TextAlignment.END

    val Unspecified: TextAlignment
        get() = TextAlignment.UNSPECIFIED

    /**
     * Lists six alignments; Unspecified is left out, so code that iterates this list never sees
     * it.
     */
    fun values(): List<TextAlignment> = listOf(Left, Right, Center, Justify, Start, End)
}
