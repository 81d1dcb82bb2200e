/*
 * Renders system info rows in the chat list, choosing one of three paths by infoMessageMode.
 * Trigger messages get their <br> tags turned into line breaks and are then markdown-styled.
 * MissedChatInfo rows get a time or date sentence from getMissedChatInfoMessage. All other modes
 * are built by MessagesUtil.getInfoMessage and shown through the span that result produces.
 */
package com.zoho.salesiq.viewholder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.messages.entities.MessageInfoMode
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.interfaces.OnItemClickListener
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.MarkDownUtil
import com.zoho.salesiq.util.SalesIQUtil

internal class ChatMessageInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

	val textMessage: TextView = view.findViewById(R.id.chat_info)

	init {
		// Without LinkMovementMethod, clickable spans in the info text would not react to taps.
		textMessage.movementMethod = LinkMovementMethod.getInstance()
	}

	fun bind(
			message: TranscriptMessage.Message,
			mItemClickListener: OnItemClickListener
	) {

		if (message.infoMessage?.infoMessageMode == MessageInfoMode.Trigger.value) {

			val lineSeparator = System.getProperty("line.separator")
			val s = lineSeparator?.let { message.textToDisplay?.replace("<br>", it) }
			val textMsg = SpannableStringBuilder(s)

			try {
				// The link and highlight colours are fixed, while the body colour depends on the
				// side: white-font attribute for RIGHT, primary font attribute otherwise.
				MarkDownUtil.applyMarkDown(
					SalesIQApplication.getAppContext(),
					textMsg,
					Color.parseColor("#FF8A9C"),
					Color.parseColor(AppearancesUtil.getThemeColor()),
					if (message.side == MessageSide.RIGHT) SalesIQUtil.getColorAttribute(
						SalesIQApplication.getAppContext(),
						R.attr.font_primary_white
					) else SalesIQUtil.getColorAttribute(
						SalesIQApplication.getAppContext(),
						R.attr.font_primary_1
					),
					false,
					2,
					emptyList(),
					null
				)
			} catch (e: Throwable) {
			}

			textMessage.text = textMsg
		} else if (message.infoMessage?.infoMessageMode == MessageInfoMode.MissedChatInfo.value) {
			// A null time falls back to 0L, which is never the current day. The message therefore
			// takes the full-date form.
			getMissedChatInfoMessage(message.time ?: 0L, itemView.context).run {
				textMessage.text = this
			}
		} else {

			val inforMessage = try {
				message.infoMessage?.let {
					MessagesUtil.getInfoMessage(
						itemView.context,
						it,
						message.chatId,
						message.infoMessage!!.infoMessageMode,
						mItemClickListener
					)
				}
			} catch (e: Exception) {
				// If building the info message fails, the result is null, and the row's text is
				// set to null.
				null
			}

			textMessage.text = inforMessage?.applyInfoMessageSpan()
		}

	}
}
