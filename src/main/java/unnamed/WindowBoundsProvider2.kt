/*
 * Three constants share one implementation and differ only by mode. Context display info combines
 * the WindowManager's current window bounds with the resources' density. Activity display info
 * instead takes bounds from ActivityBoundsSource.getInstance() and density from the passed helper.
 * Reading currentWindowMetrics requires API level 30 or later.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.WindowManager

/**
 * Supplies window bounds and density from the current window metrics.
 */
enum class WindowBoundsProvider2(
    private val mode: Int
) : ActivityBoundsSource, WindowBoundsSource, WindowMetricsSource {

    /**
     * mode is read only by getWindowBounds, and there every value yields the same bounds.
     */
    VALIDATED(0),
    DIRECT(1),
    FALLBACK(2);

    override fun getDisplayInfo(context: Context, densityCompatHelper: DensityHelper): WindowDisplayInfo {
        val windowManager = context.getSystemService(WindowManager::class.java)
        // Density here comes from the context's display metrics, not from the helper.
        val density = context.resources.displayMetrics.density
        val bounds = windowManager.currentWindowMetrics.bounds
        return WindowDisplayInfo(
            bounds = bounds,
            density = density
        )
    }

    override fun getActivityDisplayInfo(activity: Activity, densityCompatHelper: DensityHelper): WindowDisplayInfo {
        // Bounds come from the shared ActivityBoundsSource instance, which need not be this
        // constant, and are wrapped in BoundsWrapper.
        val bounds = BoundsWrapper(ActivityBoundsSource.getInstance().getWindowBounds(activity))
        val density = densityCompatHelper.getDensity(activity)
        val result = density
        return WindowDisplayInfo(
                bounds = bounds,
                density = result
            )
    }

    override fun getWindowBounds(activity: Activity): Rect {
        // Mode 0 and every other mode read the same current window metrics bounds.
        when (mode) {
            0 -> return activity.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds

            else -> return activity.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds
        }
    }
}
