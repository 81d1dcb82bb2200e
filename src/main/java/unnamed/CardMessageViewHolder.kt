/*
 * Fills a recycled chat row with a message's display card: an image carousel with a page
 * indicator, a title, an optional subtitle, a list of action buttons and the message time. The
 * constructor resolves the child views once and themes the text block, image list, indicator strip
 * and action list, so bindMessage only feeds data into them. bindMessage runs the base binding and
 * CardInputState first, then the card sections, and sets the time text last whether or not a card
 * is present.
 */
package unnamed

import android.graphics.PorterDuff
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.commons.PagerScrollingIndicator
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.R

class CardMessageViewHolder(itemView: ConstraintLayout, cardView: ConstraintLayout, fragment: ChatFragment) :
    MessageViewHolder(itemView) {

    /**
     * Assigned only in bindMessage, and only when at least one action survives the client-action
     * filter; it stays null until such a bind happens.
     */
    var actionsAdapter: ChatCardActionsAdapter? = null
    var pendingIndex: Int = 0

    val fragment: ChatActionListener2
    val imagesList: RecyclerView
    val imagesLayoutManager: LinearLayoutManager
    val titleText: TextView
    val subtitleText: TextView
    val actionsList: RecyclerView
    val actionsLayoutManager: LinearLayoutManager
    val timeText: TextView


    init {
        this.cardView = cardView
        this.fragment = fragment
        val textLayout = itemView.findViewById<ConstraintLayout>(R.id.siq_chat_card_text_parent)
        // Each of the three containers gets a rounded background built from a theme color and the
        // shared 12dp value, so their corners stay consistent.
        textLayout.background = ThemeUtils.createRoundedBackground(
            ThemeUtils.getThemeColor(
                textLayout.context, R.attr.siq_chat_message_backgroundcolor_operator
            ), 0, 0, MessageViewHolder.dimensions.get_12DpInPixels()
        )
        val cardImageListLayout = itemView.findViewById<LinearLayout>(R.id.siq_chat_card_images_list_parent)
        cardImageListLayout.background = ThemeUtils.createRoundedBackground(
            ThemeUtils.getThemeColor(
                cardImageListLayout.context, R.attr.siq_chat_message_backgroundcolor_operator
            ), 0, 0, MessageViewHolder.dimensions.get_12DpInPixels()
        )
        val scrollingParent = itemView.findViewById<LinearLayout>(R.id.scrollingIndicatorParent)
        scrollingParent.background = ThemeUtils.createRoundedBackground(
            ThemeUtils.getThemeColor(
                scrollingParent.context, R.attr.siq_scrollingindicator_backgroundcolor
            ), 0, 0, MessageViewHolder.dimensions.get_12DpInPixels()
        )
        imagesList = cardImageListLayout.findViewById<RecyclerView>(R.id.siq_chat_card_images_list)
        imagesLayoutManager = LinearLayoutManager(imagesList.context, LinearLayoutManager.HORIZONTAL, false)
        val snapper = pfb()
        snapper.a(imagesList)
        titleText = itemView.findViewById<TextView>(R.id.siq_chat_card_title_text)
        titleText.setTypeface(PreferenceStore.getInstance().typeface)
        subtitleText = itemView.findViewById<TextView>(R.id.siq_message_alternative_text)
        actionsList = itemView.findViewById<RecyclerView>(R.id.siq_chat_card_actions_list)
        // Assumes the action list has a background drawable from its layout; SRC_ATOP tints only
        // that drawable's opaque pixels with the theme's button color, keeping its shape.
        val actionBackground = actionsList.background
        val themeColor =
            ThemeUtils.getThemeColor(actionsList.context, R.attr.siq_chat_card_button_backgroundcolor)
        actionBackground.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)
        actionsLayoutManager = LinearLayoutManager(actionsList.context)
        subtitleText.setMovementMethod(ChatLinkMovementMethod.createMovementMethod())
        timeText = itemView.findViewById<TextView>(R.id.siq_message_alternative_time_text_view)
    }

    override fun bindMessage(
        chat: SalesIQChat?,
        message: Message?
    ) {
        super.bindMessage(chat, message)
        // message is force-unwrapped here, so a null message throws before any card view is
        // touched.
        CardInputState.bind(getContentView(), message!!.content, message, getCallback(), false)
        // Without meta or a display card, every card section is skipped and only the time text
        // below is updated.
        if (message.meta != null && message.meta.displayCard != null) {
            if (message.meta.displayCard.elements != null && !message.meta.displayCard.elements.isEmpty()) {
                // The carousel is wired only when the card has at least one element.
                imagesList.setLayoutManager(imagesLayoutManager)
                imagesList.setAdapter(
                    DisplayCardImagesAdapter(
                        this,
                        message.meta.displayCard,
                        message
                    )
                )
                imagesList.l0(0)
                val view2 = itemView.findViewById<PagerScrollingIndicator>(R.id.scrollingIndicator)
                // Right-to-left layouts mirror the indicator with a 180-degree Y rotation; the
                // explicit 0 in the other branch undoes a mirror left over from an earlier bind of
                // this recycled holder.
                if (ErrorLogger.isRtl()) {
                    view2.setRotationY(180.0f)
                } else {
                    view2.setRotationY(0.0f)
                }
                view2.b(imagesList, Callback3())
            }
            val title = message.meta.displayCard.title
            title?.let {
                CardInputState.formatter.setFormattedTextToTextView(
                    titleText, title,
                    message, true, false, true
                )
            }
            val subTitle = message.meta.displayCard.subTitle
            subTitle?.let {
                subtitleText.visibility = View.VISIBLE
                CardInputState.formatter.setFormattedTextToTextView(
                    subtitleText, subTitle,
                    message, true, true, true
                )
            } ?: run {
                subtitleText.visibility = View.GONE
            }
            // With neither title nor subtitle, the placeholder is shown and the time text hidden;
            // any text flips both back.
            if (title == null && subTitle == null) {
                getPlaceholderView().visibility = View.VISIBLE
                timeText.visibility = View.GONE
            } else {
                getPlaceholderView().visibility = View.GONE
                timeText.visibility = View.VISIBLE
            }
            if (message.meta.displayCard.actions != null) {
                // Filtering works on a copy so the message's own action list is not changed.
                // Walking indices from the end keeps each index valid in the copy: for [A, B, C]
                // with only B unsupported, i=2 keeps C, i=1 removes B, i=0 keeps A, leaving [A,
                // C].
                val list = ArrayList<Message.Meta.DisplayCard.Action>(message.meta.displayCard.actions)
                // Drop client actions whose name is not in the known set
                for (i in message.meta.displayCard.actions.indices.reversed()) {
                    val action = message.meta.displayCard.actions[i]
                    // The type match ignores case, and client actions with a null name are kept.
                    if ("client_action".equals(
                            LiveChatUtil.getString(action.type),
                            ignoreCase = true
                        ) && action.clientActionName != null && !SupportedClientActions.names.contains(
                            action.clientActionName
                        )
                    ) {
                        list.removeAt(i)
                    }
                }
                // If every action was filtered out, no adapter is set during this bind.
                if (list.size > 0) {
                    actionsList.setLayoutManager(actionsLayoutManager)
                    actionsAdapter = ChatCardActionsAdapter(
                        this, list, message.meta.displayCard, message
                    )
                    actionsList.setAdapter(actionsAdapter)
                }
            }
        }

        // Runs on every bind, including messages without a display card.
        timeText.text = message.getFormattedClientTime()

    }
}
