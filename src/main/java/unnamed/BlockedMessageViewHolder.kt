/*
 * Binds a blocked or deleted chat message and recolors its text and block icon to suit the side of
 * the chat the message sits on.
 */
package unnamed

import com.zoho.salesiq.util.ChatDetails
import android.view.View
import android.widget.ImageView
import com.zoho.salesiq.R
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.domain.messages.entities.MessageSide

class BlockedMessageViewHolder(
	view: View,
	chatDetails: ChatDetails,
	adapter: ChatMessageAdapter,
	redirectAdapter: ChatMessageAdapter
) : MessageViewHolder2(view,chatDetails,adapter, redirectAdapter,null) {

	val deletedText = view.findViewById<FontTextView>(R.id.text_deleted)
	val messageBubble = view.findViewById<CustomChatBubble>(R.id.text_message_parent)
	val blockImage = view.findViewById<ImageView>(R.id.image_block)

	/**
	 * A RIGHT message gets fixed light-palette colors from resources, and a LEFT message resolves
	 * its colors from the current theme's attributes. For null or any other side, only the bubble
	 * background is set and the text and icon keep their previous colors.
	 */
	override fun updateBubbleForSide(side: MessageSide?) {
		// The inherited bubble may be null, and then only the text and icon colors change.
		bubble?.setInfoBackground(side)

		if (side == MessageSide.RIGHT) {
			deletedText.setTextColor(deletedText.context.getColor(R.color.secondary_text_color_light))
			blockImage.setColorFilter(blockImage.context.getColor(R.color.tertiary_text_color_light))
			return
		}
		if (side == MessageSide.LEFT) {
			blockImage.setColorFilter(AppUtils.resolveThemeColor(deletedText.context,R.attr.tertiary_text))
			deletedText.setTextColor(AppUtils.resolveThemeColor(deletedText.context,R.attr.secondary_text))
		}
	}
}
