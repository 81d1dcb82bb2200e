/*
 * Builds one JSON array holding every stored feedback with its attachments. It reads all feedback
 * rows, then queries the attachments for each row id.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun AppticsDB.getPendingFeedbacks(): JSONArray {
    val values = JSONArray()
    val feedbackEntities = feedbackDao.getAll()
    feedbackEntities.forEach {
        val attachmentArray = JSONArray().apply {
            // Each feedback costs one more DAO query for its attachments.
            attachmentDao.getAttachments(it.rowId).forEach { attachmentEntity ->
                val attachmentObject = JSONObject()
                // The log flag wins over the diagnostics flag, and an attachment with neither flag
                // is labelled image.
                attachmentObject.put("type", if(attachmentEntity.isLogFile) "log" else if(attachmentEntity.isDiagnosticsFile) "diagnostics" else "image")
                attachmentObject.put("uri", attachmentEntity.fileUri)
                attachmentObject.put("failCounter", attachmentEntity.syncFailedCounter)

                put(attachmentObject)
            }
        }

        val feedbackObject = JSONObject()
        // The stored string is parsed back into an object, so malformed JSON throws JSONException
        // and stops the whole build.
        feedbackObject.put("feedInfo", JSONObject(it.feedInfoJson))
        feedbackObject.put("failCounter", it.syncFailedCounter)
        feedbackObject.put("attachments", attachmentArray)
        values.put(feedbackObject)
    }
    return values
}
