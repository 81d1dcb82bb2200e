/*
 * Immutable bundle of font size, line height, weight and letter spacing.
 */
package unnamed

class TextStyleSpec(
    val fontSize: Long,
    val lineHeight: Long,
    val fontWeight: TextFontWeight,
    val letterSpacing: Long
)
