/*
 * Shows or hides the status and navigation bars of a possibly null activity, choosing the window
 * API by platform level: the insets controller from API 30 up, the decor view's system UI flags on
 * API 28 and 29, and nothing below 28. A null receiver or any thrown error leaves the bars as they
 * were.
 */
package com.zoho.salesiqembed.ktx

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets

fun Activity?.changeStatusAndNavBarVisibility(show: Boolean) {
    try {
        this?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The insets controller can be null, and then nothing changes.
                window.insetsController?.apply {
                    if (show) {
                        show(WindowInsets.Type.statusBars())
                        show(WindowInsets.Type.navigationBars())
                    } else {
                        hide(WindowInsets.Type.navigationBars())
                        hide(WindowInsets.Type.statusBars())
                        // WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        systemBarsBehavior = 2
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                @Suppress("DEPRECATION")
                if (show) {
                    // Showing sets the flags to layout-stable alone, which clears the hide and
                    // fullscreen flags set by the other branch.
                    window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                } else {
                    window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
                }
            }
        }
    } catch (t: Throwable) {
    }
}
