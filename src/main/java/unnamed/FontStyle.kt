/*
 * Supplies the two FontStyle values: Normal wraps 0 and Italic wraps FontStyle.italicValue, and
 * each read builds a new instance.
 */
package unnamed

/** Holds the [FontStyle] values. */
class FontStyleCompanion internal constructor() {
    val Normal: FontStyle
        get() = FontStyle(0)

    val Italic: FontStyle
        get() = FontStyle(FontStyle.italicValue)

    fun values(): List<FontStyle> {
        return listOf(
            Normal,
            Italic
        )
    }
}
