package unnamed

import androidx.fragment.app.w
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import com.zoho.salesiq.presentation.reports.fragment.ReportExportFragment
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel

/**
 * The kinds of ActionLambda that no file of the start set builds (0 a shimmer bar, 2 the report's
 * time-range sheet, 3 a star-burst shape); 1 is ActionLambda's.
 *
 * One callable type whose behaviour depends on kind. Each constructor fixes kind and decides which
 * argument lands in packedSize, color, payload, source and extra, so the casts in invoke must
 * match the constructor that set that kind.
 */
class ActionLambdaRest private constructor(
    val kind: Int,
    val packedSize: Long,
    val color: Long,
    val payload: Any?,
    val source: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    constructor(
        payload: Density2, packedSize: Long, color: Long,
        leadingFraction: nl7<Float>, trailingFraction: nl7<Float>,
    ) : this(0, packedSize, color, payload, leadingFraction, trailingFraction)

    constructor(
        itemHeightPx: Long, borderColor: Long,
        colorValue: ColorValue, fillType: FillType, starBurstPoints: StarBurstPoints,
    ) : this(3, itemHeightPx, borderColor, colorValue, fillType, starBurstPoints)

    /**
     * The start of the range goes into packedSize and the end into color. Kind 2 is set here, not
     * by the third constructor.
     */
    constructor(
        function: Function3<Float, Float, Float, Unit>,
        dateFilter: ReportViewModel.DateFilter, host: w,
        start: Long, end: Long,
    ) : this(2, start, end, function, dateFilter, host)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val density = payload as Density2
            val leadingFraction = source as qje<Float>
            val trailingFraction = extra as qje<Float>
            val drawScope = p1 as k35
            val dpCompanion = Dp2.Companion
            val strokeWidth = density.X(2)
            ShimmerEffect2.drawGradientBar(drawScope, 0f, 1f, packedSize, 0f, 8)
            // The highlight bar is drawn only when leading is greater than trailing. When the
            // fractions are equal or reversed, only the full 0 to 1 bar is drawn.
            if (leadingFraction.value - trailingFraction.value > 0f) {
                ShimmerEffect2.drawGradientBar(
                    drawScope, leadingFraction.value, trailingFraction.value,
                    color, strokeWidth, 16
                )
            }
            Unit
        }

        2 -> {
            val function = payload as Function3<Float, Float, Float, Unit>
            val dateFilter = source as ReportViewModel.DateFilter
            val host = extra as w
            val end = color
            val sheet = p1 as GenericFilterBottomSheet
            ReportExportFragment.showTimeRangeSheet(function, dateFilter, host, packedSize, end, sheet)
        }

        else -> {
            val colorValue = payload as ColorValue
            val fillType = source as FillType
            val starBurstPoints = extra as StarBurstPoints
            val drawScope = p1 as k35
            // The packed size holds the width in the high and the height in the low 32 bits.
            val widthBits = (packedSize shr 32).toInt()
            val width = Float.fromBits(widthBits)
            val divisor = 2f
            val heightBits = (packedSize and 0xFFFFFFFFL).toInt()
            val halfHeight = Float.fromBits(heightBits) / divisor
            // The center is packed the same way, from half the width and half the height. For
            // example, 200 by 100 gives a center of (100, 50). Masking the low half stops the sign
            // bits of the height from overwriting the width.
            val center = ((width / divisor).toRawBits().toLong() shl 32) or (halfHeight
                .toRawBits()
                .toLong() and 0xFFFFFFFFL)
            val offsetCompanion = l2b.b
            // The radii are two thirds of the full size. A width of 300 gives radiusX 200, which
            // is larger than half the width.
            val radiusX = Float.fromBits(widthBits) / 1.5f
            val radiusY = Float.fromBits(heightBits) / 1.5f
            val path = PathFactory.a()
            ThemeUtils.addStarBurstPath(path, center, radiusX, radiusY, starBurstPoints.tipPoint, 16)
            val drawColor = color
            DrawScopeHelper.i(drawScope, path, drawColor, 0f, colorValue, 52)
            // The first draw always happens. A second draw with a null last style argument is
            // added only for FillType.Fill.
            if (fillType == FillType.Fill) {
                DrawScopeHelper.i(drawScope, path, drawColor, 0f, null, 60)
            }
            Unit
        }
    }
}
