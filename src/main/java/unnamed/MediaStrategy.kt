/*
 * Reports an activity's window bounds as a Rect. It reads the hidden window configuration by
 * reflection and falls back to the default display size when that reflection fails. Outside
 * multi-window mode the rect is then widened over the navigation bar and, unless it already spans
 * the real display, over the display cutout's safe insets. The class also acts as a Compose
 * composition strategy that disposes on detach and as a consumer of throwables; serializableId is
 * its only field, and two shared instances hold ids 2 and 18.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.DisplayCutout
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import io.reactivex.functions.Consumer
import java.lang.reflect.InvocationTargetException

/**
 * The only state is serializableId.
 */
open class MediaStrategy(
    @JvmField val serializableId: Int
) : WindowBoundsProvider, ViewCompositionStrategy, Consumer<Throwable> {

    companion object {
        @JvmField val typeTwo = MediaStrategy(2)
        @JvmField val typeEighteen = MediaStrategy(18)
    }

    /**
     * Disposes the composition when the view is detached from its window.
     */
    override fun installFor(view: AbstractComposeView): () -> Unit =
        ViewCompositionStrategy.DisposeOnDetachedFromWindow.installFor(view)

    /**
     * Ignores every throwable, so errors passed here are neither logged nor rethrown.
     */
    override fun accept(throwable: Throwable) {}

    override fun getWindowBounds(activity: Activity): Rect {
        val tag = WindowBoundsProvider.TAG
        val rect = Rect()
        val configuration = activity.resources.configuration

        try {
            val configurationClass = Configuration::class.java
            @SuppressLint("DiscouragedPrivateApi")
            val windowConfigurationField = configurationClass.getDeclaredField("windowConfiguration").apply {
                isAccessible = true
            }
            // Reads the hidden windowConfiguration object out of the current Configuration; its
            // runtime class is then used to look up the bounds getters.
            val windowConfiguration = windowConfigurationField.get(configuration)
            val windowConfigurationClass = windowConfiguration.javaClass

            // In multi-window mode the whole window bounds are taken; otherwise the app bounds are
            // taken, which the steps below may widen.
            if (activity.isInMultiWindowMode) {
                val boundsMethod = windowConfigurationClass.getDeclaredMethod("getBounds")
                val bounds = boundsMethod.invoke(windowConfiguration) as Rect
                rect.set(bounds)
            } else {
                val getAppBounds = windowConfigurationClass.getDeclaredMethod("getAppBounds")
                val appBounds = getAppBounds.invoke(windowConfiguration) as Rect
                rect.set(appBounds)
            }
        } catch (e: Exception) {
            // Only these reflection failures are logged and lead to the display-size fallback; any
            // other exception propagates to the caller.
            when (e) {
                is NoSuchFieldException,
                is NoSuchMethodException,
                is IllegalAccessException,
                is InvocationTargetException -> Log.w(tag, e)

                else -> throw e
            }

            // Fall back to display width and height
            activity.windowManager.defaultDisplay.getRectSize(rect)
        }

        val display = activity.windowManager.defaultDisplay
        val realSize = Point()
        display.getRealSize(realSize)

        if (!activity.isInMultiWindowMode) {
            val res = activity.resources

            // getIdentifier returns 0 when the system dimension does not exist, in which case the
            // bar height counts as 0 and no edge is moved.
            var navigationBarHeight = res.getIdentifier("navigation_bar_height", "dimen", "android")
            if (navigationBarHeight > 0) {
                navigationBarHeight = res.getDimensionPixelSize(navigationBarHeight)
            } else {
                navigationBarHeight = 0
            }

            // Extends whichever edge the bar sits against. For example, bottom 2220 plus a bar of
            // 120 equals a real height of 2340, so bottom becomes 2340. A right gap of exactly the
            // bar size extends right, and a left edge equal to the bar size moves to 0.
            if (rect.bottom + navigationBarHeight == realSize.y) {
                rect.bottom += navigationBarHeight
            } else if (rect.right + navigationBarHeight == realSize.x) {
                rect.right += navigationBarHeight
            } else if (rect.left == navigationBarHeight) {
                rect.left = 0
            }
        }

        // A rect that already covers the real display needs no cutout adjustment, and multi-window
        // bounds are returned as they are.
        if ((rect.width() >= realSize.x && rect.height() >= realSize.y) || activity.isInMultiWindowMode) {
            return rect
        }

        // Fills a hidden DisplayInfo for this display by reflection to read its cutout; any of the
        // listed reflection failures leaves displayCutout null and skips the step below.
        var displayCutout: DisplayCutout? = null
        try {
            val displayInfoClass = Class.forName("android.view.DisplayInfo")
            val displayInfoConstructor = displayInfoClass.getConstructor().apply { isAccessible = true }
            val displayInfo = displayInfoConstructor.newInstance()
            val getDisplayInfoMethod =
                display.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass).apply {
                    isAccessible = true
                }
            getDisplayInfoMethod.invoke(display, displayInfo)
            val displayCutoutField = displayInfo.javaClass.getDeclaredField("displayCutout").apply {
                isAccessible = true
            }
            val cutoutObject = displayCutoutField.get(displayInfo)
            if (cutoutObject is DisplayCutout) {
                displayCutout = cutoutObject
            }
        } catch (e: Exception) {
            when (e) {
                is ClassNotFoundException,
                is NoSuchMethodException,
                is NoSuchFieldException,
                is IllegalAccessException,
                is InvocationTargetException,
                is InstantiationException -> Log.w(tag, e)

                else -> throw e
            }
        }
        // An edge moves only when its gap equals that side's safe inset exactly. For example, top
        // 80 with safeInsetTop 80 becomes 0, while top 60 stays as it is.
        if (displayCutout != null) {
            if (rect.left == displayCutout.safeInsetLeft) {
                rect.left = 0
            }
            if (realSize.x - rect.right == displayCutout.safeInsetRight) {
                rect.right += displayCutout.safeInsetRight
            }
            if (rect.top == displayCutout.safeInsetTop) {
                rect.top = 0
            }
            if (realSize.y - rect.bottom == displayCutout.safeInsetBottom) {
                rect.bottom += displayCutout.safeInsetBottom
            }
        }

        return rect
    }
}
