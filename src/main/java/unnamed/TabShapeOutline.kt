/*
 * Builds the outline as the union of two paths. The first spans from the origin to the size, with
 * the width reduced by endRadiusPx when flipped and the height reduced otherwise. The second is a
 * tail path drawn in the strip that reduction frees. pushLength moves the tail along that edge.
 */
package unnamed

import androidx.compose.ui.geometry.Size

class TabShapeOutline(val pushLength: Float, private val flipped: Boolean) : ComposeShape {
    override fun createOutline(
        size: Size,
        layoutDirection: ra8,
        density: uo4
    ): wbb {

        val outerPath = PathFactory.create()
        val w = size.width
        val h = size.height
        val radius=16f
        val endRadius=10f

        val tailHalfWidthPx = density.X(15f)
        val radiusPx=density.X(radius)

        val endRadiusPx = density.X(endRadius)

        val MIN_DRAWABLE_SEGMENT = 30f
        val seg = density.X( MIN_DRAWABLE_SEGMENT) + pushLength

        // Midpoint of the tail's base, which runs from seg to seg + tailHalfWidthPx; for example,
        // seg 100 and tailHalfWidthPx 40 give 120.
        val cx = seg + tailHalfWidthPx / 2f

        // Corner radius packed into one Long: x bits in the high word, y bits in the low word
        val cornerRadius = (radiusPx.toRawBits().toLong() shl 32) or
            (radiusPx.toRawBits().toLong() and 0xffffffffL)

        val roundedTab = PathFactory.create().apply {
            njb.d(
                this,
                q7c.g(
                    0f,
                    0f,
                    if (flipped) w - endRadiusPx else w,
                    if (flipped) h else h - endRadiusPx,
                    cornerRadius
                )
            )
        }

        val popPath= PathFactory.create().apply{
            // When flipped, the tail sits on the right strip and reaches out to x = w + 20f, past
            // the shape's width.
            if(flipped){
                val rx=4f
                val basePoint=w- endRadiusPx - density.X(rx)
                val endPoint= density.X(1.5f) + (seg + tailHalfWidthPx)
                e(basePoint,seg-density.X(2f))
                g(
                    w+20f,
                    cx,
                    basePoint,
                    endPoint
                )
                a()
            }
            else{
                val cy=h - endRadiusPx
                e(seg, cy)
                g(
                    cx,
                    h+ 14f,
                    seg+tailHalfWidthPx, cy
                )
                a()
            }
        }

        // The fill type is set on outerPath before f combines roundedTab and popPath into it with
        // the union operation.
        outerPath.i(FillTypeHelper.getNonZero())
        outerPath.f(glb.a.getUnion_b3I0S0c(), roundedTab,popPath)

        return OutlineGeneric(outerPath)
    }

}
