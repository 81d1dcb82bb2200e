package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * Size and colour helpers the forms views call: dp and sp to pixels on the system display metrics,
 * and a colour read from a theme attribute (a literal colour or a colour resource).
 */
fun Number.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

fun Number.spToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics)

fun Context.getColorFromAttr(attributeId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    return if (typedValue.resourceId != 0) getColor(typedValue.resourceId) else typedValue.data
}
