/*
 * Starts a chat for an acknowledgement key only when a bot is configured. It picks the
 * custom-actions bot when a custom action name is given, and the widget-interaction bot otherwise.
 * After the attempt it fires the matching success or failure start-chat callback. The key is
 * removed from AcknowledgementSender on every return path.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.salesiqembed.android.tracking.UTSUtil
import unnamed.AcknowledgementSender
import unnamed.ChatErrors
import com.zoho.livechat.android.modules.common.result.SalesIQResult.Error as SalesIQError
import unnamed.StringUtils
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ValueOrFailure

internal suspend fun startChatAcknowledgement(
    customActionName: String?,
    chatViewModel: ChatViewModel,
    acknowledgementKey: String,
    hasCustomChatId: Boolean,
    ignoreDepartmentValidation: Boolean,
): ValueOrFailure<String> {
    val bot = if (StringUtils.isNotNullOrEmpty(customActionName)) {
        UTSUtil.getBot("custom_actions", customActionName)
    } else {
        UTSUtil.getBot("widget_interaction", null)
    }
    if (bot?.id == null) {
        val errorResult =
            ValueOrFailure.failure<String>(SalesIQError(ChatErrors.BotNotFound.code))
        AcknowledgementSender.remove(acknowledgementKey)
        return errorResult
    } else {
        return chatViewModel.run {
            // Department validation is requested only when ignoreDepartmentValidation is false.
            val result = initiateVTSTrigger.triggers.initiateVts(acknowledgementKey, hasCustomChatId, ignoreDepartmentValidation.not())
            if (result.isSuccess) {
                acknowledgementKey.invokeStartChatCallback()
            }
            if (result.isSuccess.not()) {
                val failure = result.failure as SalesIQError
                acknowledgementKey.invokeStartChatCallbackFailure(failure)
                // The prefix `this.` is needed because the parameter shadows the view model's
                // acknowledgementKey property, so only the property is cleared.
                this.acknowledgementKey = null
            }
            AcknowledgementSender.remove(acknowledgementKey)
            result
        }
    }
}
