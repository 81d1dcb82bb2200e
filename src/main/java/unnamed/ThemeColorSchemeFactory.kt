/*
 * Builds a new ColorScheme2 on each call from fixed hex literals passed through colorOf, white and
 * black constants, and a final true flag.
 */
package unnamed

object ThemeColorSchemeFactory : () -> ColorScheme2 {override fun invoke() = ColorScheme2(
    colorOf(0xFF6200EE.toLong()),
    colorOf(0xFF3700B3.toLong()),
    colorOf(0xFF03DAC6.toLong()),
    colorOf(0xFF018786.toLong()),
    ColorValue2.white,
    ColorValue2.white,
    colorOf(0xFFB00020.toLong()),
    ColorValue2.white,
    ColorValue2.black,
    ColorValue2.black,
    ColorValue2.black,
    ColorValue2.white,
    true,
)}
