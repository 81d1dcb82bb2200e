/*
 * Turns the screen-flash overlay and window brightness on or off together, forcing full brightness
 * while the overlay is shown and clearing the override when it is hidden.
 */
package com.zoho.media.picker.ui.fragments

import android.view.View
import android.view.WindowManager

/** Adjust overlay + window brightness when screen-flash mode is used. */
internal fun CameraFragment.applyScreenFlash(turnOn: Boolean, isVideo: Boolean) {
    if (turnOn) {
        // Video keeps the overlay partly see-through at 0.7 alpha, while a still capture gets a
        // fully opaque overlay.
        binding.viewFlashScreen.alpha = if (isVideo) 0.7f else 1.0f
        binding.viewFlashScreen.visibility = View.VISIBLE
        val window = requireActivity().window
        val params = requireActivity().window.attributes
        params.screenBrightness = 1.0f
        // Assigning the attributes back to the window is what makes the brightness change take
        // effect.
        window.attributes = params
    } else {
        binding.viewFlashScreen.visibility = View.GONE
        val window = requireActivity().window
        val params = requireActivity().window.attributes
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        window.attributes = params
    }
}
