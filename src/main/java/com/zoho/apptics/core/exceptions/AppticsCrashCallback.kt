/*
 * Suspend callback given the crashing thread and its throwable.
 */
package com.zoho.apptics.core.exceptions

interface AppticsCrashCallback {
    suspend fun onAppCrash(thread: Thread, throwable: Throwable)
}
