/*
 * These functions schedule and cancel the cleanup worker, one unique WorkManager job per media id.
 */
@file:JvmName("CleanerWorkerManagerKt")

package com.zoho.zsiqavlibrary.av.domain

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zoho.zsiqavlibrary.common.AVLogger

private const val TAG = "AvWorkManager"

internal fun scheduleWorkManager(context: Context, mediaId: String?) {
    AVLogger.logDebug(TAG, "directCallCleanWorker: $mediaId")
    val smsWorkerBuilder = OneTimeWorkRequestBuilder<CleanerWorkerManager>()
    val data = workDataOf(CleanerWorkerManager.MEDIA_ID to mediaId)
    smsWorkerBuilder.setInputData(data)
    val smsWorker = smsWorkerBuilder.build()
    // With REPLACE, scheduling the same id again replaces the pending job, and the new run cancels
    // and restarts the countdown. A null id becomes the name "null".
    WorkManager.getInstance(context).enqueueUniqueWork(mediaId.toString(), ExistingWorkPolicy.REPLACE, smsWorker)
}

internal fun unScheduleWorkManager(context: Context, uniqueId: String?) {
    AVLogger.logDebug(TAG, "cancelCleanWorker: $uniqueId")
    uniqueId?.let {
        // The flag is set before cancelling because a countdown that is already running only sees
        // the flag. It is not tied to this id.
        CleanerWorkerManager.isStopWorker = true
        WorkManager.getInstance(context).cancelUniqueWork(uniqueId)
    }
}
