/*
 * Fixed overscroll settings with value-style equality, hashing and text form over the glow colour
 * and draw padding.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

internal class OverscrollConfiguration {
    val glowColor: Color = Color(0xFF666666)
    val drawPadding: PaddingValues = PaddingValues()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so subclasses never compare equal; since both fields are
        // constant, any two plain instances are equal.
        if (other == null || other.javaClass != OverscrollConfiguration::class.java) return false
        other as OverscrollConfiguration
        return this.glowColor == other.glowColor && this.drawPadding == other.drawPadding
    }

    override fun hashCode(): Int {
        // Combines as drawPadding hash plus 31 times the glowColor hash.
        return this.drawPadding.hashCode() + (this.glowColor.hashCode() * 31)
    }

    override fun toString(): String {
        return buildString {
            append("OverscrollConfiguration(glowColor=")
            append(this@OverscrollConfiguration.glowColor)
            append(", drawPadding=")
            append(this@OverscrollConfiguration.drawPadding)
            append(')')
        }
    }
}
