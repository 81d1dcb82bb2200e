/*
 * Bundles thirty small actions behind one zero-argument callable. caseIndex selects a branch of
 * invoke, which casts arg1 and arg2 to the types that branch needs and either performs side
 * effects and returns Unit or returns the value it computes or delegates for. A wrong argument
 * type for the chosen index fails at the cast with a ClassCastException. Indices 0 to 28 are
 * explicit and any other index falls through to the feature-discovery branch. The secondary
 * constructors fix index 26 for navigation entries or accept the two arguments in reversed order.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import com.zoho.media.picker.ui.adapters.GalleryAdapter
import com.zoho.media.picker.ui.fragments.GalleryFragment
import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.faqs.entities.Faq
import com.zoho.salesiq.domain.reports.entities.FeedBackItem
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.BottomSheetFragment
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import com.zoho.salesiq.presentation.reports.fragment.DelegatingFunction0
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet
import com.zoho.zsiqavlibrary.ui.component.dialog.notifyItemClicked
import com.zoho.zsiqavlibrary.ui.component.statusBar.CallStatusBar
import com.zoho.zsiqavlibrary.ui.main.state.CallState

// Runs one of several actions, chosen by caseIndex, on the two captured arguments.
@Suppress("UNCHECKED_CAST")
class MultiCaseFunction(
    val caseIndex: Int,
    val arg1: Any?,
    val arg2: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Opens this app's system details settings page in a new task, then clears
            // dialogShowing; the flag is cleared only if startActivity does not throw.
            0 -> {
                val activity = arg1 as FragmentActivity
                val dialogShowing = arg2 as ika<Boolean>
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", activity.packageName, null)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
                dialogShowing.value = false
                Unit
            }
            1 -> {
                val context = arg1 as Context
                val banner = arg2 as SuccessBannerView
                // Returns screen width minus the scaled margin; for example 1080 px with
                // scaleDp(32) returning 84.0 gives 996.
                context.resources.displayMetrics.widthPixels - banner.scaleDp(32).toInt()
            }
            2 -> {
                // Cases 2 to 4 delegate to static helpers and return whatever those helpers
                // return.
                val faq = arg1 as Faq
                val fragment = arg2 as BottomSheetFragment
                BottomSheetFragment.sendFaqAnswer(faq, fragment)
            }
            3 -> {
                val article = arg1 as Article
                val fragment = arg2 as BottomSheetFragment
                BottomSheetFragment.sendArticleAsMessage(article, fragment)
            }
            4 -> {
                val statusBar = arg1 as CallStatusBar
                val callState = arg2 as CallState
                CallStatusBar.launchCallActivity(statusBar, callState)
            }
            5 -> {
                // Forwards only the event's value, not the event, to the callback.
                val callback = arg1 as ((Any?) -> Unit)
                val event = arg2 as ItemEvent
                callback(event.value)
                Unit
            }
            6 -> {
                val tokenRegistrationStatus = arg1 as String
                val registrationCallback2 = arg2 as PexConnectionManager
                val jsonError = "{\"type\" : \"device_register\", \"message\": \"old_flow\", \"oldInstallationId\" : $tokenRegistrationStatus, \"type\" : \"new register failed\"}"
                SessionManager.runInBackground(jsonError)

                // Runs after the background report; requests a device token with a callback
                // wrapping the manager and code 24, then sets the unregister flag to false.
                PushNotificationServiceProviderUtil.getDeviceToken(null, DispatchingCallback2(registrationCallback2, 24))
                PushRegistrationManager.Companion.setOnUnregister(false)
                Unit
            }
            7 -> {
                val sendMessageFromDrawingFile3 = arg1 as ((Boolean) -> Unit)?
                val drawing = arg2 as qje<*>
                // The callback gets true only when the value is exactly 0, so 0.5 gives false; a
                // null callback skips the call, and a non-Number value throws.
                sendMessageFromDrawingFile3?.invoke((drawing.value as Number).toFloat() == 0.0f)
                Unit
            }
            8 -> {
                // Cases 8 to 15 delegate to static helpers of the fragment or sheet classes and
                // return their results unchanged.
                val chatTranscriptFragment = arg1 as ChatTranscriptFragment
                val alertDialog = arg2 as AlertDialog2
                ChatTranscriptFragment.handleDialogResult(chatTranscriptFragment, alertDialog)
            }
            9 -> {
                val conversationTagsBottomSheet = arg1 as ConversationTagsBottomSheet
                val tagsSharedViewModel = arg2 as NavControllerBinder
                ConversationTagsBottomSheet.handleTagSelection(conversationTagsBottomSheet, tagsSharedViewModel)
            }
            10 -> {
                val tagList = arg1 as ArrayList<*>
                val messageToBeSent = arg2 as qje<*>
                ConversationTagsBottomSheet.containsTag(tagList, messageToBeSent)
            }
            11 -> {
                // Despite its name, arg1 here is a zero-argument function rather than a sheet.
                val conversationTagsBottomSheet = arg1 as (() -> Unit)
                val it = arg2 as qje<*>
                ConversationTagsBottomSheet.onAppBarAction(conversationTagsBottomSheet, it)
            }
            12 -> {
                val conversationTagsBottomSheet = arg1 as ConversationTagsBottomSheet
                val searchQuery = arg2 as ika<*>
                ConversationTagsBottomSheet.onSearchQueryCleared(conversationTagsBottomSheet, searchQuery)
            }
            13 -> {
                val conversationTagsBottomSheet = arg1 as ConversationTagsBottomSheet
                val focusState = arg2 as gde
                ConversationTagsBottomSheet.onKeyboardChange(conversationTagsBottomSheet, focusState)
            }
            14 -> {
                val conversationTagsBottomSheet = arg1 as ConversationTagsBottomSheet
                val createNewTag = arg2 as (() -> Unit)
                ConversationTagsBottomSheet.runHeaderAction(conversationTagsBottomSheet, createNewTag)
            }
            15 -> {
                val conversationsFragment = arg1 as ConversationsFragment
                val conversation = arg2 as Conversation
                ConversationsFragment.rejectTransferFromItem(conversationsFragment, conversation)
            }
            16 -> {
                val tryCall = arg1 as ((Any?) -> Unit)
                val recordId = arg2 as String
                // The helper takes the record id first and the callback second, reversing the
                // stored order.
                notifyItemClicked(recordId, tryCall)
            }
            17 -> {
                val navController = arg1 as du4
                val arguments = arg2 as ema
                // Calls i on the controller with the entry and false, discarding its result.
                navController.i(arguments, false)
                Unit
            }
            18 -> {
                val shouldKeepExpanded = arg1 as ToolStateHolder
                val expanded = arg2 as ika<Boolean>
                // Collapses first; previousTool runs only when isFilled() is true, while
                // layerStore runs whenever it is set.
                expanded.value = false
                if (shouldKeepExpanded.isFilled()) {
                    shouldKeepExpanded.previousTool?.invoke()
                }

                shouldKeepExpanded.layerStore?.invoke()
                Unit
            }
            19 -> {
                val context = arg1 as Context
                val transformState = arg2 as ToolStateHolder
                // Applies the context setup before running the transform callback, which is
                // skipped when null.
                CoroutineUtil.applyTo(context)

                transformState.transformState?.invoke()
                Unit
            }
            20 -> {
                val emitter = arg1 as gde?
                val it = arg2 as ToolStateHolder
                // Inside let, it is the non-null emitter, shadowing the holder, and is cast to
                // jn4; a null emitter skips this, while previousTool below runs either way.
                emitter?.let {
                    (it as jn4).a()
                }
                it.previousTool?.invoke()
                Unit
            }
            21 -> {
                val enumSerializer = arg1 as jn5
                val serialName = arg2 as String
                // Builds an en5 named serialName sized to a, registering each entry's name in
                // order with false, and returns it.
                en5(serialName, enumSerializer.a.size).apply {
                    for (p in enumSerializer.a) {
                        b(p.name, false)
                    }
                }
            }
            22 -> {
                val activity = arg1 as FragmentActivity
                val startExport = arg2 as DelegatingFunction0
                // Export starts before the overlay is removed; a missing parent or missing tagged
                // view only skips the removal.
                startExport.invoke()
                val parent = activity.findViewById<FrameLayout>(R.id.activity_main_parent)
                parent?.findViewWithTag<ComposeView>(
                    "export_snackbar_overlay")?.let { parent.removeView(it) }
                Unit
            }
            23 -> {
                val onClick = arg1 as ((Any?) -> Unit)
                val item = arg2 as FeedBackItem
                // Cases 23 and 24 forward a single field of the item to the callback and return
                // Unit.
                onClick(item.chatId)
                Unit
            }
            24 -> {
                val callback2 = arg1 as ((Any?) -> Unit)
                val entry = arg2 as NamedEntry
                callback2(entry.value)
                Unit
            }
            25 -> {
                val context = arg1 as Context
                val formInputBaseView = arg2 as FormInputBaseView
                // Returns a new single-line, end-ellipsized label with themed background and text
                // colors.
                TextView(context).apply {
                    id = View.generateViewId()
                    background = ColorDrawable(ThemeUtils2.resolveColor(context, R.attr.formBackgroundColor))
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    setTextColor(ThemeUtils2.resolveColor(context, android.R.attr.textColorPrimary))
                    // A bordered input gets a 12sp normal label with 4sp extra spacing; otherwise
                    // 14sp bold with 2sp.
                    if (formInputBaseView.drawBorder) {
                        textSize = 12f
                        setTypeface(null, Typeface.NORMAL)
                        setLineSpacing(EditorComposeUtils.spToPx(4).toFloat(), 1f)
                    } else {
                        textSize = 14f
                        setTypeface(null, Typeface.BOLD)
                        setLineSpacing(EditorComposeUtils.spToPx(2).toFloat(), 1f)
                    }
                    // The placeholder text is set only in layout preview mode.
                    if (isInEditMode()) {
                        text = "Input Label"
                    }
                    // Horizontal padding only; vertical padding stays 0.
                    val padding = ColorMath.toPixels(4).toInt()
                    setPadding(padding, 0, padding, 0)
                }
            }
            26 -> {
                val navContext = arg1 as nma
                val callback = arg2 as Fragment
                // Walks the current value of the entry list, calling c on the navigation state for
                // each entry and logging first when FragmentNavigator.n() is true.
                val previousEntries = navContext.f.a.value as Iterable<ema>
                for (previousEntry in previousEntries) {
                    if (FragmentNavigator.n()) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry $previousEntry due to fragment $callback viewmodel being cleared")
                    }
                    navContext.c(previousEntry)
                }
                Unit
            }
            27 -> {
                val removeTag = arg1 as GalleryAdapter
                val representativeItem = arg2 as GalleryFragment.GalleryItem
                GalleryAdapter.notifySelectionChanged(removeTag, representativeItem)
            }
            28 -> {
                val d = arg1 as pvd
                val json = arg2 as wx7
                // Maps each alias from jz7 annotations to its element index, so a lookup by alias
                // gives the element position.
                val map = LinkedHashMap<String, Int>()
                val namingStrategy = json.a
                qv6.L(json, d)
                val elementCount = d.h()
                for (i in 0 until elementCount) {
                    val annotations = d.j(i) as Iterable<*>
                    val jsonNames = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is jz7) {
                            jsonNames.add(annotation)
                        }
                    }
                    // Only the jz7 returned by wm2.a1 from the collected list is used; a null
                    // result or null names adds nothing for that element.
                    val name = wm2.a1(jsonNames) as jz7?
                    if (name != null) {
                        val aliases = name.names
                        if (aliases != null) {
                            for (alias in aliases) {
                                // The wording is "enum value" when d.e() equals vvd.d, and
                                // "property" otherwise.
                                val elementKind = if (d.e() == vvd.d) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // An alias already claimed by an earlier element throws az7 naming
                                // both elements; for example alias "id" on element 2, already
                                // mapped to element 0, fails here.
                                if (map.containsKey(alias)) {
                                    throw az7("The suggested name '$alias' for $elementKind ${d.i(i)} is already one of the names for $elementKind ${d.i(map.getValue(alias))} in $d")
                                }
                                map[alias] = i
                            }
                        }
                    }
                }
                // Returns emptyMap() instead of the empty LinkedHashMap when no alias was found.
                if (map.isEmpty()) emptyMap() else map
            }

            else -> {
                // Any index other than 0 to 28 ends up here, so an unexpected index runs the
                // feature-discovery callback with these casts.
                val fragment = arg1 as Fragment
                val selectedBuddy = arg2 as ika<*>
                MainActivity.onFeatureDiscoveryFragmentDone(fragment, selectedBuddy)
            }
        }
    }

    /**
     * Always selects case 26 with state and fragment; the entry and navigator arguments are
     * ignored.
     */
    constructor(entry: ema?, state: nma?, navigator: FragmentNavigator?, fragment: Fragment?) : this(26, state, fragment)

    // Takes the two arguments in reverse order
    constructor(second: Any?, caseIndex: Int, first: Any?, flag: Boolean) : this(caseIndex, first, second)
}
