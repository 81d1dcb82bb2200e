/*
 * Loading row in the messages list whose render is empty and skips the base class's rendering
 * entirely.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class MessagesLoadingViewHolder(itemView: View) : MessagesBaseViewHolder(itemView, false) {
    override fun render(chat: SalesIQChat?, message: Message) {

    }
}
