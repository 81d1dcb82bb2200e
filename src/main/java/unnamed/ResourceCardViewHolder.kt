/*
 * Shows a shared resource as a chat card: the init blocks look up and style its views once, bind
 * fills them from each message's meta, and clicks on the card try to fetch the resource as an
 * article. onClick works from the base class's currentMessage, not from anything stored here.
 * loadAvatar puts up a placeholder matching the theme before any network image.
 */
package unnamed

import com.zoho.livechat.android.utils.ResourceUtil
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.R
import com.zoho.livechat.android.config.DeviceConfig

class ResourceCardViewHolder(
    layout: ConstraintLayout,
    cardLayout: ConstraintLayout,
    chatFragment: ChatFragment,
    fragment: ChatFragment,
) : MessageViewHolder(layout, fragment), View.OnClickListener {
    /**
     * Runs before the view lookups below; it stores the card layout and the chat fragment in
     * fields not declared here, and gives the card a minimum width of 232 dp converted to pixels.
     */
    init {
        this.cardLayout = cardLayout
        this.chatFragment = chatFragment
        cardLayout.minWidth = DisplayUtils.dpToPx(232.0f)
    }

    val container: LinearLayout
    val topSpacerView: View
    val reply_text: TextView
    val tv_title: TextView
    val creatorIcon: ImageView
    val tv_creatorName: TextView
    val tv_time: TextView

    init {
        container = layout.findViewById(R.id.resourceview_layout)
        container.setOnLongClickListener(longClickListener())
        topSpacerView = layout.findViewById(R.id.top_spacer_view_card)
        // Paints the container with the theme's background color, using the shared 12 dp pixel
        // size.
        container.background = ThemeUtils.createBackground(
            ResourceUtil.getColorAttribute(container.context, R.attr.siq_backgroundcolor), 0, -1,
            MessageViewHolder.dimensions._12DpInPixels
        )

        reply_text = layout.findViewById(R.id.resource_type)
        // The type label and the title use the primary typeface; the creator name and the time use
        // the secondary one.
        reply_text.setTextColor(ResourceUtil.getColorAttribute(reply_text.context, R.attr.colorAccent))
        reply_text.setTypeface(PreferenceStore.getInstance().primaryTypeface)
        tv_title = layout.findViewById(R.id.resource_title)
        tv_title.setTextColor(
            ResourceUtil.getColorAttribute(
                tv_title.context, android.R.attr.textColorPrimary
            )
        )

        tv_title.setTypeface(PreferenceStore.getInstance().primaryTypeface)
        creatorIcon = layout.findViewById(R.id.creator_profile_icon)

        tv_creatorName = layout.findViewById(R.id.creator_name)
        tv_creatorName.setTextColor(
            ResourceUtil.getColorAttribute(
                tv_creatorName.context, android.R.attr.textColorSecondary
            )
        )

        tv_creatorName.setTypeface(PreferenceStore.getInstance().secondaryTypeface)
        tv_time = layout.findViewById(R.id.siq_resource_sharing_timetextview)
        tv_time.setTextColor(
            ResourceUtil.getColorAttribute(
                tv_time.context, R.attr.siq_chat_message_time_textcolor_operator
            )
        )

        tv_time.setTypeface(PreferenceStore.getInstance().secondaryTypeface)
    }

    override fun bind(chat: SalesIQChat?, message: Message) {
        super.bind(chat, message)
        // Replies set the spacer height to 2; other messages set it to 1.
        val topParams = topSpacerView.layoutParams as ConstraintLayoutParams
        if (message.replyTo != null) {
            topParams.height = DeviceConfig.dpToPx(2.0f)
        } else {
            topParams.height = DeviceConfig.dpToPx(1.0f)
        }


        // Setting the edited params back on the view makes it pick up the new height.
        topSpacerView.layoutParams = topParams
        val meta = message.meta
        // When meta or its resource type is null, the text and avatar views are left unchanged.
        if (meta != null) {
            if (meta.resourceType != null) {
                // The last modifier takes priority over the creator for the name and avatar; with
                // neither, both stay unchanged.
                val senderInfo = meta.lastModifier
                if (senderInfo != null) {
                    tv_creatorName.text = senderInfo.name
                    loadAvatar(LiveChatUtil.getString(senderInfo.id))
                } else if (meta.creator != null) {
                    val senderInfo2 = meta.creator
                    tv_creatorName.text = senderInfo2!!.name
                    loadAvatar(LiveChatUtil.getString(senderInfo2.id))
                }
                val resourceType = meta.resourceType
                if (resourceType != null) {
                    // Only the article type, in any letter case, sets the label; any other type
                    // leaves it as it was.
                    if (resourceType.equals("article", ignoreCase = true)) {
                        reply_text.text = reply_text.context.resources.getString(
                            com.zoho.livechat.android.R.string.livechat_common_article
                        )
                    }
                }
                tv_title.text = meta.resourceTitle

                tv_time.text = message.formattedClientTime
            }
        }
        // Click listeners are set on every bind, even without meta, and both views get the same
        // kind of listener.
        cardLayout.setOnClickListener(ViewClickListenerRest(this, 20))
        container.setOnClickListener(ViewClickListenerRest(this, 20))
    }

    /**
     * The placeholder is set before any load, so a null id leaves it showing.
     */
    fun loadAvatar(id: String?) {
        // Tints the icon background with the theme background color; SRC_ATOP draws the color only
        // where the background is already drawn.
        creatorIcon.background.setColorFilter(
            ResourceUtil.getColorAttribute(
                creatorIcon.context, R.attr.siq_backgroundcolor
            ), PorterDuff.Mode.SRC_ATOP
        )
        // The dark placeholder is used only when the theme name equals DARK, ignoring case; any
        // other name, including null, gets the light one.
        val placeholderDrawable: Drawable =
            if ("DARK".equals(ThemeUtils.getThemeName(creatorIcon.context), ignoreCase = true)) {
                HandlerFactory2.getDrawable(
                    creatorIcon.context, R.drawable.salesiq_operator_default_dark
                )
            } else {
                HandlerFactory2.getDrawable(
                    creatorIcon.context, R.drawable.salesiq_operator_default_light
                )
            }

        creatorIcon.setImageDrawable(placeholderDrawable)
        if (id != null) {
            // Loads the image for this id from ServiceConfig.getImageUrl(id, false), passing the
            // placeholder again along with an AvatarLoadCallback.
            ImageLoader.loadImage(
                creatorIcon, ServiceConfig.getImageUrl(id, false), null, true, true,
                AvatarLoadCallback(this, placeholderDrawable), null, placeholderDrawable, id, null, 3584
            )
        }
    }

    /**
     * Does nothing unless the current message's meta carries a resource id.
     */
    override fun onClick(view: View) {
        if (currentMessage.meta != null && currentMessage.meta?.resourceId != null) {
            val resourceType = ResourceType.Articles
            val resourceId: String = currentMessage.meta!!.resourceId!!
            val callback = ResourceOpenCallback(this, 25)
            // If either the application manager or the initializer instance is missing, the method
            // returns silently without calling the callback.
            if (ZohoLiveChat.getApplicationManager() != null) {
                ZohoLiveChat.getApplicationManager()
                if (MobilistenInitializer.instance != null) {
                    // The checks run in this order: not initialized gives 500, disabled gives 605,
                    // and no network gives 600; the fetch starts only after all of them pass.
                    if (SdkState.isUninitialized()) {
                        callback.onFailure(500, "Mobilisten not initialized")
                        return
                    }
                    if (LiveChatUtil.isEnabled()) {
                        if (!PreferenceStore.isNetworkAvailable()) {
                            callback.onFailure(600, "No network connection")
                            return
                        }
                        when (resourceType) {
                            ResourceType.Articles -> {
                                // Success goes to ArticleResultHandler with the resource id;
                                // errors are forwarded to the same callback through
                                // FailureForwarder.
                                val onSuccess = ArticleResultHandler(resourceId, callback)
                                val onError = FailureForwarder(callback, 19)
                                // The fetch runs as a coroutine in AppScope.scope, and its result
                                // reaches the handlers above rather than this method.
                                CoroutineHelpers.launch(
                                    AppScope.scope, null, null,
                                    FetchArticleTask(resourceId, true, onSuccess, onError, null), 3
                                )
                                return
                            }

                            else -> {}
                        }
                    } else {
                        callback.onFailure(605, "mobilisten disabled")
                    }
                }
            }
        }
    }
}
