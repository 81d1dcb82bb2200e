/*
 * Every field has a default, so WaitingChatDetails() means no bot and a trigger that is not
 * intelligent.
 */
package com.zoho.livechat.android.modules.conversations.data.local

internal data class WaitingChatDetails(val botId: String? = null, val botName: String? = null, val isIntelligentTrigger: Boolean = false)
