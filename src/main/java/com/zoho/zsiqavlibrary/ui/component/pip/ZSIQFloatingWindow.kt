package com.zoho.zsiqavlibrary.ui.component.pip

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.zoho.zsiqavlibrary.common.AVLibrary
import com.zoho.zsiqavlibrary.utils.ActivityLifecycleListener

/**
 * The in-app floating call window: a small window over one activity of the host app that shows
 * the ongoing call (FloatingWindowContent) while the call screen is in the background and overlays
 * may not be drawn. It follows drags (dragFloatingWindow), snaps to the nearest side when let go,
 * and a tap reopens the call screen. It is shown only while the floating window is enabled.
 */
class ZSIQFloatingWindow(private val activity: Activity) : FloatingWindowDelegate {

    val windowParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        PixelFormat.TRANSLUCENT
    ).apply {
        gravity = Gravity.TOP or Gravity.START
        x = ACTIVITY_PIP_X_OFFSET
        y = ACTIVITY_PIP_Y_OFFSET
    }

    val decorView = ComposeView(activity).apply {
        // A window of its own has no parent to find the activity's lifecycle through.
        (activity as? ComponentActivity)?.let {
            setViewTreeLifecycleOwner(it)
            setViewTreeSavedStateRegistryOwner(it)
        }
        setContent {
            CompositionLocalProvider(LocalFloatingWindow provides this@ZSIQFloatingWindow) {
                FloatingWindowContent(onDrag = { AVLibrary.openOnGoingCallScreen(activity) })
            }
        }
    }

    private var attached = false

    fun update() {
        if (attached) activity.windowManager.updateViewLayout(decorView, windowParams)
    }

    /** Moves the window to the side its centre is nearest to. */
    fun animateIconToEdge() {
        val screenWidth = activity.resources.displayMetrics.widthPixels
        IS_LEFT_SIDE = windowParams.x + decorView.width / 2 < screenWidth / 2
        windowParams.x = if (IS_LEFT_SIDE) 0 else screenWidth - decorView.width
        ACTIVITY_PIP_X_OFFSET = windowParams.x
        update()
    }

    override fun showApplicationPIP() {
        if (!isPipEnabled || attached || activity.isFinishing) return
        windowParams.token = activity.window.decorView.windowToken
        windowParams.x = ACTIVITY_PIP_X_OFFSET
        windowParams.y = ACTIVITY_PIP_Y_OFFSET
        activity.windowManager.addView(decorView, windowParams)
        attached = true
    }

    override fun hideApplicationPIP() {
        if (!attached) return
        activity.windowManager.removeViewImmediate(decorView)
        attached = false
    }

    companion object {
        var isPipEnabled = false
            private set

        fun makePipEnabled() {
            isPipEnabled = true
        }

        /** Disables the window and takes it off every activity that shows it. */
        fun makePipDisable() {
            isPipEnabled = false
            ActivityLifecycleListener.activityHashMap.values.forEach { it.hideApplicationPIP() }
        }
    }
}
