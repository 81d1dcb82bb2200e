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
import com.zoho.salesiq.ChatTranscriptFragmentDirections.ActionChatTranscriptFragmentToOperatorProfileFragment
import com.zoho.salesiq.CreateTicketFragment
import com.zoho.salesiq.LiveVisitorsInfoFragment
import com.zoho.salesiq.LoginFragment
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.customview.SalesIQCodeShareDialog
import com.zoho.salesiq.databinding.FragmentCreatePortalBinding
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.DrawerItem
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.resources.entities.CannedReply
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment
import com.zoho.salesiq.presentation.portal.fragments.`CreatePortalFragment$createSalesIQReceiver$1`
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import androidx.navigation.Navigation

// Shared click listener; [kind] selects which handler runs for the given target and payload.
class ClickRouter(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The target and payload types must match what the chosen kind casts them to; a mismatch
        // throws ClassCastException on click, not at construction.
        when (kind) {
            0 -> AppticsNativeAlertFragment.onResumeUpdateClicked(target as AppticsNativeAlertFragment, payload as zg, v)
            1 -> {
                val vh = target as CannedReplyViewHolder
                val adapter = payload as CannedReplyAdapter
                // A position of -1 means the row has no adapter position, e.g. it was removed
                // before the click arrived, so nothing is read from the list.
                if (vh.getBindingAdapterPosition() != -1) {
                    if (adapter.cannedReplies.get(vh.getBindingAdapterPosition()) is CannedReply.Message) {
                        if (adapter.clickListener != null) {
                            adapter.clickListener.onCannedReplyMessageItemClick(
                                adapter.cannedReplies
                                    .get(vh.getBindingAdapterPosition()) as CannedReply.Message
                            )
                        }
                    } else if (adapter.cannedReplies.get(vh.getBindingAdapterPosition()) is CannedReply.Category) {
                        if (adapter.clickListener != null) {
                            adapter.clickListener.onCategoryItemClick(
                                (adapter.cannedReplies
                                    .get(vh.getBindingAdapterPosition()) as CannedReply.Category).id,
                                (adapter.cannedReplies
                                    .get(vh.getBindingAdapterPosition()) as CannedReply.Category).name
                            )
                        }
                    }
                }
            }

            2 -> {
                val chatViewHolder = target as ChatViewHolder
                val chatFragment = payload as ChatFragment
                chatViewHolder.bannerView.elevation = 0f
                chatFragment.updateAdvertiseBadge()
                chatFragment.setBannerBias(0f)
                chatViewHolder.replyContainer.visibility = View.VISIBLE
                // Only when a message is being edited is its original content put back into the
                // input, with the cursor moved to the end.
                if (chatFragment.chatViewModel.getCurrentEditMessage().value != null) {
                    // Throws like an unset lateinit property if the fragment's view holder is not
                    // yet set.
                    val chatViewHolder1 = chatFragment.chatViewHolder
                        ?: throw UninitializedPropertyAccessException("lateinit property chatViewHolder has not been initialized")
                    val editText = chatViewHolder1.messageEditText
                    editText.setText("" + chatFragment.chatViewModel.getOriginalMessageContent().value)
                    editText.setSelection(editText.length())
                }
                // Runs whether or not an edit was active, so a pending reply or edit action is
                // always cleared.
                chatFragment.chatViewModel.resetMessageActionState()
            }

            // removeViewImmediate detaches the view synchronously, before this click returns.
            3 -> if (target as WindowManager? != null) {
                (target as WindowManager).removeViewImmediate(payload as View?)
            }

            4 -> {
                val holder = target as MessageViewHolder
                val adapter = payload as ChatMessageAdapter
                // A negative position means the row is no longer bound, so the list lookup is
                // skipped.
                if (holder.getBindingAdapterPosition() < 0) return
                var id: String? = null
                val m = holder.previewAdapter.getCurrentList()
                    .get(holder.getBindingAdapterPosition()) as? TranscriptMessage.Message
                if (m?.sender != null) {
                    id = m.sender.id
                }
                // Without a sender id there is nothing to route to, so the click does nothing.
                if (id == null) return
                // Bot senders have no profile to open.
                if (m != null && m.sender != null && m.sender.isBot) return
                val operatorId = AppUtils.getUserIdByWmsId(id)
                // A zero result falls through to the visitor check; only ids containing "$" reach
                // onVisitorImageClicked, any other id is ignored.
                if (operatorId != 0L) {
                    Navigation.findNavController(v).navigate(
                        ActionChatTranscriptFragmentToOperatorProfileFragment(
                            operatorId,
                            0
                        )
                    )
                } else if (StringUtils.containsText(id, "$", false)) {
                    adapter.longClickListener.onVisitorImageClicked()
                }
            }

            5 -> {
                val holder = target as MessageViewHolder
                val replyTo = payload as TranscriptMessage.Message.ReplyTo
                // Stays -1 when the replied-to message is not in the current list; the callback
                // still receives it together with the uid.
                var replyToIndex = -1
                for (i in holder.previewAdapter.getCurrentList().indices) {
                    val t = holder.previewAdapter.getCurrentList().get(i)
                    if ((t as? TranscriptMessage.Message)?.uid == replyTo.uid) {
                        replyToIndex = i
                        break
                    }
                }
                if (holder.onMessageAction != null) {
                    // Throws if the reply has no uid, even when a matching row was found.
                    holder.onMessageAction.invoke(replyToIndex, replyTo.uid!!)
                }
            }

            6 -> {
                val imageMarkdownViewHolder = target as ImageMarkdownViewHolder
                val msg = payload as TranscriptMessage.Message
                val btnText = imageMarkdownViewHolder.toggleText
                val progress = imageMarkdownViewHolder.progressView
                // The label decides the state: the "show image" label means the image is still
                // masked, so the unmasked one is requested; otherwise the image is blurred again.
                if (btnText.getText().equals(v.getContext().getString(R.string.livechat_show_image))) {
                    progress.visibility = View.VISIBLE
                    // The text is cleared so only the progress view shows while the request runs.
                    btnText.setText("")
                    val mdActionListener = SwitchedCallback(imageMarkdownViewHolder, 17)
                    imageMarkdownViewHolder.adapter.longClickListener
                        .getMaskedMessage(msg, mdActionListener)
                } else {
                    btnText.setText(R.string.livechat_show_image)
                    imageMarkdownViewHolder.blurView.setBlurEnabled(true)
                    progress.visibility = View.GONE
                }
            }

            7 -> ChatTranscriptFragment.showOperatorInfo(target as ChatTranscriptFragment, payload as AttachmentUrlsHolder, v)
            8 -> onBlockedNegativeClick(target as Dialog, payload as (DialogInterface) -> Unit, v)
            9 -> {
                val adapter = target as ConversationsAdapter
                val conversation = payload as Conversation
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
                // Converts to a 12-hour clock: hour 0 minute 5 gives "12:05 AM", 12:00 gives
                // "12:00 PM", 15:30 gives "03:30 PM".
                val hourIn24 = picker.u.d % 24
                val minute = picker.u.e
                val timeFormat = if (hourIn24 < 12) "AM" else "PM"
                val hourIn12 = if (hourIn24 % 12 != 0) hourIn24 % 12 else 12
                callback.invoke(String.format("%02d:%02d %s", hourIn12, minute, timeFormat))
            }

            14 -> DCSwitchBottomSheet.ItemAdapter.bindItemClick(target as DCSwitchBottomSheet.ItemAdapter, payload as ZIAMLoginModel, v)
            15 -> {
                val adapter = target as DrawerListAdapter
                val drawerItem = payload as DrawerItem
                if (adapter.listener != null) {
                    MainActivity.onNavDrawerItemChosen(adapter.listener.activity, v, drawerItem)
                    // These two entries open something without becoming the highlighted drawer
                    // item, so the previous selection stays marked.
                    if ((drawerItem != DrawerItem.HelpAndSupport) &&
                        (drawerItem != DrawerItem.ResolveNotifications)
                    ) {
                        adapter.setSelectedItem(drawerItem)
                    }
                }
            }

            16 -> LiveChatUtil.onConfirmClick(target as EditText, payload as Dialog, v)
            17 -> LiveVisitorsInfoFragment.onProactiveChatClick(target as LiveVisitorsInfoFragment, payload as LiveVisitor, v)
            18 -> LoginFragment.onCodeShareClick(target as LoginFragment, payload as SalesIQCodeShareDialog, v)
            19 -> MainActivity.onFeatureDiscoveryItemClick(target as MainActivity, payload as String, v)
            20 -> MainActivity.DarkModeBottomSheetFragment.applyThemeOnClick(target as Dialog, payload as MainActivity.DarkModeBottomSheetFragment, v)
            21 -> {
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
                    // INVISIBLE rather than GONE keeps the row's height while the loader shows.
                    loadMoreVH.loadMoreText.visibility = View.INVISIBLE
                    if (loadMoreVH.message != null && actionListener != null) {
                        // The listener must be a ChatFragment here; any other listener type throws
                        // ClassCastException.
                        val chat =
                            actionListener as ChatFragment
                        // Older messages are loaded only for chats with a visitor or with status 7
                        if (chat.chat?.visitorid == null) {
                            // Returning here leaves the loader tinted and the label hidden.
                            if (chat.chat == null || chat.chat.status != 7) return
                        }
                        // chat is non-null at this point: either visitorid was read from it or the
                        // check above returned, so the !! never throws. Older messages are fetched
                        // from the server time of the row's message.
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
                    // If encoding fails, the text is left out and the query carries only the
                    // coordinates.
                    LiveChatUtil.log(e)
                }
                uri.append("@").append(latlng.latitude).append(",").append(latlng.longitude)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()))
                // resolveActivity returns null when no app can open the link; then the click does
                // nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(root.context.packageManager) != null) {
                    root.context.startActivity(intent)
                }
            }

            27 -> {
                // The holder's imageLoader must be a ChatFragment, or the cast throws.
                val holder = target as DisplayCardMessageViewHolder
                val msg = payload as Message
                (holder.imageLoader as ChatFragment).openBotCardImage(msg)
            }

            28 -> {
                val holder = target as ArticleCardViewHolder
                val articleId = payload as String
                val intent = Intent(holder.itemView.context, ArticlesActivity::class.java)
                intent.putExtra("article_id", articleId)
                holder.itemView.context.startActivity(intent)
            }

            else -> {
                // Every kind not matched above lands here, so it must be given an
                // ArticleCardViewHolder and an Article.
                val holder = target as ArticleCardViewHolder
                val article = payload as Message.Meta.DisplayCard.Articles.NewObject.Article
                val intent = Intent(holder.itemView.context, ArticlesActivity::class.java)
                intent.putExtra("article_id", article.id)
                holder.itemView.context.startActivity(intent)
            }
        }
    }
}
