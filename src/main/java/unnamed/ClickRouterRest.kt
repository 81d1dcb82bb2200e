/*
 * Routes a click to one of many handlers chosen by kind. Each branch casts target and payload to
 * the types that kind expects, then either calls a static helper with them and the clicked view or
 * does the work inline. The constructor only stores the three values, so every kind must be paired
 * with matching target and payload types, and a mismatch shows up as a cast failure at click time.
 * Kinds with no branch here, such as 1, 4, 5, 6 and 15, build a fresh ClickRouter with the same
 * three values on each click and call its onClick.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.zoho.accounts.zohoaccounts.DCSwitchBottomSheet
import com.zoho.accounts.zohoaccounts.ZIAMLoginModel
import com.zoho.apptics.appupdates.AppticsNativeAlertFragment
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.media.ktx.onBlockedNegativeClick
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.CreateTicketFragment
import com.zoho.salesiq.LiveVisitorsInfoFragment
import com.zoho.salesiq.LoginFragment
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.customview.SalesIQCodeShareDialog
import com.zoho.salesiq.databinding.FragmentCreatePortalBinding
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment
import com.zoho.salesiq.presentation.portal.fragments.`CreatePortalFragment$createSalesIQReceiver$1`
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

// The kinds of the merged click listener ClickRouter that no file of the start set sets; any other
// kind is ClickRouter's.
// Shared click listener; [kind] selects which handler runs for the given target and payload.
class ClickRouterRest(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> AppticsNativeAlertFragment.onResumeUpdateClicked(target as AppticsNativeAlertFragment, payload as zg, v)
            2 -> {
                val chatViewHolder = target as ChatViewHolder
                val chatFragment = payload as ChatFragment
                // Sets the banner's elevation and bias to zero, refreshes the advertise badge and
                // shows replyContainer, all before the message action state is reset at the end of
                // this branch.
                chatViewHolder.bannerView.elevation = 0f
                chatFragment.updateAdvertiseBadge()
                chatFragment.setBannerBias(0f)
                chatViewHolder.replyContainer.visibility = View.VISIBLE
                // The input is refilled with the original content only while a message is being
                // edited, and setSelection(length) places the cursor after the last character.
                // With no edit in progress, the text is left as it is.
                if (chatFragment.chatViewModel.getCurrentEditMessage().value != null) {
                    val chatViewHolder1 = chatFragment.chatViewHolder
                        ?: throw UninitializedPropertyAccessException("lateinit property chatViewHolder has not been initialized")
                    val editText = chatViewHolder1.messageEditText
                    editText.setText("" + chatFragment.chatViewModel.getOriginalMessageContent().value)
                    editText.setSelection(editText.length())
                }
                chatFragment.chatViewModel.resetMessageActionState()
            }

            // The payload view is removed from the window manager synchronously, and nothing
            // happens when target is null.
            3 -> if (target as WindowManager? != null) {
                (target as WindowManager).removeViewImmediate(payload as View?)
            }

            7 -> ChatTranscriptFragment.showOperatorInfo(target as ChatTranscriptFragment, payload as AttachmentUrlsHolder, v)
            8 -> onBlockedNegativeClick(target as Dialog, payload as (DialogInterface) -> Unit, v)
            9 -> {
                val adapter = target as ConversationsAdapter
                val conversation = payload as Conversation
                // The item click is forwarded only when onScrollListener is set; otherwise the
                // click is ignored.
                if (adapter.onScrollListener != null) {
                    adapter.onScrollListener.onItemClick(conversation)
                }
            }

            10 -> CreatePortalFragment.onCreatePortalClick(target as FragmentCreatePortalBinding, payload as CreatePortalFragment, v)
            11 -> `CreatePortalFragment$createSalesIQReceiver$1`.onCodeShareSkipClick(target as SalesIQCodeShareDialog, payload as CreatePortalFragment, v)
            12 -> CreateTicketFragment.onSaveClick(target as CreateTicketFragment, payload as MenuItem, v)
            13 -> {
                val picker = target as MaterialTimePicker
                val callback = payload as (String) -> Unit
                // Because the value is taken modulo 24, 24 maps to 0, and every result lies in 0
                // to 23.
                val hourIn24 = picker.u.d % 24
                val minute = picker.u.e
                val timeFormat = if (hourIn24 < 12) "AM" else "PM"
                // Hours 0 and 12 both leave remainder 0 and show as 12, while the AM/PM choice
                // above keeps them apart: 0 becomes 12 AM and 12 becomes 12 PM.
                val hourIn12 = if (hourIn24 % 12 != 0) hourIn24 % 12 else 12
                // %02d pads each number to two digits, so hour 13 with minute 5 gives hourIn12 1
                // and the string 01:05 PM, which is all the callback receives.
                callback.invoke(String.format("%02d:%02d %s", hourIn12, minute, timeFormat))
            }

            14 -> DCSwitchBottomSheet.ItemAdapter.bindItemClick(target as DCSwitchBottomSheet.ItemAdapter, payload as ZIAMLoginModel, v)
            16 -> LiveChatUtil.onConfirmClick(target as EditText, payload as Dialog, v)
            17 -> LiveVisitorsInfoFragment.onProactiveChatClick(target as LiveVisitorsInfoFragment, payload as LiveVisitor, v)
            18 -> LoginFragment.onCodeShareClick(target as LoginFragment, payload as SalesIQCodeShareDialog, v)
            19 -> MainActivity.onFeatureDiscoveryItemClick(target as MainActivity, payload as String, v)
            20 -> MainActivity.DarkModeBottomSheetFragment.applyThemeOnClick(target as Dialog, payload as MainActivity.DarkModeBottomSheetFragment, v)
            21 -> {
                // -1 is RecyclerView's NO_POSITION, so a holder that is no longer bound to an item
                // ignores the click.
                val loadMoreVH = target as LoadMoreViewHolder
                val actionListener = payload as ChatActionListener?
                if (loadMoreVH.getBindingAdapterPosition() != -1) {
                    loadMoreVH.loader.setIndeterminateTintList(
                        ColorStateList.valueOf(
                            ThemeUtil.resolveThemeColor(
                                loadMoreVH.rootView.context,
                                R.attr.colorAccent, -1f
                            )
                        )
                    )
                    // The label is hidden with INVISIBLE rather than GONE, so it keeps its space
                    // in the row.
                    loadMoreVH.loadMoreText.visibility = View.INVISIBLE
                    // Loading needs both a bound message and a listener, and the listener is cast
                    // to ChatFragment. Without both, only the visual change above happens.
                    if (loadMoreVH.message != null && actionListener != null) {
                        val chat =
                            actionListener as ChatFragment
                        // Older messages are loaded only for chats with a visitor or with status 7
                        if (chat.chat?.visitorid == null) {
                            // With no visitor id, a null chat or any status other than 7 ends the
                            // click here. With a visitor id, the status is not checked.
                            if (chat.chat == null || chat.chat.status != 7) return
                        }
                        // Passes the chat's ids and the bound message's serverTime, with the
                        // eighth argument true only when the status is 7.
                        chat.chatViewModel.syncMessagesTranscript(
                            chat.chat?.convID,
                            chat.chat?.visitorid,
                            chat.chat!!.chid,
                            chat.chat?.rchatid,
                            loadMoreVH.message.serverTime,
                            null,
                            null,
                            chat.chat != null && chat.chat.status == 7,
                            false,
                            MessageAlignment.LoadMore,
                            null
                        )
                    }
                }
            }

            22 -> {
                val holder = target as TextMessageViewHolder
                // Rebinds the holder with its own stored holders and the payload as action
                // listener. Kind 24 does the same for an audio holder, using SwitchedFunction kind
                // 8 instead of 7.
                holder.bindChat(
                    holder.statusHolder,
                    holder.messageHolder,
                    holder.chatHolder,
                    payload as ChatActionListener?,
                    SwitchedFunction(holder, 7)
                )
            }

            23 -> {
                val holder = target as TextMessageViewHolder
                // The file is opened through the holder's fragment, and with no fragment the click
                // does nothing.
                if (holder.fragment != null) {
                    holder.fragment.openFile(payload as File)
                }
            }

            24 -> {
                val holder = target as AudioMessageViewHolder
                holder.bindChat(
                    holder.chat,
                    holder.message,
                    holder.actionIcon,
                    payload as ChatActionListener?,
                    SwitchedFunction(holder, 8)
                )
            }

            25 -> LiveChatUtil.showFeedbackDialog((target as FeedbackCardViewHolder).getHostContext(), payload as SalesIQChat)
            26 -> {
                val holder = target as MapCardViewHolder
                val root = payload as ConstraintLayout
                val latlng = holder.cardValue()
                val uri = StringBuilder("https://maps.google.com/maps?q=")
                try {
                    uri.append(URLEncoder.encode(holder.locationText.getContent(), "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    // If encoding fails, the error is only logged and the query holds just the
                    // @latitude,longitude part.
                    LiveChatUtil.log(e)
                }
                uri.append("@").append(latlng.latitude).append(",").append(latlng.longitude)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()))
                // The map opens only when some activity can handle the intent, so a device without
                // one ignores the click instead of throwing.
                if (intent.resolveActivity(root.context.packageManager) != null) {
                    root.context.startActivity(intent)
                }
            }

            27 -> {
                // The holder's imageLoader is cast to ChatFragment, which opens the card image for
                // the payload message.
                val holder = target as DisplayCardMessageViewHolder
                val msg = payload as Message
                (holder.imageLoader as ChatFragment).openBotCardImage(msg)
            }

            28 -> {
                val holder = target as ArticleCardViewHolder
                val articleId = payload as String
                // Kind 28 receives the article id itself, while kind 29 reads it from an Article.
                // Both start ArticlesActivity with the id under the extra key article_id.
                val intent = Intent(holder.itemView.context, ArticlesActivity::class.java)
                intent.putExtra("article_id", articleId)
                holder.itemView.context.startActivity(intent)
            }
            29 -> {
                // The article card (the last kind): it must be given an ArticleCardViewHolder and
                // an Article.
                val holder = target as ArticleCardViewHolder
                val article = payload as Message.Meta.DisplayCard.Articles.NewObject.Article
                val intent = Intent(holder.itemView.context, ArticlesActivity::class.java)
                intent.putExtra("article_id", article.id)
                holder.itemView.context.startActivity(intent)
            }
            else -> ClickRouter(kind, target, payload).onClick(v)
        }
    }
}
