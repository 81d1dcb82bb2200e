/*
 * Wraps another WindowInsets and reports each edge only when its matching bit in sides is set, and
 * 0 otherwise. Left and right choose their bit from the layout direction, while top and bottom
 * each test one fixed bit. equals and hashCode both use the wrapped insets and sides, so two
 * filters over equal insets with equal bits compare equal and hash alike.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * An [WindowInsets] that filters out the insets that are not part of the specified [sides].
 */
internal class InsetsSidesFilter(
    private val insets: WindowInsets,
    private val sides: Int
) : WindowInsets {
    /**
     * The flag tested depends on direction. A sides value containing AllowLeftInLtr but not
     * AllowLeftInRtl reports the left inset in left-to-right layouts and 0 in right-to-left ones.
     */
    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        val allowNegative = when (layoutDirection) {
            LayoutDirection.Ltr -> WindowInsetsSides.AllowLeftInLtr
            LayoutDirection.Rtl -> WindowInsetsSides.AllowLeftInRtl
        }
        // Infix and binds tighter than !=, so this reads as (sides and flag) != 0: any overlap
        // with the flag passes.
        val mask = sides and allowNegative != 0
        return if (mask) insets.getLeft(density, layoutDirection) else 0
    }

    override fun getTop(density: Density): Int {
        val value = (sides and WindowInsetsSides.Top != 0)
        return if (value) insets.getTop(density) else 0
    }

    /**
     * Mirrors getLeft, using the right-side flag for each direction.
     */
    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        val allowNegative = when (layoutDirection) {
            LayoutDirection.Ltr -> WindowInsetsSides.AllowRightInLtr
            LayoutDirection.Rtl -> WindowInsetsSides.AllowRightInRtl
        }
        val mask = sides and allowNegative != 0
        return if (mask) insets.getRight(density, layoutDirection) else 0
    }

    override fun getBottom(density: Density): Int {
        val value = (sides and WindowInsetsSides.Bottom != 0)
        return if (value) insets.getBottom(density) else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsSidesFilter) return false

        if (insets != other.insets) return false
        return sides == other.sides
    }

    /**
     * 31 times the wrapped insets' hash, plus sides, built from the same two fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = insets.hashCode()
        result = result * 31 + sides
        return result
    }

    override fun toString(): String = buildString {
        append("(")
        append(insets)
        append(" only ")
        append("WindowInsetsSides(")
        // The names are collected in a separate builder and then appended; the also parameter
        // named sides is that string and hides the field inside the lambda.
        buildString {
            // Each check needs every bit of the constant present in sides, so a composite constant
            // is named only when all of its bits are set.
            if (sides and WindowInsetsSides.Start == WindowInsetsSides.Start) appendSide("Start")
            if (sides and WindowInsetsSides.Left == WindowInsetsSides.Left) appendSide("Left")
            if (sides and WindowInsetsSides.Top == WindowInsetsSides.Top) appendSide("Top")
            if (sides and WindowInsetsSides.End == WindowInsetsSides.End) appendSide("End")
            if (sides and WindowInsetsSides.Right == WindowInsetsSides.Right) appendSide("Right")
            if (sides and WindowInsetsSides.Bottom == WindowInsetsSides.Bottom) appendSide("Bottom")
        }.also { sides ->
            append(sides)
        }
        // These two parentheses close "WindowInsetsSides(" and then the opening "(", in that
        // order.
        append(')')
        append(')')
    }
}
