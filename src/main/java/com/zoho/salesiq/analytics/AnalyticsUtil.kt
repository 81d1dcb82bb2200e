/*
 * Registers the given email with AppticsUser and shows the device-tracking consent dialog once,
 * and only after the notification dialog has been shown, both tracked by shared-preference flags.
 */
package com.zoho.salesiq.analytics

import android.app.Activity
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.common.AppticsUser
import com.zoho.salesiq.SalesIQApplication

object AnalyticsUtil{
    fun handleUserConsent(activity: Activity, emailID: String?){
        val sharedPref = SalesIQApplication.getSharedPref()
        val editor = sharedPref.edit()
        // A null email skips both the user registration and the consent dialog.
        emailID?.let {
            AppticsUser.setUser(it)
            //Show the consent dialog once, only after the notification dialog has been shown
            if (sharedPref?.getBoolean("POST_NOTIFICATION_DIALOG_SHOWN",false) == true &&
                sharedPref?.getBoolean("ZANALYTICS_DIALOG_SHOWN",false) == false ) { 
                AppticsAnalytics.showDefaultDeviceTrackingConsent(activity, false) {
                    // The flag is written only inside the dialog callback, so later calls can show
                    // the dialog again until that callback runs.
                    editor.putBoolean(
                        "ZANALYTICS_DIALOG_SHOWN", true
                    )
                    editor.apply()
                }
            }
        }
    }
}
