/*
 * On each global layout pass, measures how much of the screen height lies outside the activity
 * window's visible frame, not counting the status bar, and logs the amount when it is large
 * enough.
 */
package com.zoho.zsiqavlibrary.utils

import android.app.Activity
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import com.zoho.zsiqavlibrary.common.AVLogger

internal class GlobalLayoutListener(private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val visibleFrame = Rect()
        val displayMetrics = DisplayMetrics()
        val rootView = activity.window.decorView.rootView
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        rootView.getWindowVisibleDisplayFrame(visibleFrame)

        // Example: a 2000 px display height and a visible frame from 0 to 1100 give 900; a 60 px
        // status bar then leaves 840.
        var heightDiff = displayMetrics.heightPixels - (visibleFrame.bottom - visibleFrame.top)
        // Looks up the platform status bar height by name; a result of 0 means not found, and
        // nothing is subtracted.
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            heightDiff -= activity.resources.getDimensionPixelSize(resourceId)
        }
        // Differences under 100 px, such as 80, count as none, so small insets are not logged.
        if (heightDiff < 100)
            heightDiff = 0

        // Only used in the log line; a square screen counts as portrait.
        val isPortrait = displayMetrics.widthPixels <= displayMetrics.heightPixels

        val show = heightDiff > 0

        if(show) AVLogger.logDebug("GlobalLayoutListener", "show: $heightDiff, $show, ${!isPortrait}")
    }

}
