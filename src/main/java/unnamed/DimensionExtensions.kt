package unnamed

import android.content.res.Resources
import android.util.TypedValue

/**
 * The forms views' dp-to-pixel conversion (callers import it as `unnamed.dpToPx` and round the
 * result where they need whole pixels), by the system display metrics.
 */
fun Int.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)
