/*
 * Reports whether file sharing is on by asking LiveChatUtil on each call.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

object FileSharingEnabledLambda : () -> Boolean {
    override fun invoke(): Boolean = LiveChatUtil.isFileSharingEnabled()
}
