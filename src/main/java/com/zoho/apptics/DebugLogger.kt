/*
 * Writes debug, error and info messages to Logcat under one tag. This happens only while
 * AppticsModule.showLogState is true, and otherwise each call does nothing.
 */
package com.zoho.apptics

import android.util.Log
import com.zoho.apptics.core.AppticsModule

internal object DebugLogger {
    private const val TAG = "Apptics Debug"

    fun debug(message: String?, throwable: Throwable? = null) {
        if (AppticsModule.showLogState) {
            Log.d(TAG, message, throwable)
        }
    }

    fun error(message: String, throwable: Throwable? = null) {
        if (AppticsModule.showLogState) {
            Log.e(TAG, message, throwable)
        }
    }

    fun info(message: String) {
        if (AppticsModule.showLogState) {
            Log.i(TAG, message)
        }
    }

}
