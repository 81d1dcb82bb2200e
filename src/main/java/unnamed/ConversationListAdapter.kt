/*
 * Adapts a nullable list of SalesIQChat records into RecyclerView rows of two kinds: call-history
 * rows, for chats whose type is Call, and ordinary conversation rows for every other chat.
 * getItemViewType picks the kind, onCreateViewHolder inflates and wires the matching holder, and
 * onBindViewHolder fills it from the chat at that position. Conversation holders take the
 * adapter's listener once, when they are created. Call holders share selectedChat through two
 * lambdas, so that at most one call row is expanded. Assigning chats does not notify the
 * RecyclerView on its own.
 */
package unnamed

import com.zoho.livechat.android.utils.ResourceUtil
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R as LiveChatR
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.R
import java.text.DecimalFormat
import java.text.NumberFormat
import com.zoho.livechat.android.config.DeviceConfig

class ConversationListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null list counts as zero items, so getItemViewType and onBindViewHolder, which use !!, are
     * only reached once a list is set.
     */
    var chats: List<SalesIQChat>? = null
    /**
     * The call row currently expanded, or null when all call rows are collapsed. It is compared
     * with == against each bound call, so it relies on SalesIQChat equality.
     */
    var selectedChat: SalesIQChat? = null
    /**
     * Read only in onCreateViewHolder and copied into each conversation holder. Replacing it later
     * does not reach holders that already exist.
     */
    var listener: DelegatingCallback? = null

    override fun getItemViewType(position: Int): Int {
        // Only the Call type gets its own layout. Any other type, including ones added later,
        // falls back to the conversation row.
        if (chats!![position].type == SalesIQChat.Type.Call) {
            return ConversationViewType.Call.ordinal
        }
        return ConversationViewType.Chat.ordinal
    }

    override fun getItemCount(): Int {
        return if (chats == null) 0 else chats!!.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Call rows are bound by hand lookups into an ItemCallHistoryBinding. Conversation rows
        // use findViewById on a ChatViewHolder.
        if (viewType == ConversationViewType.Call.ordinal) {
            val itemView = CommonHelpers.inflate(parent, R.layout.item_call_history, parent, false)

            // Id of the first required child view that could not be found
            var missingId = R.id.siq_calendar_icon
            // Each step records the id it is about to look up in missingId before the lookup. The
            // first null lookup leaves the block through return@run and falls to the throw below
            // with that id. For example, if siq_call_status is absent, missingId is
            // siq_call_status and the exception names that resource.
            run {
                // The calendar icon is only checked for presence. It is not stored in the binding,
                // and the department icon is handled the same way.
                ViewLookup.findChildView(R.id.siq_calendar_icon, itemView) as ImageView? ?: return@run
                missingId = R.id.siq_call_date_and_time
                val callDateAndTime =
                    ViewLookup.findChildView(R.id.siq_call_date_and_time, itemView) as MobilistenTextView?
                        ?: return@run
                missingId = R.id.siq_call_department_name
                val callDepartmentName =
                    ViewLookup.findChildView(R.id.siq_call_department_name, itemView) as MobilistenTextView?
                        ?: return@run
                missingId = R.id.siq_call_divider
                val callDivider = ViewLookup.findChildView(R.id.siq_call_divider, itemView) ?: return@run
                missingId = R.id.siq_call_expandable_views_group
                val callExpandableGroup =
                    ViewLookup.findChildView(R.id.siq_call_expandable_views_group, itemView) as Group?
                        ?: return@run
                // The layout root must be a ConstraintLayout, because this cast is not guarded and
                // is not covered by the missing-view check.
                val layoutContainer = itemView as ConstraintLayout
                missingId = R.id.siq_call_status
                val callStatus =
                    ViewLookup.findChildView(R.id.siq_call_status, itemView) as ImageView? ?: return@run
                missingId = R.id.siq_call_sub_title_content
                val callSubTitleContent =
                    ViewLookup.findChildView(R.id.siq_call_sub_title_content, itemView) as MobilistenTextView?
                        ?: return@run
                missingId = R.id.siq_call_title_content
                val callTitleContent =
                    ViewLookup.findChildView(R.id.siq_call_title_content, itemView) as MobilistenTextView?
                        ?: return@run
                missingId = R.id.siq_department_icon
                ViewLookup.findChildView(R.id.siq_department_icon, itemView) as ImageView? ?: return@run
                missingId = R.id.siq_last_modified_time
                val lastModifiedTime =
                    ViewLookup.findChildView(R.id.siq_last_modified_time, itemView) as MobilistenTextView?
                        ?: return@run
                missingId = R.id.siq_user_dp
                val userDp = ViewLookup.findChildView(R.id.siq_user_dp, itemView) as ImageView? ?: return@run

                val binding = ItemCallHistoryBinding()
                binding.rootLayout = layoutContainer
                binding.callDateAndTime = callDateAndTime
                binding.callDepartmentName = callDepartmentName
                binding.callDivider = callDivider
                binding.callExpandableGroup = callExpandableGroup
                binding.callStatus = callStatus
                binding.callSubTitleContent = callSubTitleContent
                binding.callTitleContent = callTitleContent
                binding.lastModifiedTime = lastModifiedTime
                binding.userDp = userDp
                // This return leaves onCreateViewHolder itself, because run is inline. The first
                // lambda tells the holder whether its chat is the selected one. The second toggles
                // the selection: tapping the selected row clears it, and tapping another row
                // replaces it. It then rebinds every row, so the previously expanded row
                // collapses, and beginDelayedTransition animates the change.
                return CallViewHolder(
                    binding,
                    { chat: SalesIQChat -> chat == selectedChat },
                    { chat: SalesIQChat ->
                        TransitionManager.beginDelayedTransition(parent)
                        selectedChat = if (selectedChat == chat) null else chat
                        notifyDataSetChanged()
                    }
                )
            }
            // Reached only when one of the lookups above returned null.
            throw NullPointerException(
                "Missing required view with ID: ${itemView.resources.getResourceName(missingId)}"
            )
        } else {
            val view = CommonHelpers.inflate(parent, R.layout.siq_item_conversation, parent, false)

            // The listener is captured at creation time. A holder keeps this value even if the
            // adapter's listener is replaced afterwards.
            val currentListener = listener
            val viewModel = ChatViewHolder(view)
            viewModel.listener = currentListener
            viewModel.parentLayout = view.findViewById(R.id.siq_conversationlist_parent)
            viewModel.imageView = view.findViewById(R.id.siq_conversation_imageview)
            viewModel.chatStatusImageView = view.findViewById(R.id.siq_chat_status_image_view)
            viewModel.titleView = view.findViewById<TextView>(R.id.siq_conversation_title)
            // These !! uses require the ids to exist in siq_item_conversation. A missing view
            // fails here, when the row is created, rather than when it is bound.
            viewModel.titleView!!.typeface = PreferenceStore.getFonts().medium
            viewModel.subtitleView = view.findViewById<TextView>(R.id.siq_conversation_subtext)
            viewModel.subtitleView!!.minimumHeight = DimensionUtils.dpToPx(20)
            viewModel.timeView = view.findViewById<TextView>(R.id.siq_conversation_time)
            viewModel.timeView!!.typeface = PreferenceStore.getFonts().regular
            viewModel.progressBar = view.findViewById<ProgressBar>(R.id.siq_conversation_progressbar)
            viewModel.sessionClockView = view.findViewById<ImageView>(R.id.sessionclock)
            viewModel.badgeView = view.findViewById<TextView>(R.id.siq_conversation_badge)
            viewModel.badgeView!!.typeface = PreferenceStore.getFonts().regular
            // The unread badge gets a circle drawable coloured from the theme attribute, so the
            // badge colour follows the theme.
            viewModel.badgeView!!.background = ThemeUtils.getCircleDrawable(
                ResourceUtil.getColorAttribute(viewModel.badgeView!!.context, R.attr.siq_conversation_unreadbadge_backgroundcolor)
            )
            viewModel.statusView = view.findViewById<TextView>(R.id.siq_conversation_status)
            viewModel.statusView!!.typeface = PreferenceStore.getFonts().regular
            viewModel.statusIconView = view.findViewById<ImageView>(R.id.siq_conversation_statusIcon)
            return viewModel
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // Conversation rows are handled first. The call branch starts below, and a holder of any
        // other kind is left untouched.
        if (viewHolder is ChatViewHolder) {
            val holder = viewHolder
            val chat = chats!![position]
            val parentLayout = holder.parentLayout
            val statusView = holder.statusView
            val badgeView = holder.badgeView
            val titleView = holder.titleView
            val clockView = holder.sessionClockView
            holder.chat = chat

            holder.loadImage(
                holder.imageView,
            )

            val subtitleView = holder.subtitleView
            // Holders are recycled, so the subtitle text and colour, the progress bar, the status
            // icon and the status image are reset here. The branches below show only what the
            // current chat needs.
            subtitleView!!.text = null
            subtitleView.setTextColor(
                ThemeUtils3.getColor(
                    holder.getContext(),
                    R.attr.siq_conversation_subtitle_textcolor
                )
            )
            val progressBar = holder.progressBar
            progressBar!!.visibility = View.GONE
            holder.statusIconView!!.visibility = View.GONE
            val statusImageView = holder.chatStatusImageView
            statusImageView!!.visibility = View.GONE
            // Chats with status 3 or 4 take the final else branch, which hides the status pill and
            // shows the question. Every other status shows the pill with a 10dp rounded
            // background.
            if (chat.status != 4 && chat.status != 3) {
                statusView.visibility = View.VISIBLE
                statusView.background = ThemeUtils.getRoundedDrawable(
                    ResourceUtil.getColorAttribute(statusView.context, R.attr.siq_conversation_status_backgroundcolor),
                    0,
                    0,
                    DeviceConfig.dpToPx(10f)
                )
                statusView.setText(LiveChatR.string.livechat_conversation_status)

                // Status 2 puts the attender name in the title and the conversation text in the
                // subtitle.
                if (chat.status == 2) {
                    titleView!!.text = LiveChatUtil.unescapeHtml(chat.attenderName)
                    holder.setConversationText(subtitleView, chat)
                } else if (chat.status == 1 || chat.status == 5) {
                    holder.setConversationText(titleView!!, chat)
                    // The proactive chat id is read from preferences on every bind, so a change to
                    // that preference shows on the next bind.
                    val proActiveChatId = DeviceConfig.getPreferences().getString("proactive_chid", null)
                    if (chat.chid != null
                        && (chat.chid
                            .equals("temp_chid", ignoreCase = true) || chat.isTriggeredChat
                                || (proActiveChatId != null
                                    && (chat.chid
                                        .equals(proActiveChatId, ignoreCase = true)
                                            && LiveChatUtil.isProActiveFormContextStarted())) || (chat.convID != null
                                        && chat.convID == chat.chid))
                    ) {
                        progressBar.visibility = View.VISIBLE
                        subtitleView.text =
                            subtitleView.context.getString(LiveChatR.string.livechat_conversation_subtitle_waiting_details)
                    } else {
                        subtitleView.text = subtitleView.context.getString(LiveChatR.string.livechat_operator_waiting_response)
                    }
                } else {
                    // Other active statuses fall back in this order for the title: the attender
                    // name, then a department phrase with the department name in bold, then the
                    // conversation text.
                    holder.setConversationText(subtitleView, chat)
                    if (chat.attenderName != null && chat.attenderName.isNotEmpty()) {
                        titleView!!.text = LiveChatUtil.unescapeHtml(chat.attenderName)
                    } else if (chat.departmentName != null && chat.departmentName.isNotEmpty()) {
                        val depName = chat.departmentName
                        val depLength = depName.length
                        var spannableString: SpannableStringBuilder = SpannableStringBuilder()
                        if (depLength > 0) {
                            spannableString = SpannableStringBuilder(
                                titleView!!.context.getString(
                                    LiveChatR.string.livechat_conversation_in_dept,
                                    depName
                                )
                            )
                            // The bold span covers the last depLength characters. This assumes the
                            // localized string ends with the department name. For example, a
                            // formatted string 13 characters long with a 5-character name gets a
                            // span from 8 to 13.
                            spannableString.setSpan(
                                StyleSpan(Typeface.BOLD),
                                spannableString.length - depLength,
                                spannableString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        if (!TextUtils.isEmpty(chat.attenderName)) {
                            spannableString.append(
                                titleView.context.getString(
                                    LiveChatR.string.livechat_conversation_with_attender,
                                    chat.attenderName
                                )
                            )
                            spannableString.setSpan(
                                StyleSpan(Typeface.BOLD),
                                spannableString.length - chat.attenderName.length,
                                spannableString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        titleView!!.text = spannableString
                    } else {
                        holder.setConversationText(titleView!!, chat)
                    }
                }
                // A positive remainingTime on a status 2 chat overrides the subtitle set above.
                // The subtitle becomes the end-chat timer text, the clock icon and timer colour
                // are shown, and the badge is hidden. The outer trim drops the trailing space when
                // the label at index 12 of ListFactory.timeLabels is blank: 30 with a blank label
                // gives "30".
                if (chat.status == 2 && chat.remainingTime > 0) {
                    clockView.visibility = View.VISIBLE
                    clockView.setColorFilter(
                        ResourceUtil.getColorAttribute(
                            clockView.context,
                            R.attr.siq_conversation_timer_iconcolor
                        )
                    )
                    subtitleView.text = subtitleView.context.getString(
                        LiveChatR.string.livechat_conversation_endchat_timer,
                        "${chat.remainingTime} ${ListFactory.timeLabels[12].trim()}".trim()
                    )
                    subtitleView.setTextColor(
                        ResourceUtil.getColorAttribute(
                            subtitleView.context,
                            R.attr.siq_conversation_timer_textcolor
                        )
                    )
                    badgeView.visibility = View.GONE
                } else {
                    // The unread badge and bold subtitle colour appear only when the unread count
                    // is positive and the last message has a sender that differs from
                    // LiveChatUtil.getAnnonID(). Otherwise the badge and clock are hidden and the
                    // default colour is restored.
                    if (chat.unreadCount > 0 && chat.lastMessage != null && chat.lastMessage.sender != null && chat.lastMessage.sender != LiveChatUtil.getAnnonID()) {
                        subtitleView.setTextColor(
                            ThemeUtils3.getColor(
                                holder.getContext(),
                                R.attr.siq_conversation_sub_title_text_color_bold
                            )
                        )
                        clockView.visibility = View.GONE
                        badgeView.visibility = View.VISIBLE
                        badgeView.text = "${chat.unreadCount}"
                    } else {
                        clockView.visibility = View.GONE
                        badgeView.visibility = View.GONE
                        subtitleView.setTextColor(
                            ResourceUtil.getColorAttribute(subtitleView.context, R.attr.siq_conversation_subtitle_textcolor)
                        )
                    }
                }
                // Statuses 1, 5 and 2 show either a waiting countdown or a queue position,
                // depending on whether the queue can be shown with a positive position.
                if (chat.status == 1 || chat.status == 5 || chat.status == 2) {
                    if (!chat.canShowQueue() || chat.queuePosition <= 0) {
                        // Because && binds tighter than ||, this reads as (waiting time > 0 and
                        // status 1) or status 5. Status 5 therefore enters even when the
                        // configured waiting time is 0.
                        if ((LiveChatUtil.getChatWaitingTime() > 0) && (chat.status == 1) || chat.status == 5) {
                            val chatStartTime = chat.waitingTimerStartTime
                            val waitingTime = LiveChatUtil.getChatWaitingTime()
                            val remainingTime = LiveChatUtil.getTimeRemaining(
                                chatStartTime,
                                LiveChatUtil.getInteger(waitingTime)
                            )
                            // A recycled holder may still own a timer for its previous chat.
                            // Cancelling it first keeps the old timer from ticking into this row.
                            val timer = holder.countDownTimer
                            timer?.cancel()

                            if (remainingTime > 0) {
                                // The remaining time is scaled by 1000 before it goes to the
                                // timer, so 45 becomes 45000. The holder subscribes as a listener,
                                // and the chat is added to ChatTimerRegistry. No new timer starts
                                // when the remaining time is zero or less.
                                holder.countDownTimer = ChatCountdownTimer(
                                    holder.chat.chid,
                                    (remainingTime * 1000).toLong()
                                ).also { it.listeners.add(holder) }
                                holder.countDownTimer!!.start()
                                ChatTimerRegistry.add(holder.chat)
                            }
                        }
                    } else {
                        // The "00" pattern pads the queue position to two digits, so 3 becomes
                        // "03" and 12 stays "12".
                        val numberFormat: NumberFormat = DecimalFormat("00")
                        val isInProgress = chat.status == 5
                        val depts = DepartmentUtils.getDepartments(null, chat.convID, isInProgress)
                        var spannableString: SpannableStringBuilder = SpannableStringBuilder()
                        // The department prefix is added only when more than one department is
                        // returned and the chat has a department name.
                        if (depts != null && depts.size > 1 && chat.departmentName != null) {
                            val text = StringBuilder()
                                .append(chat.departmentName)
                                .append(" | ")
                                .append(
                                    if (UserSession.shouldShowQueuePosition() == true) {
                                        subtitleView.context.resources.getString(
                                            LiveChatR.string.livechat_conversation_subtitle_queue_position,
                                            numberFormat.format(chat.queuePosition.toLong())
                                        )
                                    } else {
                                        subtitleView.context.getString(LiveChatR.string.livechat_chat_queue_banner_title)
                                    }
                                )
                                .toString()
                            spannableString.append(text)
                            // The span starts after the department name and the 3 characters of "
                            // | ", so only the queue part takes the queue colour. With "Sales",
                            // the span starts at index 8.
                            spannableString.setSpan(
                                ForegroundColorSpan(
                                    ThemeUtils3.getColor(
                                        subtitleView.context,
                                        R.attr.siq_conversation_subtitle_queue_text_color
                                    )
                                ),
                                chat.departmentName.length + 3,
                                text.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // The text colour set here applies to the department prefix. The queue
                            // part keeps its span colour. In the else branch, the whole subtitle
                            // takes the queue colour instead.
                            subtitleView.setTextColor(ThemeUtils3.getColor(subtitleView.context, R.attr.siq_conversation_subtitle_textcolor))
                        } else {
                            spannableString.append(
                                if (UserSession.shouldShowQueuePosition() == true) {
                                    subtitleView.context.resources.getString(
                                        LiveChatR.string.livechat_conversation_subtitle_queue_position,
                                        numberFormat.format(chat.queuePosition.toLong())
                                    )
                                } else {
                                    subtitleView.context.getString(LiveChatR.string.livechat_chat_queue_banner_title)
                                }
                            )
                            subtitleView.setTextColor(
                                ResourceUtil.getColorAttribute(
                                    subtitleView.context,
                                    R.attr.siq_conversation_subtitle_queue_text_color
                                )
                            )
                        }
                        subtitleView.text = spannableString
                    }
                    // A status 2 chat always drops any running waiting timer, even after the queue
                    // branch above.
                    if (chat.status == 2) {
                        val timer = holder.countDownTimer
                        timer?.cancel()
                    }
                }
            } else {
                // Status 3 and 4 rows show the question as the title, prefixed with "#visitid | "
                // when a visit id is present.
                statusView.visibility = View.GONE
                val question =
                    TextFormatter.getInstance().formatHtml(LiveChatUtil.unescapeHtml(chat.question), null, true)

                titleView!!.text = if (chat.visitid != null && chat.visitid.isNotEmpty()) {
                    "#${chat.visitid} | $question"
                } else {
                    "$question"
                }
                if (chat.status == 3) {
                    statusImageView!!.visibility = View.VISIBLE
                    // Status 3 shows the offline text and block icon when missedTime equals the
                    // last initiated time. Otherwise it shows the missed text and missed icon.
                    if (chat.missedTime == chat.chatLastInitiatedTime.toLong()) {
                        subtitleView!!.text = subtitleView.context.getString(LiveChatR.string.siq_conversation_offline_sub_title)
                        statusImageView.setImageResource(R.drawable.ic_salesiq_block_stroked)
                    } else {
                        subtitleView!!.text =
                            subtitleView.context.getString(LiveChatR.string.siq_conversation_missed_chat_sub_title)
                        statusImageView.setImageResource(R.drawable.ic_salesiq_missed_stroked)
                    }
                    subtitleView.setTextColor(
                        ResourceUtil.getColorAttribute(subtitleView.context, R.attr.siq_conversation_subtitle_textcolor)
                    )
                } else if (chat.attenderName != null && chat.attenderName.isNotEmpty()) {
                    // For status 4 with an attender, the subtitle is the HTML-formatted attender
                    // name and no status image is shown.
                    subtitleView!!.text =
                        TextFormatter.getInstance().formatHtml(LiveChatUtil.unescapeHtml(chat.attenderName), null, true)

                    subtitleView.setTextColor(
                        ResourceUtil.getColorAttribute(subtitleView.context, R.attr.siq_conversation_subtitle_textcolor)
                    )
                } else {
                    // With no attender, a statusKey of "open" (in any letter case) is shown as
                    // missed. Any other key, including null, is shown as offline.
                    statusImageView!!.visibility = View.VISIBLE
                    if ("open".equals(chat.statusKey, ignoreCase = true)) {
                        subtitleView!!.text =
                            subtitleView.context.getString(LiveChatR.string.siq_conversation_missed_chat_sub_title)
                        statusImageView.setImageResource(R.drawable.ic_salesiq_missed_stroked)
                    } else {
                        subtitleView!!.text = subtitleView.context.getString(LiveChatR.string.siq_conversation_offline_sub_title)
                        statusImageView.setImageResource(R.drawable.ic_salesiq_block_stroked)
                    }
                    subtitleView.setTextColor(
                        ResourceUtil.getColorAttribute(subtitleView.context, R.attr.siq_conversation_subtitle_textcolor)
                    )
                }
                // Ended rows never show the unread badge or the session clock.
                badgeView!!.visibility = View.GONE
                clockView!!.visibility = View.GONE
            }
            holder.bindTime(holder.timeView)

            // The click listener is replaced on every bind, so it always captures the chat now
            // bound. Active chats go to firstNext, and status 3 or 4 chats go to secondNext, on
            // the listener the holder received at creation.
            holder.itemView.setOnClickListener {
                if (chat.status != 4 && chat.status != 3) {
                    holder.listener.firstNext(chat)
                } else {
                    holder.listener.secondNext(chat)
                }
            }
            val cs = ConstraintEditor()
            cs.cloneFrom(parentLayout)
            // If the progress bar or clock is visible, the subtitle's side 6 is anchored to the
            // progress bar's side 7, leaving room for them. Otherwise it is aligned with the
            // title's side 6. The clock is checked only when the progress bar is not visible.
            if (progressBar!!.visibility == View.VISIBLE || clockView!!.visibility == View.VISIBLE) cs.connect(
                R.id.siq_conversation_subtext,
                6,
                R.id.siq_conversation_progressbar,
                7
            ) else cs.connect(
                R.id.siq_conversation_subtext,
                6,
                R.id.siq_conversation_title,
                6
            )
            cs.applyTo(parentLayout)
        } else if (viewHolder is CallViewHolder) {
            val call = chats!![position]
            val cVh = viewHolder
            val binding = cVh.binding

            cVh.chat = call

            // A failure while applying the background is logged, and binding carries on with the
            // rest of the row.
            try {
                val layout = binding.root as ConstraintLayout
                layout.applyBackground(
                    ThemeUtils3.getColorWithAlpha(
                        cVh.getContext(),
                        R.attr.siq_conversation_listitem_backgroundcolor,
                        -1f
                    )
                )
            } catch (th: Throwable) {
                LiveChatUtil.log(th)
            }

            // A null media status also takes this branch, because the safe call yields null, which
            // is not CANCELLED. The padding and background are reset because a recycled holder may
            // still carry the cancelled styling.
            if (call.media?.status != SalesIQChat.Media.Status.CANCELLED) {
                val userImage = binding.userDp as ImageView
                cVh.loadImage(userImage)
                userImage.setBackgroundColor(0)
                userImage.setPadding(0, 0, 0, 0)
            } else {
                // Cancelled calls show a block icon with 10dp padding on a grey-tinted circle
                // instead of the user's image.
                val userImage = binding.userDp as ImageView
                userImage.setPadding(
                    DimensionUtils.dpToPx(10),
                    DimensionUtils.dpToPx(10),
                    DimensionUtils.dpToPx(10),
                    DimensionUtils.dpToPx(10)
                )
                userImage.background = ThemeUtils3.getTintedDrawable(
                    cVh.getContext(),
                    R.drawable.salesiq_circle_bg,
                    ThemeUtils3.getColorWithAlpha(cVh.getContext(), R.attr.siq_grey, -1f)
                )
                ImageLoader.loadImage(userImage, R.drawable.ic_salesiq_block, null, false, true)
            }
            val context = MobilistenInitProvider.application()
            // When the application is unavailable, the flag defaults to true, and
            // getCallbackNumber then returns null.
            val conversationAttributes =
                context?.resources?.getBoolean(R.bool.zsiq_utilise_conversation_attributes_only_for_call_screen)
                    ?: true

            // When the flag is false, this returns the formatted phone number from the call's
            // attributes. If there is none, it returns the latest CallAttributes phone number,
            // provided it is not empty. Otherwise it returns null.
            fun getCallbackNumber(): String? {
                return if (!conversationAttributes) {
                    var attributesPhoneNumber: String? = null;
                    val contactNumber: String? = call?.extras?.attributes?.phone?.let { number ->
                        AvatarHelper.format(number)
                    }
                    if (contactNumber == null) {
                        call?.extras?.call
                        ((UserSession.callAttributesStore.value as CallAttributesRepository)
                            .getAttributesState().latest() as CallAttributes?)?.takeIf {
                            it.phoneNumber?.isNotEmpty() == true
                        }?.let { conversationAttributes ->
                            attributesPhoneNumber = conversationAttributes.phoneNumber
                        }
                    }

                    contactNumber ?: attributesPhoneNumber;
                } else {
                    null
                }
            }

            // For statuses 1, 2 and 4, the name is the callback number, else the cleaned attender
            // name when attender names are enabled and the name is not empty, else the default
            // title. Any other status always gets the default title.
            fun getUserDisplayName(): String? {
                val callbackNumber: String? = getCallbackNumber()
                val userName: String? =
                    if (call.status == 1 ||
                        call.status == 2 ||
                        call.status == 4
                    ) {
                        callbackNumber
                            ?: if (call.attenderName != null) {
                                var attenderName: String? = StringUtils.clean(call.attenderName)
                                attenderName?.takeIf { AppConfig2.isAttenderNameEnabled() && it.isNotEmpty() }
                                    ?: AppConfig2.getDefaultTitle()
                            } else {
                                AppConfig2.getDefaultTitle()
                            }
                    } else {
                        AppConfig2.getDefaultTitle()
                    }
                return userName;
            }

            binding.callTitleContent
                .run {
                    this as TextView
                }
                .text = TextFormatter.getInstance().format(FormatRequest(getUserDisplayName(), true))

            binding.callSubTitleContent
                .also {
                    it as TextView
                    // The subtitle shows the call's last message content, built with the holder's
                    // context.
                    it.text = call.getLastMessageContentForCall(cVh.getContext())
                }
                .run {
                    this as TextView
                }

            cVh.bindTime(binding.lastModifiedTime as MobilistenTextView)

            val callIcon =
                binding.callStatus as ImageView

            // Active calls get the queue icon when the queue can be shown and the position is
            // positive, with orZero treating a null position as 0. Otherwise they get the phone
            // icon. Status 3 gets the missed icon. Other calls are picked by media status:
            // COMPLETED gives the outgoing icon, CANCELLED or UNAVAILABLE gives the missed icon,
            // and anything else gives no icon.
            val iconResource: Int? =
                if (cVh.chat?.status != 4 && cVh.chat?.status != 3) {
                    if (cVh.chat?.canShowQueue() == true && StringUtils.orZero(cVh.chat?.queuePosition) > 0) {
                        R.drawable.ic_salesiq_phone_queue_outline
                    } else {
                        R.drawable.ic_salesiq_phone_outline
                    }
                } else if (cVh.chat?.status == 3 && cVh.chat?.media?.status != SalesIQChat.Media.Status.CANCELLED) {
                    R.drawable.ic_salesiq_missed_stroked
                } else {
                    when (cVh.chat?.media?.status) {
                        SalesIQChat.Media.Status.COMPLETED -> {
                            R.drawable.ic_salesiq_outgoing
                        }
                        SalesIQChat.Media.Status.CANCELLED,
                        SalesIQChat.Media.Status.UNAVAILABLE -> {
                            R.drawable.ic_salesiq_missed_stroked
                        }
                        else -> {
                            null
                        }
                    }
                }
            // A null resource clears the icon, so a recycled holder does not keep the previous
            // call's icon.
            callIcon.setImageDrawable(iconResource?.let {
                cVh.getContext().resources.getDrawable(it, cVh.getContext().theme)
            })

            binding.callDepartmentName
                .also {
                    it as TextView
                    it.text = cVh.chat?.departmentName
                }
                .run {
                    this as TextView
                }

            // The text stays null when there is no last initiated time. DateFormatter receives a
            // 24-hour pattern and a 12-hour pattern with an am/pm marker.
            var formattedTime: String? = null
            binding.callDateAndTime.run {
                this as TextView
            }
                .also {
                    if (cVh.chat?.chatLastInitiatedTime != null) {
                        formattedTime =
                            DateFormatter.format(cVh.chat!!.chatLastInitiatedTime, "dd/MM/yyyy, HH:mm", "dd/MM/yyyy, hh:mm aa")
                    }
                    it.text = formattedTime
                }
            // This runs on every bind because a toggle calls notifyDataSetChanged. Each row then
            // re-reads the selection and expands or collapses to match it.
            if (cVh.isExpanded(call)) {
                cVh.expand()
            } else {
                cVh.collapse()
            }
        }
    }
}
