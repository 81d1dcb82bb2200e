/*
 * Declares the feedback operations: queue a feedback with optional user, org, logs, diagnostics
 * and attachment paths, send a stored row by id through a service or WorkManager, send one at
 * once, clear a row, and read pending ones.
 */
package com.zoho.apptics.core.feedback

import android.content.Context
import org.json.JSONArray
import androidx.work.ListenableWorker

interface IZAFeedbackManager {
    suspend fun sendFeedbackViaServiceManager(
        feedbackRowId: Int
    ): FeedbackServiceStatus

    suspend fun sendFeedbackViaWorkManager(
        feedbackRowId: Int
    ): ListenableWorker.Result

    /**
     * Takes the same fields as addFeedback, but with no defaults, so every argument must be
     * passed.
     */
    suspend fun sendFeedbackInstantlyWithoutRetry(
        feedInfo: String,
        userId: String?,
        orgId: String?,
        guestMam: String?,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        attachments: ArrayList<String>
    ): FeedbackSyncStatus

    /**
     * The defaults leave each optional field null and attachments empty, so feedInfo alone is
     * enough.
     */
    suspend fun addFeedback(
        feedInfo: String,
        userId: String? = null,
        orgId: String? = null,
        guestMam: String? = null,
        logs: StringBuilder? = null,
        diagnostics: StringBuilder? = null,
        attachments: ArrayList<String> = arrayListOf()
    ): Int

    fun clearFeedback(
        feedbackRowId: Int
    )

    fun appticsCoreInitializer(context: Context)

    /**
     * The result is nullable, so callers must handle null as well as an empty array.
     */
    suspend fun getPendingFeedbacks(): JSONArray?
}
