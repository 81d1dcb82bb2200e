package com.zoho.zsiqavlibrary.ktx

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.provider.Settings
import android.view.WindowManager

fun isSdkVersionAboveM(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

fun Context.getDisplayHeight(): Int = resources.displayMetrics.heightPixels

fun Context.getDisplayWidth(): Int = resources.displayMetrics.widthPixels

/**
 * Height of the system navigation bar in pixels, 0 when the system has none.
 */
@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun Context.getNavigationBarHeight(): Int {
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/**
 * The call screen stays in portrait and shows over the lock screen, turning the screen on, so an
 * incoming call can be answered from a locked device.
 */
@SuppressLint("SourceLockedOrientationActivity")
fun Activity.activityConfiguration() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        setShowWhenLocked(true)
        setTurnScreenOn(true)
    } else {
        @Suppress("DEPRECATION")
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }
}
