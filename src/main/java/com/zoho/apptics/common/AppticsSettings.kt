/*
 * Passes UI choices and consent from the app into the library's shared state. Locale, popup theme
 * and the status-bar flag are stored in AppticsModule fields, and consent goes to the core graph's
 * AppticsDeviceTrackingState, so this object keeps only the dark-mode listener.
 */
package com.zoho.apptics.common

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import java.util.Locale

/**
 * Settings the app gives the analytics library: locale and theme of its screens and popups, and
 * the user's tracking consent.
 */
object AppticsSettings {

    interface ThemeDarkModeListener {
        fun onDarkModeChanged(isDarkMode: Boolean)
    }

    var themeDarkModeListener: ThemeDarkModeListener? = null

    var statusBarAppearance: Boolean
        get() = AppticsModule.statusBarAppearance
        set(value) {
            AppticsModule.statusBarAppearance = value
        }

    fun setLocale(locale: Locale) {
        AppticsModule.locale = locale
    }

    fun setPopupThemeRes(themeRes: Int) {
        AppticsModule.popupThemeRes = themeRes
    }

    /**
     * The stored number is mapped back by fromValue, so a number with no matching entry reads as
     * UNKNOWN; one such number is the -2 that an unset preference yields.
     */
    fun getTrackingStatus(): AppticsTrackingState =
        AppticsTrackingState.fromValue(AppticsCoreGraph.appticsDeviceTrackingState.currentTrackingState)

    fun setTrackingStatus(trackingState: AppticsTrackingState) {
        AppticsCoreGraph.appticsDeviceTrackingState.currentTrackingState = trackingState.value
    }
}
