package com.zoho.zsiqavlibrary.ui.component.pip

import android.app.Application
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.zoho.zsiqavlibrary.common.AVLibrary

/**
 * The floating call window drawn over other apps (callers show it only when overlays may be
 * drawn): the same call pill as the in-app window, in an application overlay window. A tap reopens
 * the call screen.
 */
object ZSIQOverlayFloatingWindow {

    private var view: View? = null
    private var owner: OverlayOwner? = null

    fun show(application: Application) {
        if (view != null) return
        val windowManager = application.getSystemService(WindowManager::class.java)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            x = ACTIVITY_PIP_X_OFFSET
            y = ACTIVITY_PIP_Y_OFFSET
        }
        val lifecycleOwner = OverlayOwner()
        val composeView = ComposeView(application).apply {
            setViewTreeLifecycleOwner(lifecycleOwner)
            setViewTreeSavedStateRegistryOwner(lifecycleOwner)
            setContent { FloatingWindowContent(onDrag = { AVLibrary.openOnGoingCallScreen(application) }) }
        }
        windowManager.addView(composeView, params)
        lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        view = composeView
        owner = lifecycleOwner
    }

    fun hide() {
        val shown = view ?: return
        shown.context.getSystemService(WindowManager::class.java).removeViewImmediate(shown)
        owner?.registry?.currentState = Lifecycle.State.DESTROYED
        view = null
        owner = null
    }

    /** A window outside any activity has no lifecycle of its own; this one lives as long as it is shown. */
    private class OverlayOwner : SavedStateRegistryOwner {
        val registry = LifecycleRegistry(this)
        private val savedState = SavedStateRegistryController.create(this).apply { performRestore(null) }
        override val lifecycle: Lifecycle get() = registry
        override val savedStateRegistry: SavedStateRegistry get() = savedState.savedStateRegistry
    }
}
