/*
 * Lazily builds one shared shake detector, shake feedback manager and feedback lifecycle, each
 * wired into the next, so AppticsFeedback.context must be ready when the manager is first read.
 */
package com.zoho.apptics.feedback.di

import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.FeedbackAppLifeCycle
import com.zoho.apptics.feedback.IZAShakeDetector
import com.zoho.apptics.feedback.IZAShakeFeedbackManager

internal object AppticsFeedbackGraph {
    val shakeDetector: IZAShakeDetector by lazy { IZAShakeDetector() }
    val shakeFeedbackManager: IZAShakeFeedbackManager by lazy {
        IZAShakeFeedbackManager(AppticsFeedback.context, shakeDetector)
    }
    val feedbackLifeCycle: FeedbackAppLifeCycle by lazy {
        FeedbackAppLifeCycle(shakeFeedbackManager)
    }
}
