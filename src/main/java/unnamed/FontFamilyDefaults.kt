/*
 * Exposes the generic font families as properties; each getter reads FontFamilies on every access
 * instead of holding its own copy.
 */
package unnamed

object FontFamilyDefaults {
    val default: PlatformFontFamily get() = FontFamilies.defaultFamily

    val sansSerif: NamedFontFamily get() = FontFamilies.sansSerifFamily

    val serif: NamedFontFamily get() = FontFamilies.serifFamily

    val monospace: NamedFontFamily get() = FontFamilies.monospaceFamily

    val cursive: NamedFontFamily get() = FontFamilies.cursiveFamily
}
