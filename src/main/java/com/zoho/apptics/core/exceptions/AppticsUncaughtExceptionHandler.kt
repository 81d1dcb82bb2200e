package com.zoho.apptics.core.exceptions

import android.os.Process
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

/**
 * An [Thread.UncaughtExceptionHandler] that handles uncaught exceptions within application.
 * Supports registering multiple [AppticsCrashCallback]s.
 *
 * @param systemExceptionHandler Previous [Thread.UncaughtExceptionHandler] to chain the calls.
 */
internal class AppticsUncaughtExceptionHandler(
    private val systemExceptionHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    private val crashCallbacks = arrayListOf<AppticsCrashCallback>()

    private val mutex: Mutex = Mutex()

    init {
        // Constructing this replaces the process-wide default handler, so the displaced one must
        // be passed in to be chained.
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * Registers a [listener] that will be called with the information of app crash
     */
    fun addCrashListener(listener: AppticsCrashCallback) {
        crashCallbacks.add(listener)
    }

    /**
     * Removes a registered [listener]
     */
    fun removeCrashListener(listener: AppticsCrashCallback) {
        crashCallbacks.remove(listener)
    }

    override fun uncaughtException(thread: Thread, error: Throwable) {
        runBlocking {
            // A crash is already being handled; ignore further ones.
            if (mutex.isLocked) return@runBlocking

            // Locked before the callbacks run, so a crash raised meanwhile is ignored.
            mutex.lock()
            try {
                crashCallbacks.forEach {
                    try {
                        it.onAppCrash(thread, error)
                    } catch (e: Throwable) {
                        // Continue with the remaining callbacks and the chained handler.
                    }
                }
                // A previous handler of this same class is not chained to; the process is killed
                // instead.
                if (systemExceptionHandler != null && systemExceptionHandler !is AppticsUncaughtExceptionHandler)
                    systemExceptionHandler.uncaughtException(thread, error)
                else
                    Process.killProcess(Process.myPid())
            } finally {
                // Released in finally so a throwing callback does not leave the lock held.
                mutex.unlock(null)
            }
        }
    }

}
