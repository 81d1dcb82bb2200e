/*
 * Base view holder for one chat list row. The constructor tints the row background from a theme
 * attribute, and the bind methods read the chat field, which must be set before they run.
 * bindUserDp shows a default icon at once. It then looks for a picture from the conversation
 * attributes or a stored preference, or for an attender image URL, and loads one only if something
 * was found. bindTime turns the last message time into a relative label.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R.string
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.R

abstract class ChatItemViewHolder : RecyclerView.ViewHolder {
    /**
     * A null chat leaves the default icon in place and makes bindTime skip.
     */
    var chat: SalesIQChat? = null

    val view: View

    val itemContext: Context
        get() = view.context

    constructor(itemView: View) : super(itemView) {
        view = itemView
        try {
            // Any failure while applying the background is logged and swallowed, so construction
            // still succeeds.
            ViewExtns.applyBackground(
                itemView,
                ThemeUtils3.resolveColor(itemContext, R.attr.siq_conversation_listitem_backgroundcolor, -1.0f),
                null,
                null,
                0,
                30,
            )
        } catch (th: Throwable) {
            LiveChatUtil.log(th)
        }
    }

    fun bindUserDp(userDpView: ImageView) {
        val context = this.itemContext
        // Bot icon for active bot chats, otherwise the themed operator placeholder
        val operatorDefaultIcon = if (
            chat?.isBotAttender() == true && chat?.getStatus() != null && chat?.getStatus() != 3
        ) {
            // The bot icon is used only for a bot attender whose status is non-null and not 3.
            R.drawable.salesiq_vector_bot
        } else if ("DARK".equals(ThemeUtils.getTheme(itemContext), ignoreCase = true)) {
            R.drawable.salesiq_operator_default_dark
        } else {
            R.drawable.salesiq_operator_default_light
        }
        val defaultDrawable = DrawableUtils.getDrawable(context, operatorDefaultIcon)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setShape(1)
        // The default drawable is set first, so it remains when nothing is loaded.
        userDpView.setBackground(gradientDrawable)
        userDpView.setImageDrawable(defaultDrawable)
        val context2 = MobilistenInitProvider.application()
        // Defaults to true when no application or resources are available.
        val useAttributesOnlyForCall = context2?.resources?.getBoolean(
            R.bool.zsiq_utilise_conversation_attributes_only_for_call_screen,
        ) ?: true
        // Picture from the conversation attributes, else from the stored preference
        val imageSource: Any? = if (
            useAttributesOnlyForCall &&
            chat?.getType() == SalesIQChat.ChatType.Call &&
            (chat?.getStatus() == 1 || StringUtils.isNotEmpty(chat?.getAttenderid()))
        ) {
            // For call chats under this flag, with status 1 or a non-empty attender id, no local
            // picture is used, so only the URL can supply an image.
            null
        } else {
            // An empty attribute picture becomes null, so the decoded preference picture is tried
            // next.
            chat?.getExtras()?.attributes?.displayPicture?.let { StringExtensions.nullIfEmpty(it) }
                ?: run {
                    chat?.getExtras()?.getCall()
                    val preference = (ScreenTrackStateBridge.preferenceRepository.value as PreferenceRepository)
                        .preferences().currentValue() as UserPreference?
                    preference?.encodedDisplayPicture?.let { StringExtensions.nullIfEmpty(it) }
                        ?.let { BitmapCodec.decodeBitmap(it) }
                }
        }
        val channel = ChatHelper.channel()
        // False when the channel or its chat is null.
        val showOperatorImage = channel?.chat?.showOperatorImage == true
        var imageUrl: String? = null
        // Operator images must be enabled for this holder's type, either a conversation or a call.
        // A bot attender skips that check.
        if (
            (
                showOperatorImage && (
                    this is ConversationViewHolder && LiveChatUtil.canShowOperatorImageInChat() ||
                        this is CallViewHolder &&
                        PreferenceStore.getBooleanOrDefault(PreferenceKey.CallsOperatorImageVisibility, true)
                    )
                ) ||
            chat?.isBotAttender() == true
        ) {
            if (chat?.getStatus() != null && chat?.getStatus() != 3) {
                // The image key is preferred, and the attender id is the fallback.
                if (StringUtils.isNotEmpty(chat?.getAttenderImgkey())) {
                    imageUrl = ServiceConfig.getAttenderImageUrl(
                        chat?.getAttenderImgkey(),
                        chat?.isBotAttender() == true,
                    )
                } else if (StringUtils.isNotEmpty(chat?.getAttenderid())) {
                    imageUrl = ServiceConfig.getAttenderImageUrl(
                        chat?.getAttenderid(),
                        chat?.isBotAttender() == true,
                    )
                }
            }
        }
        // Nothing to load means an early return, keeping the default drawable.
        if (!StringUtils.isNotEmpty(imageUrl) && imageSource == null) {
            return
        }
        // The local picture takes precedence over the URL. The default drawable is passed along as
        // well.
        ImageLoaderExtns.loadImage(
            userDpView,
            imageSource ?: imageUrl,
            null,
            false,
            true,
            ImageLoadListener2(imageUrl, imageSource, userDpView, defaultDrawable),
            null,
            defaultDrawable,
            imageUrl,
            null,
            3584,
        )
    }

    fun bindTime(timeView: TextView) {
        // A missing or non-positive time leaves the view's text unchanged.
        if (StringUtils.orZero(chat?.getLastmsgtime()) > 0L) {
            val lastmsgtime: Long? = chat?.getLastmsgtime()
            val timeValue = lastmsgtime!!
            val duration = ListFactory.timeUnits
            // Age in seconds, negative when the timestamp lies in the future.
            var currentTimeSeconds = (TimeUtil.currentTimeMillis() - timeValue) / 1000L
            // timeThresholds, thresholdLabels and unitSeconds are parallel arrays scanned in
            // order, and the first threshold above the age picks the index. For example, 3000 s
            // lands at index 2 (3600), an even index, giving 50 (3000/60) plus duration[2] plus "
            // ago".
            val timeThresholds = longArrayOf(
                60L, 120L, 3600L, 7200L, 86400L, 172800L, 604800L, 1209600L, 2419200L, 4838400L, 29030400L,
                58060800L,
            )
            val thresholdLabels = arrayOf(
                "", "1 minute from now", "", "1 hour from now", "", "Tomorrow", "", "Next week", "",
                "Next month", "", "Next year",
            )
            val unitSeconds = longArrayOf(1L, 0L, 60L, 0L, 3600L, 0L, 86400L, 0L, 604800L, 0L, 2419200L, 0L)
            var currentString: String
            if (currentTimeSeconds < 0L || currentTimeSeconds >= 60L) {
                var unitname = "ago"
                var comnuoc = 1
                // Future times are made positive and labelled "from now". comnuoc 2 selects the
                // fixed thresholdLabels at odd indexes.
                if (currentTimeSeconds < 0L) {
                    currentTimeSeconds = Math.abs(currentTimeSeconds)
                    unitname = "from now"
                    comnuoc = 2
                }
                currentString = ""
                for (i in 0..11) {
                    if (currentTimeSeconds < timeThresholds[i]) {
                        if (i % 2 == 0) {
                            // Even indexes below 7 divide by unitSeconds; the higher ones fall
                            // back to a calendar date difference. Odd indexes never divide, so
                            // their zero unitSeconds entries go unused.
                            if (i < 7) {
                                val d = currentTimeSeconds.toDouble() / unitSeconds[i]
                                currentString = "${Math.floor(d).toInt()}${duration[i]} $unitname"
                            } else {
                                currentString = LiveChatUtil.getDateDifference(
                                    MobilistenInitProvider.application(),
                                    lastmsgtime,
                                )
                            }
                            break
                        } else if (comnuoc == 2) {
                            currentString = thresholdLabels[i]
                            break
                        } else if (i < 7) {
                            currentString = duration[i]
                            break
                        } else {
                            currentString = LiveChatUtil.getDateDifference(
                                MobilistenInitProvider.application(),
                                lastmsgtime,
                            )
                            break
                        }
                    }
                }
            } else {
                // Ages under 60 seconds use the localized "just now" string, or a literal when no
                // application exists.
                currentString = if (MobilistenInitProvider.application() != null) {
                    MobilistenInitProvider.application()!!.getString(string.livechat_message_time_justnow)
                } else {
                    "Just now"
                }
            }
            timeView.setText(currentString.trim())
        }
    }
}
