/*
 * Routes clicks from many screens through one listener: action picks a branch, and arg1, arg2 and
 * arg3 are untyped slots that each branch casts to the objects it needs, so a listener built with
 * the wrong objects for its code throws ClassCastException on the first click. Codes 3, 4 and 8
 * drive the form date-time sheet, 9 opens the form location screen, 7 handles the feedback skip
 * dialog and 14 sends slider replies in chat. Codes 6, 10 and 13 hand the click to a static
 * handler, while 5, 11, 12, 15 and the else branch act on lists, sheets and player tracks
 * directly. The secondary constructor builds code 16, which only the else branch serves.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.material.slider.RangeSlider
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.bottomsheets.FormDepartmentsBottomSheet
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.media.picker.ui.adapters.GalleryAdapter
import com.zoho.media.picker.ui.fragments.GalleryFragment
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.data.model.TimeZone
import com.zoho.messaging.platform.forms.ui.fragments.LocationFragment
import com.zoho.salesiq.EditOperatorProfileFragment
import com.zoho.salesiq.R
import com.zoho.messaging.platform.forms.data.model.TimeZone as TimeZoneItem
import com.zoho.salesiq.customview.CustomSearchView
import com.zoho.salesiq.databinding.ItemBottomsheetBinding
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.conversations.customviews.MessageOperationsBottomSheet
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

// The codes of the merged ActionClickListener4 that no file of the start set constructs (1, the
// article card of the chat transcript, and 2, its load-more button, are ActionClickListener4's).
class ActionClickListener4Rest(
    @JvmField val arg1: Any?,
    @JvmField val action: Int,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Opens a picker over all time zones with the current one preselected.
            // selectedTimezone is a Ref.ObjectRef, a mutable box passed by reference, and the same
            // box goes to the SwitchingCase 20 callback; element!! throws NullPointerException if
            // it holds no zone.
            3 -> {
                val bottomSheet = arg1 as DateTimeBottomSheet
                val selectedTimezone = arg2 as Ref.ObjectRef<TimeZone?>
                val bindings = arg3 as DateTimeBindings
                val ctx: Context = bottomSheet.ownerContext
                val timeZonePicker = ListPickerSheet(ctx)
                val timeZones = TimeZoneData.loadTimeZones()
                val selected = selectedTimezone.element!!
                val index = SelectionUtils.selectionOf(selected.id)
                timeZonePicker.showWith(timeZones, index, "Time Zone", SwitchingCase(20, selectedTimezone, bindings), null, true, false, 0, Integer.MAX_VALUE)
            }
            4 -> {
                val bottomSheet = arg1 as DateTimeBottomSheet
                val calendar = arg2 as Calendar
                val selectedTimezone = arg3 as Ref.ObjectRef<TimeZone?>
                // The saved string has the pattern yyyy-MM-dd'T'HH:mm: date, a literal T, then
                // 24-hour hour and minute, with no seconds and no zone; the zone is kept apart as
                // the picked id.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
                val dateTime = bottomSheet.dateTime
                var timezoneId: String
                // The first save creates the sheet's DateTime; later saves overwrite its string
                // and zone id in place on the object assigned to input.value below.
                if (dateTime == null) {
                    val dateTimeString = dateFormat.format(calendar.time)
                    timezoneId = selectedTimezone.element!!.id
                    bottomSheet.dateTime = Form.Input.DateTime(dateTimeString, timezoneId)
                } else {
                    dateTime.dateTimeString = dateFormat.format(calendar.time)
                    dateTime.timeZoneId = selectedTimezone.element!!.id
                }
                val listener = bottomSheet.saveListener
                val inputValue = bottomSheet.dateTime!!
                val input = listener.input
                val editText = listener.editText
                val ctx = listener.context
                // input.value must be set before the text is rebuilt, because the shown text is
                // read back from input.value, not from the calendar.
                input.value = inputValue
                editText.text.clear()
                val textBuilder = editText.text
                val dateStr = DateParser.formatDateTime((input.value as Form.Input.DateTime).dateTimeString)
                val inputVal = input.value as Form.Input.DateTime
                textBuilder.insert(0, dateStr + ", " + inputVal.timeZoneId)
                editText.setSelection(0)
                FormValidator.validateInput(ctx, input)
                // Comparing with true makes a null triggerOnChange count as false; validation has
                // already run either way.
                if (input.triggerOnChange == true) {
                    FormCallbacks.valueChange.invoke(input.name)
                }
                bottomSheet.dismiss()
            }
            // Nothing happens when the adapter has no click listener. Otherwise the row's progress
            // view is shown and the department goes to onDepartmentSelected with a
            // DepartmentSelectionCallback wrapping the same sheet, which must be a
            // FormDepartmentsBottomSheet.
            5 -> {
                val adapter = arg1 as DepartmentAdapter
                val viewHolder = arg2 as DepartmentViewHolder
                val dept = arg3 as Channel.Department
                if (adapter.clickListener != null) {
                    viewHolder.progressView.visibility = View.VISIBLE
                    val sheet = adapter.clickListener!!.sheet as FormDepartmentsBottomSheet
                    sheet.onDepartmentSelected.invoke(dept, DepartmentSelectionCallback(sheet))
                }
            }
            6 -> {
                EditOperatorProfileFragment.handleMenuItemClick(
                    arg1 as EditOperatorProfileFragment,
                    arg2 as MenuItem,
                    arg3 as TextView,
                    view
                )
            }
            // ShowFeedbackAfterSkip counts as false when unset. When on, the keyboard hides only
            // if handleSkip returns true; when off, it always hides and the Feedback message-type
            // action is launched for the chat's chid. The dialog is dismissed on both paths.
            7 -> {
                val dialogHolder = arg1 as FeedbackSkipDialog
                val chat = arg2 as SalesIQChat
                val dialog = arg3 as Dialog
                val feedbackInput = dialogHolder.feedbackInput
                if (PreferenceHelperKt.getBooleanOrDefault(
                        PreferenceKey.ShowFeedbackAfterSkip,
                        false
                    ) == true
                ) {
                    if (dialogHolder.handleSkip()) {
                        LiveChatUtil.hideKeyboard(feedbackInput)
                    }
                } else {
                    LiveChatUtil.hideKeyboard(feedbackInput)
                    ChatMessageUtils.launchMessageTypeAction(
                        chat.chid,
                        Message.f.Feedback
                    )
                }
                dialog.dismiss()
            }
            // The field is made focusable and focused before the sheet opens. The current value is
            // passed only if it is already a Form.Input.DateTime; anything else opens the sheet
            // with null.
            8 -> {
                val editText = arg1 as EditText
                val ctx = arg2 as Context
                val input = arg3 as Form.Input
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
                val bottomSheet = DateTimeBottomSheet(ctx)
                bottomSheet.showDateTime(input.value as? Form.Input.DateTime, LocationResultListener(input, editText, ctx))
            }
            // Same focus steps as code 8, then a transaction on the given fragment manager takes
            // the string location and a new LocationFragment for android.R.id.content, the
            // activity's root content container. The fragment gets the current value only if it is
            // a Form.Input.Location, plus the input's boundary and label.
            9 -> {
                val editText = arg1 as EditText
                val fragmentManager = arg2 as androidx.fragment.app.w
                val input = arg3 as Form.Input
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
                val transaction = androidx.fragment.app.a(fragmentManager)
                transaction.c("location")
                transaction.f(
                    android.R.id.content,
                    LocationFragment.newInstance(
                        input.value as? Form.Input.Location,
                        input.boundary,
                        input.label
                    ),
                    null
                )
                transaction.j()
            }
            10 -> {
                val adapter = arg1 as GalleryAdapter
                val item = arg2 as GalleryFragment.GalleryItem
                val viewHolder = arg3 as GalleryAdapter.GalleryViewHolder
                GalleryAdapter.handleItemClick(adapter, item, viewHolder, view)
            }
            // The listener gets the tapped label with the holder's filterType, then the label
            // moves to the front of adapter.items: remove drops its first occurrence and add puts
            // it at index 0. Example: items A, B, C and a tap on C give C, A, B; a label not in
            // the list is still inserted, growing it by one.
            11 -> {
                val holder = arg1 as FilterDialogHolder
                val itemBinding = arg2 as ItemBinding
                val adapter = arg3 as MultiTypeAdapter
                holder.dialog().dismiss()
                holder.refreshList()
                (holder.searchView as CustomSearchView).clearFocus()
                (holder.listener as ItemSelectListener).itemselect(itemBinding.label.text.toString(), holder.filterType as String)
                adapter.items.remove(itemBinding.label.text.toString())
                adapter.items.add(0, itemBinding.label.text.toString())
                holder.refreshList()
            }
            // The action at this row's binding-adapter position is copied with the sheet's
            // selected message and passed to onActionSelected; the sheet is dismissed at once only
            // while it is still added.
            12 -> {
                val bottomSheet = arg1 as MessageActionsBottomSheet
                val adapter = arg2 as MessageActionAdapter
                val viewHolder = arg3 as MessageActionViewHolder
                val listener = bottomSheet.onActionSelected
                val item = MessageActionItem.copyWith(adapter.actions[viewHolder.bindingAdapterPosition], 0, bottomSheet.selectedMessage, 7)
                listener.invoke(item)
                if (bottomSheet.isAdded) {
                    bottomSheet.dismissNow()
                }
            }
            13 -> {
                MessageOperationsBottomSheet.MessageOperationsAdapter.MessageOperationViewHolder.onOperationClicked(
                    arg1 as MessageOperationsBottomSheet,
                    arg2 as MessageOperationsBottomSheet.MessageOperationsAdapter,
                    arg3 as MessageOperationsBottomSheet.MessageOperationsAdapter.MessageOperationViewHolder,
                    view
                )
            }
            14 -> {
                val holder = arg1 as SliderFormHolder
                val listener = arg2 as ChatActionListener?
                val messageType = arg3 as Message.f
                val slider: RangeSlider = holder.rangeSlider
                val labels = SliderFormHolder.getSliderLabels(holder.currentMessage)
                // No reply is sent when the message has no slider labels or there is no listener.
                if (!labels.isNotEmpty() || listener == null) return

                val replyText: String?
                val replyValue: String?
                val actualMessageType: Message.f

                // A single slider sends the label at its rounded-down value as both text and
                // value; e.g. value 2.0 with labels Low, Mid, High sends High.
                if (messageType == Message.f.WidgetSlider) {
                    actualMessageType = Message.f.WidgetSlider
                    val index = holder.slider.value.toInt()
                    replyText = labels[index]
                    replyValue = replyText
                } else {
                    actualMessageType = Message.f.WidgetRangeSlider
                    val values = slider.values
                    val intValues = values.map { it.toInt() }
                    // With two or more thumbs, the first two thumb values pick labels that must
                    // parse as Int, or NumberFormatException is thrown, and are shown with locale
                    // grouping. Example: thumbs 0 and 2 over labels 1000, 5000, 10000 give 1,000 -
                    // 10,000 in an English locale, while the value is built from every thumb
                    // position as a string, here 0 and 2, passed through JsonHelper.gson.m.
                    if (intValues.size > 1) {
                        val rangeLabels = SliderFormHolder.getSliderLabels(holder.currentMessage)
                        val formatter = NumberFormat.getInstance(Locale.getDefault())
                        replyText = "${formatter.format(rangeLabels[intValues[0]].toInt())} - ${formatter.format(rangeLabels[intValues[1]].toInt())}"
                        replyValue = JsonHelper.gson.m(slider.values.map { it.toInt().toString() })
                    } else {
                        replyText = null
                        replyValue = null
                    }
                }

                if (replyText != null && !TextUtils.isEmpty(replyText)) {
                    // The listener must be a ChatFragment here; any other ChatActionListener
                    // throws ClassCastException.
                    val handler = listener as ChatFragment
                    handler.sendMessageWithResponse(replyText, actualMessageType, replyValue, null)
                }
            }
            // Works only when controlView.K is non-null. The map from parameters.w.a is copied
            // into a new HashMap, so the edits below touch only the copy until builder.a() is
            // passed to P.
            15 -> {
                val holder = arg1 as qsb
                val trackGroup = arg2 as ymf
                val trackInfo = arg3 as hqe
                val controlView = holder.c as StyledPlayerControlView
                val player = controlView.K
                if (player != null) {
                    val parameters = player.M()
                    val overrides = HashMap(parameters.w.a)
                    val selectionOverride = mnf(trackGroup, qi7.of(trackInfo.b))
                    val group = selectionOverride.a
                    val trackType = h6a.h(group.b[0].l)
                    // Entries whose h6a.h result on their first element equals the new group's are
                    // removed before the new entry is put, so it replaces them.
                    val iterator = overrides.values.iterator()
                    while (iterator.hasNext()) {
                        if (h6a.h(iterator.next().a.b[0].l) == trackType) {
                            iterator.remove()
                        }
                    }
                    overrides[group] = selectionOverride
                    val newOverrides = nnf(overrides)
                    val disabledTypes = parameters.x
                    // The set from parameters.x is copied as well, and trackInfo.a.c is removed
                    // from the copy only.
                    val newDisabledTypes = HashSet(disabledTypes)
                    newDisabledTypes.remove(trackInfo.a.c)
                    val currentPlayer = controlView.K
                    val builder = cl4(parameters)
                    builder.w = newOverrides
                    builder.c(newDisabledTypes)
                    currentPlayer.P(builder.a())
                    holder.e(trackInfo.c)
                    controlView.N1.dismiss()
                }
            }
            else -> {
                // default / case 16
                val bottomSheetDialog = arg1 as TimeZonePickerDialog
                val adapter = arg2 as TimeZoneAdapter
                val viewHolder = arg3 as BottomSheetViewHolder
                val dialog = bottomSheetDialog.dialog
                val searchView: SearchView = bottomSheetDialog.searchView
                dialog.dismiss()
                // selectedPosition is null until a zone has been chosen, so the first pick skips
                // the restore step. After a pick, the chosen zone sits at index 0 and
                // selectedPosition keeps the index it came from.
                val currentPos = adapter.selectedPosition as Int?
                val tzList = adapter.items as ArrayList<TimeZoneItem>
                if (currentPos != null) {
                    // While searching, or when the top row itself is tapped, the search is cleared
                    // instead. Otherwise the zone at the top goes back to its remembered index
                    // before the new pick moves up, so only the current pick sits out of place.
                    if (searchView.hasFocus() || viewHolder.bindingAdapterPosition == 0) {
                        searchView.clearFocus()
                        searchView.setQuery("", false)
                    } else {
                        val tz = tzList[0]
                        tzList.removeAt(0)
                        adapter.notifyItemRemoved(0)
                        tzList.add(adapter.selectedPosition as Int, tz)
                        adapter.notifyItemInserted(adapter.selectedPosition as Int)
                    }
                }
                // The tapped zone's index and id are stored, the picker listener receives it, and
                // it moves to index 0. Any exception here, such as a position outside tzList, is
                // caught and dropped, leaving the list as far as it got.
                try {
                    val tz = tzList[viewHolder.bindingAdapterPosition]
                    adapter.selectedPosition = viewHolder.bindingAdapterPosition
                    adapter.selectedId = tz.id
                    bottomSheetDialog.listener.onItemSelect(tz)
                    tzList.remove(tz)
                    adapter.notifyItemRemoved(viewHolder.bindingAdapterPosition)
                    tzList.add(0, tz)
                    adapter.notifyItemInserted(0)
                    AppUtils.hideKeyboard(view)
                    bottomSheetDialog.binding.bottomsheetRecyclerview.l0(0)
                } catch (ignored: Throwable) {
                    // selection failures are ignored
                }
            }
        }
    }

    /**
     * Builds the time zone picker's row listener as code 16, placing picker, adapter and row
     * holder in the arg1, arg2 and arg3 order the else branch casts.
     */
    constructor(
        timeZonePicker: TimeZonePickerDialog,
        adapter: TimeZoneAdapter,
        binding: ItemBottomsheetBinding,
        viewHolder: BottomSheetViewHolder
    ) : this(timeZonePicker, 16, adapter, viewHolder)
}
