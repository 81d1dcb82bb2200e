/*
 * Runs a stored feedback send as a WorkManager coroutine job, initializing the core through the
 * feedback manager when constructed, then returning the manager's Result.
 */
package com.zoho.apptics.feedback

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.zoho.apptics.core.feedback.IZAFeedbackManager

internal class SendFeedbackWorker(private val context: Context, private val workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    private val feedbackManager: IZAFeedbackManager by lazy {
        AppticsFeedback.feedbackManager()
    }

    init {
        AppticsFeedback.feedbackManager().appticsCoreInitializer(context)
    }

    override suspend fun doWork(): Result {
        // A missing FEEDBACK_ROW_ID input reads as -1, which is passed on unchanged.
        return feedbackManager.sendFeedbackViaWorkManager(
            workerParams.inputData.getInt(AppticsFeedback.FEEDBACK_ROW_ID, -1)
        )
    }
}
