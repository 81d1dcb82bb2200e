/*
 * Runs one of several app actions chosen by kind, casting the untyped first and second values to
 * whatever that branch needs. Most branches call into a fragment, view model, controller or system
 * service, and some start Android settings screens through intents. Branches that delegate return
 * the delegate's result, branch 26 returns a Boolean, and the rest return Unit. Any kind not
 * listed, including 2, falls through to dismissing a floating window. Because every branch casts,
 * the kind and the two values must be chosen together when the action is built.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.common.AppticsUser
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.DrawerItem
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel
import com.zoho.salesiq.presentation.fileUpload.toggleMute
import com.zoho.salesiq.presentation.notifications.viewmodels.ResolveNotificationViewModel
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel
import com.zoho.zsiqavlibrary.ui.component.dialog.onTransferMenuClicked
import com.zoho.zsiqavlibrary.ui.component.pip.ZSIQFloatingWindow
import com.zoho.zsiqavlibrary.ui.component.sample.startAnimatedDrag
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import kotlin.jvm.internal.Ref

/**
 * Runs one of several bundled actions, chosen by [kind], on [first] and [second].
 */
@Suppress("UNCHECKED_CAST")
// The kinds of the merged DispatchingAction that no file of the start set constructs (kind 2, the
// navigation graph set on the main screen, is DispatchingAction's; the fallback stands in both).
class DispatchingActionRest(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {

    /**
     * Builds a kind 3 action, with state as first and entry as second.
     */
    constructor(state: BackStackState, entry: BackStackEntry, flag: Boolean) : this(3, state, entry)

    override fun invoke(): Any? {
        // A kind paired with values of the wrong types is only detected here, where the cast
        // throws ClassCastException, not when the action is constructed.
        return when (kind) {
            0 -> MainActivity.selectDrawerItem(first as MainActivity, second as DrawerItem)
            1 -> {
                val activity = first as MainActivity
                val userId = second as String?
                val sharedPref = SalesIQApplication.getSharedPref()
                val editor = sharedPref.edit()
                // A null user id does nothing. For a non-null id the Apptics user is set first,
                // and the consent prompt appears only once the notification dialog has been shown
                // and while the analytics dialog has not.
                if (userId != null) {
                    AppticsUser.setUser(userId)
                    if (sharedPref.getBoolean("POST_NOTIFICATION_DIALOG_SHOWN", false) &&
                        !sharedPref.getBoolean("ZANALYTICS_DIALOG_SHOWN", false)
                    ) {
                        // The editor is only handed to PreferenceEditorAction; this branch itself
                        // never commits it.
                        AppticsAnalytics.showDefaultDeviceTrackingConsent(
                            activity,
                            false,
                            PreferenceEditorAction(editor, 0)
                        )
                    }
                }
                Unit
            }
            3 -> {
                val state = first as BackStackState
                val entry = second as BackStackEntry
                // Holding state.lock makes reading the back stack and storing the shortened list a
                // single step for any other code that locks the same object.
                synchronized(state.lock) {
                    val backStack = state.backStack
                    // Keeps the entries that come before [entry].
                    val kept = ArrayList<Any?>()
                    // Entries are copied up to, but not including, the first one equal to entry.
                    // For [a, b, c, d] with entry c the result is [a, b]; if entry is absent,
                    // every entry is kept.
                    for (item in backStack.value as Iterable<*>) {
                        if (item == entry) {
                            break
                        }
                        kept.add(item)
                    }
                    backStack.set(null, kept)
                }
                Unit
            }
            4 -> onTransferMenuClicked(first as CallViewModel, second as Context)
            5 -> {
                (first as (SelectedItem) -> Any?).invoke(second as SelectedItem)
                Unit
            }
            6 -> {
                val keyboardController = first as KeyboardController?
                val focusController = second as FocusController
                // The keyboard controller may be null, in which case only focus is cleared;
                // otherwise the keyboard is hidden before focus is cleared with
                // FocusDirection.Exit.
                if (keyboardController != null) {
                    (keyboardController as KeyboardControllerImpl).hide()
                }
                (focusController as FocusControllerImpl).clearFocus(FocusDirection.Exit, true, true)
                Unit
            }
            7 -> ReassignChatBottomSheet.handleReassign(first as ReassignChatBottomSheet, second as ValueState)
            8 -> ReportFragment.handleReportEntry(first as ReportFragment, second as ReportEntry)
            9 -> ReportsDetailViewFragment.handleReportEntry(first as ReportsDetailViewFragment, second as ReportEntry)
            10 -> {
                (first as ContentResolver).unregisterContentObserver(second as ContentChangeObserver)
                Unit
            }
            11 -> {
                val viewModel = first as ResolveNotificationViewModel
                val context = second as Context
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(268435456)
                // The per-channel settings screen is used only on API 26 and above, when a silent
                // channel id exists and all notifications are enabled system-wide; otherwise the
                // app notification settings action stays.
                if (Build.VERSION.SDK_INT >= 26 && viewModel.silentNotificationChannel.value != null &&
                    viewModel.isSystemAllNotificationsEnabled.value as Boolean
                ) {
                    intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                    intent.putExtra(
                        "android.provider.extra.CHANNEL_ID",
                        viewModel.silentNotificationChannel.value as String?
                    )
                }
                // The package name and uid are added under the provider extra key and also under
                // app_package and app_uid, whichever screen the intent ends up opening.
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
                context.startActivity(intent, null)
                Unit
            }
            12 -> {
                val dialogState = first as ValueState
                val context = second as Context
                // The dialog state is cleared before startActivity, so the dialog is dismissed
                // even if starting the settings screen throws.
                dialogState.value = false
                val intent = Intent()
                intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                // The data URI is "package:" followed by this app's own package name, which tells
                // the battery optimization request which app it is for.
                intent.setData(Uri.parse("package:" + context.packageName))
                context.startActivity(intent, null)
                Unit
            }
            13 -> {
                val listener = first as InitListener?
                val callback = second as VisitorCallback
                // The visitor name task is submitted only when a screen name is known; the
                // possibly null listener is passed through unchanged.
                if (LiveChatUtil.getScreenName() != null) {
                    LiveChatUtil.submitTaskToExecutorServiceSafely(
                        VisitorNameTask(LiveChatUtil.getVisitorName(), listener, callback)
                    )
                }
                Unit
            }
            // Kinds 14 and 15 unwrap the value held by an OptionEntry or ChoiceEntry and pass it
            // to the callback in first, dropping whatever the callback returns.
            14 -> {
                (first as (Any?) -> Any?).invoke((second as OptionEntry).value)
                Unit
            }
            15 -> {
                (first as (Any?) -> Any?).invoke((second as ChoiceEntry).value)
                Unit
            }
            16 -> startAnimatedDrag(first as CoroutineScope, second as ValueState)
            17 -> {
                val newValue = first as EditorValue
                val state = second as ValueState
                // The state is replaced only when selection or composition differ. A new value
                // with other text but the same selection and composition is not stored, while a
                // caret move from 3..3 to 4..4 is.
                if (newValue.selection != (state.value as EditorValue).selection ||
                    newValue.composition != (state.value as EditorValue).composition
                ) {
                    state.value = newValue
                }
                Unit
            }
            18 -> TransferChatBottomSheet.selectTransferOption(first as TransferChatBottomSheet, second as TransferOption)
            19 -> TransferChatBottomSheet.invokeTransferCallback(
                first as (Any?, Any?) -> Unit,
                second as TransferChatBottomSheet
            )
            20 -> TransferChatBottomSheet.updateTransferState(first as TransferChatBottomSheet, second as ValueState)
            21 -> {
                // The translation band is closed before the optional close callback runs; a null
                // callback is simply skipped.
                val viewModel = first as TranscriptViewModel
                val onClose = second as (() -> Any?)?
                viewModel.closeTranslationBand()
                onClose?.invoke()
                Unit
            }
            22 -> {
                val conversation = first as Conversation
                val viewModel = second as TranscriptViewModel
                val conversationId = conversation.conversationId
                val chatId = conversation.chatId
                // A missing chat id is sent as an empty string, so detectLanguageAsync never
                // receives null for it.
                viewModel.detectLanguageAsync(conversationId, chatId ?: "")
                Unit
            }
            23 -> {
                (first as IntentHandler).handle(second as Intent)
                Unit
            }
            24 -> {
                // The LongRef is read when the action runs, not when it is built, so the offset
                // callback sees the latest value written to the ref.
                val onOffset = first as (IntOffset) -> Any?
                val element = (second as Ref.LongRef).element
                onOffset.invoke(IntOffset(element))
                Unit
            }
            25 -> toggleMute(first as PlayerHandle, second as ValueState)
            26 -> {
                val listState = first as ListScrollState
                val viewModel = second as WhatsappTemplatesViewModel
                // For example, with 20 templates loaded the result becomes true once the last
                // visible index reaches 18. With nothing visible the index counts as 0, which is
                // true only when two or fewer templates are loaded.
                val lastItem = ListUtils.lastOrNull(listState.layoutInfo.visibleItems) as ListItemInfo?
                // True once the last visible item is within two of the end of the data.
                (if (lastItem != null) (lastItem as ListItemInfoImpl).index else 0) >=
                    viewModel.whatsappTemplatesActualData.size - 2
            }
            27 -> {
                (first as WhatsappTemplatesViewModel).checkPreviewButtonState(second as Map<String, Any?>)
                Unit
            }
            else -> ZSIQFloatingWindow.dismissFloatingWindow(first as Context, second as ZSIQFloatingWindow)
        }
    }
}
