package com.zoho.apptics.crash

import android.content.Context
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppticsCrashListener(private val context: Context) : AppticsCrashCallback {

    override suspend fun onAppCrash(thread: Thread, throwable: Throwable) {

        withContext(Dispatchers.IO) {
            try {
                // Check if RN exception occurred, so no need to build a crash. But to check the
                // throwable that caught by exception handler, need load a exception class.
                // its prevent calling RN method implicitly.
                try {
                    // Looked up by name so there is no compile-time React Native dependency. When
                    // the class is absent, the check is skipped.
                    val jsExceptionCls = Class.forName("com.facebook.react.common.JavascriptException")
                    // A JavaScript exception is neither recorded nor followed by a sync.
                    if (jsExceptionCls.isInstance(throwable)) return@withContext
                } catch (_: ClassNotFoundException) {
                }

                val exception = StackTrace.buildException(throwable)
                AppticsCrashTracker
                    .exceptionController
                    .recordCrash(
                        exception = exception,
                        anrError = false,
                        attemptInstantSync = AppticsCrashTracker.attemptInstantSync,
                        isAppInLaunchState = AppticsCrashGraph.isLaunching
                    )

                // Runs only after recordCrash returns. Any Exception or Error below is swallowed,
                // so crash handling never throws back.
                AppticsCrashTracker.scheduleDataSyncJob()
            } catch (_: Exception) {
            } catch (_: Error) {
            }
        }
    }
}
