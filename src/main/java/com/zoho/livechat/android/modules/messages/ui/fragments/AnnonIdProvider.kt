/*
 * Returns LiveChatUtil.getAnnonID() on each call, wherever a zero-argument String function is
 * expected.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

object AnnonIdProvider : Function0<String> {
    override fun invoke(): String {
        return LiveChatUtil.getAnnonID()
    }
}
