/*
 * Dispatches one click by kind: each branch casts holder and item to the types it expects, then
 * forwards to a method, callback or listener reached through them. Kinds 20, 21, 23 and up, and
 * negative kinds all reach the final branch, which expects a SearchView and a
 * WhatsappTemplatesFragment. Most branches keep no state. Kind 1 rebuilds its holder's
 * selectedValues and options adapter each time its dialog opens, and kind 16 edits the adapter's
 * selectedItems set before reporting it.
 */
package unnamed

import com.zoho.livechat.android.utils.ResourceUtil
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.accounts.zohoaccounts.PhotoCropView
import com.zoho.accounts.zohoaccounts.ProfileCropActivity
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.ui.customviews.FlowLayout
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.messaging.platform.forms.data.model.TimeZone
import com.zoho.messaging.platform.forms.ui.customviews.RoundCheckBox
import com.zoho.salesiq.R
import com.zoho.salesiq.StartUserChatFragment
import com.zoho.salesiq.SupportTicketInfoFragment
import com.zoho.salesiq.UpdateToCrmFragment
import com.zoho.salesiq.VisitorHistoryInfoFragment
import com.zoho.salesiq.customview.SalesIQCodeShareDialog
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor
import com.zoho.salesiq.model.NotificationSettingsItem
import com.zoho.salesiq.presentation.whatsappTemplate.WhatsappTemplatesFragment
import kotlin.jvm.internal.Ref
import com.zoho.livechat.android.config.DeviceConfig

/**
 * One listener serves many views. kind selects the branch, and holder and item must have the types
 * that branch casts to, or the click throws ClassCastException. Any kind above 23 uses the final
 * branch.
 */
// The kinds of the merged click listener ClickActionListener2 that no file of the start set sets,
// and its fallback (20 and 21 are ClickActionListener2's).
class ClickActionListener2Rest(
    val kind: Int,
    val holder: Any?,
    val item: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentKind = kind
        val argument = item
        val target = holder
        when (currentKind) {
            // Kinds 0, 2 and 4 differ only in the holder type; each passes the message to its
            // holder's chatActionListener to open the bot card image.
            0 -> {
                val viewHolder = target as MessageCardViewHolder
                val message = argument as Message
                viewHolder.chatActionListener.openBotCardImage(message)
            }

            1 -> {
                val viewHolder = target as MultiSelectDropdownViewHolder
                val value = argument as Message.RespondedMessage.Value?
                val list = viewHolder.selectedValues
                // Clearing first makes each opening start from the value passed in, rather than
                // from a selection left by an earlier dialog.
                list.clear()
                val builder = DialogHelper.createDialogBuilder(view.getContext())
                // The view's context must be an AppCompatActivity, or this cast throws before any
                // dialog is shown.
                val layoutInflater = (view.getContext() as AppCompatActivity).layoutInflater
                val layout =
                    layoutInflater.inflate(R.layout.siq_dialog_dropdown, null)
                builder.setView(layout)
                val separatorView = layout.findViewById<View>(R.id.siq_dialog_dropdown_separatorview)
                val flowLayout = layout.findViewById<FlowLayout>(R.id.siq_dropdown_flowlayout)
                val submitView = layout.findViewById<TextView>(R.id.siq_dialog_dropdown_submit)
                val submitLabel = viewHolder.submitLabel
                // A null or empty submitLabel keeps the text the layout already gives the submit
                // button.
                if (submitLabel != null && submitLabel.length > 0) {
                    submitView.setText(viewHolder.submitLabel as CharSequence?)
                }
                // Both buttons take the stored medium typeface and the theme's textColorTertiary.
                submitView.setTypeface(PreferenceStore.getInstance().mediumTypeface)
                submitView.setTextColor(
                    ResourceUtil.getColorAttribute(submitView.getContext(), android.R.attr.textColorTertiary)
                )
                val cancelView = layout.findViewById<TextView>(R.id.siq_dialog_dropdown_cancel)
                cancelView.setTypeface(PreferenceStore.getInstance().mediumTypeface)
                cancelView.setTextColor(
                    ResourceUtil.getColorAttribute(cancelView.getContext(), android.R.attr.textColorTertiary)
                )
                val dimens: ImageDimens = MessageViewHolder.dimens
                // Both buttons get 12dp side padding and 10dp top and bottom padding from the
                // shared dimens.
                cancelView.setPadding(
                    dimens.get_12DpInPixels(),
                    dimens.get_10DpInPixels(),
                    dimens.get_12DpInPixels(),
                    dimens.get_10DpInPixels()
                )
                submitView.setPadding(
                    dimens.get_12DpInPixels(),
                    dimens.get_10DpInPixels(),
                    dimens.get_12DpInPixels(),
                    dimens.get_10DpInPixels()
                )
                LiveChatUtil.applySelectableItemBackground(cancelView)
                LiveChatUtil.applySelectableItemBackground(submitView)
                val searchView = layout.findViewById<EditText>(R.id.siq_dialog_dropdown_searchview)
                searchView.setTypeface(PreferenceStore.getInstance().regularTypeface)
                val submitParent = layout.findViewById<RelativeLayout>(R.id.siq_dialog_dropdown_submit_parent)
                // SRC_ATOP tints the submit bar's background with the theme's dialog background
                // colour.
                submitParent.getBackground().setColorFilter(
                    ResourceUtil.getColorAttribute(submitParent.getContext(), R.attr.siq_dialog_background_color),
                    PorterDuff.Mode.SRC_ATOP
                )
                val emptyView = layout.findViewById<TextView>(R.id.siq_dropdown_emptyview_text)
                // 8 is View.GONE: the empty-state text starts hidden and is handed to the search
                // watcher below.
                emptyView.setVisibility(8)
                val recyclerView = layout.findViewById<RecyclerView>(R.id.siq_dialog_dropdown_recyclerview)
                // The dialog is created before the listeners are set, so the submit and cancel
                // handlers can hold it.
                val dialog = builder.create()
                if (dialog.getWindow() != null) {
                    dialog.getWindow()!!.setBackgroundDrawableResource(R.drawable.siq_dialog_background)
                }
                // Seeds the selection with the current value only when it has a non-empty label; a
                // null value or a label of length 0 leaves the list empty.
                if (value != null && value.getLabel() != null && value.getLabel().length > 0 && !list.contains(
                        value
                    )
                ) {
                    list.add(value)
                }
                val options = viewHolder.options
                val selectionListener = DropdownSelectionListener(viewHolder, flowLayout, separatorView, submitView)
                // The new adapter replaces any adapter kept on the holder from an earlier opening.
                viewHolder.optionsAdapter = DropdownOptionsAdapter(viewHolder, options, selectionListener)
                recyclerView.setAdapter(viewHolder.optionsAdapter)
                recyclerView.setHasFixedSize(true)
                view.getContext()
                recyclerView.setLayoutManager(LinearLayoutManager(view.getContext()))
                // Search text changes go to TextChangeWatcher kind 1, with the holder and the
                // empty-state view.
                searchView.addTextChangedListener(TextChangeWatcher(1, viewHolder, emptyView))
                // Submit uses DropdownSubmitClickListener and cancel uses ClickHandler kind 6;
                // each is given the holder and the dialog.
                submitView.setOnClickListener(DropdownSubmitClickListener(viewHolder, dialog))
                cancelView.setOnClickListener(ClickHandler(6, viewHolder, dialog))
                dialog.show()
                // Sized after show to the device width and height, each less dpToPx(50); if 50dp
                // is 150 px, a 1080 px wide screen gives a 930 px wide dialog.
                if (dialog.getWindow() != null) {
                    dialog.getWindow()!!.setLayout(
                        DeviceConfig.getDeviceWidth() - DeviceConfig.dpToPx(50.0f),
                        DeviceConfig.getDeviceHeight() - DeviceConfig.dpToPx(50.0f)
                    )
                }
            }

            2 -> {
                val viewHolder = target as MessageImageViewHolder
                val message = argument as Message
                viewHolder.chatActionListener.openBotCardImage(message)
            }

            3 -> {
                val viewHolder = target as LinkMessageViewHolder
                // The string is passed unchanged to LiveChatUtil.handleUri, with the row's
                // context.
                val uri = argument as String
                LiveChatUtil.handleUri(viewHolder.itemView.getContext(), uri)
            }

            4 -> {
                val viewHolder = target as MessageMediaViewHolder
                val message = argument as Message
                viewHolder.chatActionListener.openBotCardImage(message)
            }

            5 -> {
                val viewHolder = target as InputDropdownViewHolder
                val text = argument as String
                val listener = viewHolder.fragment
                // The tapped text is sent both as the message and as its response, typed
                // WidgetInputDropdown; the holder's fragment must be a ChatFragment.
                val messageType = Message.Type.WidgetInputDropdown
                (listener as ChatFragment).sendMessageWithResponse(text, messageType, text, null)
            }

            6 -> {
                val viewHolder = target as DisplayCardViewHolder
                val message = argument as Message
                // A missing meta, displayCard, linkInfo or url, or a null chatFragment, makes the
                // click do nothing; the fragment is only checked, not used.
                val url = message.meta?.displayCard?.linkInfo?.url
                if (viewHolder.chatFragment != null && url != null) {
                    LiveChatUtil.openUrl(LiveChatUtil.getString(url))
                }
            }

            7 -> {
                val viewHolder = target as BotCardViewHolder
                // Here the item is the listener and must be a ChatFragment; the message comes from
                // the holder, not from the item.
                val listener = argument as ChatActionListener2
                val message = viewHolder.message
                (listener as ChatFragment).openBotCardImage(message)
            }

            8 -> {
                val viewHolder = target as NotificationSettingsViewHolder
                val item = argument as NotificationSettingsItem
                val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                // -1 is RecyclerView.NO_POSITION, returned while the holder has no adapter
                // position; the callback is skipped then, and also when no clickListener is set.
                if (item.clickListener != null && bindingAdapterPosition != -1) {
                    item.clickListener.onClicked(false, bindingAdapterPosition)
                }
            }

            9 -> {
                val fragment = target as PrechatFormFragment
                val dropdownHolder = argument as DropdownViewHolder
                // The first tap only moves focus to the field; a tap while the field or its text
                // view has focus opens the options.
                if (!dropdownHolder.textInputLayout.hasFocus() && !dropdownHolder.autoCompleteTextView.hasFocus()) {
                    dropdownHolder.textInputLayout.requestFocus()
                } else {
                    fragment.showDropdownOptions(dropdownHolder)
                }
            }

            10 -> {
                val photoCropView = target as PhotoCropView
                val profileCropActivity = argument as ProfileCropActivity
                // Kinds 10, 14, 18 and 22 forward to a static method on the holder's or the item's
                // class, passing the clicked view along.
                ProfileCropActivity.onSendClick(photoCropView, profileCropActivity, view)
            }

            11 -> {
                val viewHolder = target as ArticleCategoryViewHolder
                val category = argument as KbResourceItem
                // Kinds 11, 12 and 13 invoke an optional callback kept on the holder; a null
                // callback makes the click do nothing.
                val function1 = viewHolder.onItemClick
                if (function1 != null) {
                    function1.invoke(category)
                }
            }

            12 -> {
                val viewHolder = target as DepartmentViewHolder
                val department = argument as KbDepartment
                val onClick = viewHolder.onDepartmentClick
                if (onClick != null) {
                    onClick.invoke(department)
                }
            }

            13 -> {
                val viewHolder = target as ArticleViewHolder2
                val data = argument as SalesIQResource.Data
                val onClick = viewHolder.content
                if (onClick != null) {
                    onClick.invoke(data)
                }
            }

            14 -> {
                val salesIQCodeShareDialog = target as SalesIQCodeShareDialog
                val code = argument as String
                SalesIQCodeShareDialog.sendCodeEmail(salesIQCodeShareDialog, code, view)
            }

            15 -> {
                val adapter = target as OptionAdapter
                // Reports a one-element list holding the tapped TimeZone; adapter.selectedItems is
                // left as it was.
                adapter.selectionListener.onListChanged(CollectionUtils3.toList(ComposeUtils.setOf(argument as TimeZone)))
            }

            16 -> {
                val adapter = target as OptionAdapter
                val optionHolder = argument as OptionViewHolder
                val multiSelect = adapter.multiSelect
                val context = adapter.context
                val selectedItems = adapter.selectedItems as MutableSet<Any?>
                // In multi-select mode a tap toggles the row, keyed in selectedItems by the
                // label's tag, and recolours the label to primary text or accent.
                if (multiSelect) {
                    val binding = optionHolder.binding
                    val checkBox = binding.checkBox as RoundCheckBox
                    val label = binding.textView as TextView
                    if (checkBox.isChecked) {
                        selectedItems.remove(label.tag)
                        checkBox.isChecked = false
                        label.setTextColor(ThemeUtils2.resolveThemeColor(context, android.R.attr.textColorPrimary))
                    } else {
                        // With maxSelections 3 and three rows already chosen, a fourth tap posts
                        // ActionRunnable2 kind 8 and returns without reporting.
                        if (selectedItems.size >= adapter.maxSelections) {
                            val mainLooper = Looper.getMainLooper()
                            // Posting to a main-looper Handler runs the runnable after this click
                            // returns, not inside it.
                            Handler(mainLooper).post(ActionRunnable2(adapter, 8))
                            return
                        }
                        selectedItems.add(label.tag)
                        checkBox.isChecked = true
                        label.setTextColor(ThemeUtils2.resolveThemeColor(context, android.R.attr.colorAccent))
                    }
                } else {
                    // Single-select mode replaces the whole set, so it holds exactly the tapped
                    // row's tag.
                    selectedItems.clear()
                    selectedItems.add((optionHolder.binding.textView as TextView).tag)
                }
                // Every reported list is built from the whole set, not just the row that changed.
                adapter.selectionListener.onListChanged(CollectionUtils3.toList(selectedItems))
            }

            17 -> {
                val dialog = target as FormSelectDialog
                val ref = argument as Ref.ObjectRef<*>
                // With minSelections 0 but isRequired true, an empty list and empty
                // dialog.selections keep the dialog open; in every other case the list is reported
                // and the dialog closes.
                if ((dialog.minSelections > 0 || dialog.isRequired) && (ref.element as List<*>).isEmpty() && dialog.selections.isEmpty()) {
                    return
                }
                val listener = dialog.selectionChangeListener
                listener.onListChanged(ref.element as List<*>)
                dialog.dismiss()
            }

            18 -> {
                val startUserChatFragment = target as StartUserChatFragment
                val item = argument as MenuItem
                StartUserChatFragment.onAddUserClick(startUserChatFragment, item, view)
            }

            19 -> {
                val fragment = target as SupportTicketInfoFragment
                val adapter = argument as SupportTicketInfoAdapter
                // The !! throws when url is null. An empty url leaves the click with no effect,
                // and adapter.activity must also be non-null.
                val url = fragment.url!!
                if (url.length > 0) {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse(fragment.url))
                    val activity: Activity = adapter.activity!!
                    activity.startActivity(intent)
                }
            }

            22 -> {
                val visitorHistoryInfoFragment = target as VisitorHistoryInfoFragment
                val str = argument as String
                VisitorHistoryInfoFragment.onRetryClick(visitorHistoryInfoFragment, str, view)
            }

            else -> {
                // The clicked view is passed through to handleSearchClose together with the search
                // view and the fragment.
                val searchView = target as SearchView
                val whatsappTemplatesFragment = argument as WhatsappTemplatesFragment
                WhatsappTemplatesFragment.handleSearchClose(
                    searchView,
                    whatsappTemplatesFragment,
                    view
                )
            }
        }
    }
}
