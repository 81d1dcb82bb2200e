/*
 * Supplies window bounds and display density from WindowManager's current window metrics.
 * getWindowInfo reads both values from the context and ignores the passed density helper.
 * getActivityInfo instead takes bounds from WindowBoundsProvider and density from the passed
 * helper. getDensity reads the density alone.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.WindowManager

class WindowMetricsDensityHelper : BoundsProvider,DensityHelper {
    override fun getWindowInfo(context: Context, densityCompatHelper: DensityHelper): WindowDisplayInfo {
        val wm = context.getSystemService(WindowManager::class.java)
        return WindowDisplayInfo(
            bounds = wm.currentWindowMetrics.bounds,
            density = wm.currentWindowMetrics.density
        )
    }

    override fun getActivityInfo(
        activity: Activity,
        densityCompatHelper: DensityHelper
    ): WindowDisplayInfo {
        return WindowDisplayInfo(
            BoundsWrapper(WindowBoundsProvider.getInstance().getWindowBounds(activity)), densityCompatHelper.getDensity(activity)
        )
    }

    override fun getDensity(context: Context): Float {
        return context.getSystemService(WindowManager::class.java).currentWindowMetrics.density
    }

    /**
     * Both shared instances are of this same stateless class, so either gives identical results.
     */
    companion object {
        @JvmField
        val windowMetricsInstance: WindowMetricsDensityHelper = WindowMetricsDensityHelper()
        @JvmField
        val legacyInstance: WindowMetricsDensityHelper = WindowMetricsDensityHelper()

    }
}
