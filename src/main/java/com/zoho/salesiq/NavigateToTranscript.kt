/*
 * Opens the chat transcript screen for a conversation by packing the conversation's identifiers
 * and details into a Bundle for the transcript fragment.
 */
package com.zoho.salesiq

import android.os.Bundle
import unnamed.NavigationOptions

public suspend fun NavigateToTranscript(activity: MainActivity, conversationId: Long?, messageUid: String) {
    // A null id skips the lookup, so only message_uid and type reach the bundle.
    val conversation = conversationId?.let {
        activity.mainViewModel.getConversation(it)
    }
    // Any Throwable thrown while building the bundle or navigating is caught and ignored, so a
    // failure leaves the current screen unchanged.
    try {
        val bundle = Bundle().apply {
            // Each conversation field is put only when it is present, so a missing value leaves
            // its key out of the bundle rather than storing null.
            conversation?.chatId?.let {
                putString("chid", it)
            }
            conversationId?.let { putLong("cuid", it) }
            conversation?.uvid?.let {
                putString("uvid", it)
            }
            putString("message_uid", messageUid)
            conversation?.department?.id?.let {
                putLong("deptid", it)
            }
            conversation?.statusCode?.let {
                putInt("status", it)
            }
            conversation?.startTime?.let {
                putLong("liveintime", it)
            }
            putInt("type", 1)
        }
        activity.navigateIfNotShowing(
            R.id.chatTranscriptFragment,
            bundle,
            NavigationOptions(true, false, activity.navigationPopUpId, false, false, -1, -1, -1, -1)
        )
    } catch (e: Throwable) {
    }
}
