package com.zoho.apptics.core.feedback

/**
 * Result of sending a feedback at once, without the worker.
 */
open class FeedbackSyncStatus

class Success : FeedbackSyncStatus()

class FeedbackSyncFailure : FeedbackSyncStatus()

class UnknownFailure : FeedbackSyncStatus()
