/*
 * Builds a circular outline whose radius grows with progress, centred on the given offset or, when
 * none is given, on the middle of the shape. createOutline adds one clockwise circle to an Android
 * Path, scales the radius by progress, and wraps the path as OutlineGeneric(ChartPath(...)).
 */
package com.zoho.zsiqavlibrary.ui.component.pip.utils

import android.graphics.Path
import kotlin.math.hypot

import unnamed.ChartPath
import unnamed.ColorValue2
import androidx.compose.ui.unit.Density
import unnamed.LayerColorFilter
import androidx.compose.ui.unit.LayoutDirection
import unnamed.OutlineGeneric
import unnamed.PackedOffset2
import androidx.compose.ui.graphics.Shape
class CircularRevealShape(
    private val progress: Float,
    private val offset: PackedOffset2? = null
) : Shape {

    // Distance from the reveal centre to the farthest corner, so full progress covers the whole shape.
    private fun longestDistanceToACorner(size: ColorValue2, offset: PackedOffset2?) =
        if (offset == null) {
            // With no offset the centre is the middle, so every corner is equally far: a 100 by 60
            // size gives hypot(50, 30), about 58.3.
            hypot(size.width / 2f, size.height / 2f)
        } else {
            // An off-centre point is farthest from one of the four corners; offset (10, 20) in 100
            // by 60 gives 22.4, 92.2, 41.2 and 98.5, so 98.5 wins.
            maxOf(
                hypot(offset.x, offset.y),
                hypot(size.width - offset.x, offset.y),
                hypot(offset.x, size.height - offset.y),
                hypot(size.width - offset.x, size.height - offset.y)
            )
        }

    override fun createOutline(size: ColorValue2, layoutDirection: LayoutDirection, density: Density): LayerColorFilter {

        val circlePath = Path()
        // Progress 0 gives radius 0 and progress 1 just reaches the farthest corner; 0.5 on a
        // centred 100 by 60 gives about 29.2.
        circlePath.addCircle(
            offset?.x ?: (size.width / 2),
            offset?.y ?: (size.height / 2),
            longestDistanceToACorner(size, offset) * progress,
            Path.Direction.CW
        )

        return OutlineGeneric(ChartPath(circlePath))
    }
}
