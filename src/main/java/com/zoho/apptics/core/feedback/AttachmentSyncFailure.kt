/*
 * A feedback sync status that carries the URI of the attachment that failed to sync.
 */
package com.zoho.apptics.core.feedback

class AttachmentSyncFailure(val fileUri: String) : FeedbackSyncStatus()
