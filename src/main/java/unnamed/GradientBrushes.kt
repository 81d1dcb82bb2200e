/*
 * Builds gradient brushes from either a plain color list or position–color pairs. List forms pass
 * null stops, while pair forms split each pair into a stop and a color in matching order.
 * Horizontal and vertical variants pack one coordinate into start and end offsets and delegate to
 * linearGradient. Sweep gradients take only a center and colors.
 */
package unnamed

object GradientBrushes {

    fun radialGradient(
        list: List<ColorValue2>,
        center: Long = Offset.unspecified,
        radius: Float = Float.POSITIVE_INFINITY,
        tileMode: Int = TileModes.clamp,
    ): BrushHolder {
        // Stops are null here, so RadialGradient gets colors without positions.
        return RadialGradient(
            list,
            null,
            center,
            radius,
            tileMode,
        )
    }

    fun radialGradient(
        vararg pairs: Pair<Float, ColorValue2>,
        center: Long = Offset.unspecified,
        radius: Float = Float.POSITIVE_INFINITY,
        tileMode: Int = TileModes.clamp,
    ): BrushHolder {
        // Each color is re-wrapped from its value, and the positions keep the pairs' order, so
        // colors and stops line up index for index.
        val colors = pairs.map { ColorValue2(it.second.value) }
        return RadialGradient(
            colors,
            pairs.map { it.first },
            center,
            radius,
            tileMode,
        )
    }

    fun linearGradient(
        list: List<ColorValue2>,
        offsetStart: Long = Offset.zero,
        offsetEnd: Long = Offset.infinite,
        tileMode: Int = TileModes.clamp,
    ) :BrushHolder{
        return LinearGradient(
            list,
            null,
            offsetStart,
            offsetEnd,
            tileMode,
        )
    }

    fun linearGradient(
        vararg pairs: Pair<Float, ColorValue2>,
        offsetStart: Long = Offset.zero,
        offsetEnd: Long = Offset.infinite,
        tileMode: Int = TileModes.clamp,
    ): BrushHolder {
        return LinearGradient(
            pairs.map { ColorValue2(it.second.value) },
            pairs.map { it.first },
            offsetStart,
            offsetEnd,
            tileMode,
        )
    }

    fun horizontalGradient(
        vararg pairs: Pair<Float, ColorValue2>,
        startX: Float = 0f,
        endX: Float = Float.POSITIVE_INFINITY,
        tileMode: Int = TileModes.clamp,
    ): BrushHolder {
        // Each offset holds x's raw float bits in the high 32 bits and y in the low 32 bits, with
        // y fixed at 0. The default endX, positive infinity, packs as 0x7f800000 shifted left 32,
        // and startX 0f packs to 0L.
        return linearGradient(
            *pairs,
            offsetStart = (startX.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL),
            offsetEnd = (endX.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL),
            tileMode = tileMode,
        )
    }

    fun horizontalGradient(
        list: List<ColorValue2>,
        startX: Float = 0f,
        endX: Float = Float.POSITIVE_INFINITY,
        tileMode: Int = TileModes.clamp,
    ): BrushHolder {
        return linearGradient(
            list,
            offsetStart = (startX.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL),
            offsetEnd = (endX.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL),
            tileMode = tileMode,
        )
    }

    fun verticalGradient(
        list: List<ColorValue2>,
        startY: Float = 0f,
        endY: Float = Float.POSITIVE_INFINITY,
        tileMode: Int = TileModes.clamp,
    ): BrushHolder {
        // Here x is fixed at 0 and y fills the low half. The mask drops the sign-extended high
        // bits that a negative y's raw bits would otherwise set, which would corrupt x.
        return linearGradient(
            list,
            offsetStart = (0f.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL),
            offsetEnd = (0f.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL),
            tileMode = tileMode,
        )
    }

    fun verticalGradient(
        vararg pairs: Pair<Float, ColorValue2>,
        startY: Float = 0f,
        endY: Float = Float.POSITIVE_INFINITY,
        tileMode: Int = TileModes.clamp,
    ): BrushHolder {
        return linearGradient(
            *pairs,
            offsetStart = (0f.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL),
            offsetEnd = (0f.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL),
            tileMode = tileMode,
        )
    }

    fun sweepGradient(
        list: List<ColorValue2>,
        center: Long = Offset.unspecified,
    ): BrushHolder {
        // SweepGradient takes the center first, unlike the radial and linear constructors.
        return SweepGradient(
            center,
            list,
            null,
        )
    }

    fun sweepGradient(
        vararg pairs: Pair<Float, ColorValue2>,
        center: Long = Offset.unspecified,
    ): BrushHolder {
        // Colors and stops are split from the pairs in the same order, as in the other pair
        // overloads.
        return SweepGradient(
            center,
            pairs.map { ColorValue2(it.second.value) },
            pairs.map { it.first },
        )
    }
}
