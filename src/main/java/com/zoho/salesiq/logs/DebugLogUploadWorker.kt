/*
 * Uploads one day's log archive in the background through WorkManager. enqueue adds the date to
 * the request's input only when it is non-blank, and queues it under a fixed unique name. doWork
 * falls back to today's "dd_MM_yy" date, asks LogArchiver for an archive path and passes that file
 * to LogUploader.
 */
package com.zoho.salesiq.logs

import unnamed.AppLogger3
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.LogArchiver
import unnamed.LogUploader

/**
 * Debug helper that uploads one day's logs on demand.
 * Enqueue via DebugLogUploadWorker.enqueue(context, "dd_MM_yy"); without a date today's logs are used.
 */
class DebugLogUploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing or blank date both resolve to today, so a date passed to enqueue must use the
        // same "dd_MM_yy" pattern.
        val date = inputData.getString(KEY_DATE)?.takeIf { it.isNotBlank() } ?: todayDate()
        val tar = LogArchiver.compressLogsForDate(date)
        // A null path means there is nothing to upload; the run still reports success, so
        // WorkManager does not retry it.
        if (tar == null) {
            AppLogger3.logError("DebugLogUploadWorker", "no logs to upload for date=$date")
            return@withContext Result.success()
        }
        LogUploader.uploadLogFile(File(tar))
        return@withContext Result.success()
    }

    companion object {
        private const val KEY_DATE = "date"

        /**
         * Locale.US keeps the digits and separators the same whatever the device locale is.
         */
        private fun todayDate(): String =
            SimpleDateFormat("dd_MM_yy", Locale.US).format(Date())

        @JvmStatic
        @JvmOverloads
        fun enqueue(context: Context, date: String? = null) {
            val request = OneTimeWorkRequestBuilder<DebugLogUploadWorker>().apply {
                date?.takeIf { it.isNotBlank() }?.let { setInputData(workDataOf(KEY_DATE to it)) }
            }.build()
            // REPLACE cancels any pending or running upload with this name, so only the most
            // recently requested date runs.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("DebugLogUploadWorker", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
