/*
 * Wraps the previously installed uncaught-exception handler. On Android 12 (API 31) and later, a
 * ForegroundServiceStartNotAllowedException is sent through ApiUtil.logDebugInfo as a JSON-like
 * string with the last notification info and the stack trace, and it is not passed on. Every other
 * throwable is logged and then passed to the wrapped handler, if there is one.
 */
package com.zoho.salesiq

import android.app.ForegroundServiceStartNotAllowedException
import android.os.Build
import android.util.Log
import com.zoho.salesiq.util.ApiUtil
import com.zoho.salesiq.util.SalesIQCache

class SalesIQUncaughtExceptionHandler(private val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        when {
            // The exception class exists only from API 31, so the type check is guarded by the SDK
            // version.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> when (exception) {
                is ForegroundServiceStartNotAllowedException -> ApiUtil.logDebugInfo("{\"type\" : \"uncaughtException\", \"message\": \"start_foreground_exception\", \"file\": \"SalesIQUncaughtExceptionHandler\", \"notification_info\" : " + SalesIQCache.getInstance().lastNotificationInfo + ", \"exception\" : " + Log.getStackTraceString(exception) + "}")
                else -> {
                    Log.d("ERROR", "uncaughtException: exception " + exception)
                    Log.d("ERROR", "uncaughtException: cause " + exception.cause)
                    defaultUncaughtExceptionHandler?.uncaughtException(thread, exception)
                }
            }
            else -> {
                Log.d("ERROR", "uncaughtException: exception " + exception)
                Log.d("ERROR", "uncaughtException: cause " + exception.cause)
                defaultUncaughtExceptionHandler?.uncaughtException(thread, exception)
            }
        }
    }
}
