/*
 * Runs the statistics sync as a WorkManager job and asks WorkManager to retry when the sync
 * reports failure.
 */
package com.zoho.apptics.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.apptics.core.di.AppticsCoreGraph

class StatsSyncWorker(private val context: Context, private val workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // If the core graph is not initialized yet, it gets the context and debug flag before
        // syncManager is read below.
        if (!AppticsCoreGraph.isInitialized()) {
            AppticsModule.setContext(context)
            AppticsModule.isDebugViewEnabled = context.isDebugViewEnabled
        }
        val syncManager = AppticsCoreGraph.syncManager
        return if (syncManager.doSync()) {
            Result.success()
        } else {
            Result.retry()
        }
    }
}
