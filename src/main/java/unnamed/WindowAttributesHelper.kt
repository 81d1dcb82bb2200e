package unnamed

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Lets the window draw into the display cutout on the short edges (API 28 and up).
 */
object WindowAttributesHelper {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun applyAttributes(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
