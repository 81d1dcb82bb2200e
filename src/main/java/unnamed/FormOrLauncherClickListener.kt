/*
 * Handles clicks for two uses chosen by constructor: a form selection field, where a tap focuses
 * the text field and opens an option picker, and a launcher button, which opens SalesIQActivity,
 * starts the app config, triggers a chat or runs a launcher task. Each constructor stores its
 * arguments in the same seven shared fields and sets mode. onClick casts the fields back to the
 * types that mode's constructor gave them. The picker reads its options from a shared reference at
 * click time, so options filled in after construction are used.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.messaging.platform.forms.data.model.Form
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Click listener for either a form selection field (mode 0) or the launcher button (mode 1).
 */
class FormOrLauncherClickListener : View.OnClickListener {
    /**
     * 0 means form field and 1 means launcher, but any value other than 0 takes the launcher
     * branch.
     */
    private val mode: Int
    /**
     * These fields hold different objects per mode, e.g. viewOrManager is the EditText in mode 0
     * and the LauncherManager in mode 1.
     */
    private val viewOrManager: Any
    private val sharedRef: Ref.ObjectRef<*>
    private val context: Context
    private val selectionOrContainer: Any
    private val inputOrLauncherView: Any
    private val refOrFab: Any

    constructor(
        launcherManager: LauncherManager,
        fab: MobilistenToggleFAB,
        themedContext: Ref.ObjectRef<Context?>,
        activity: Activity,
        fabContainer: FabContainer,
        launcherView: OverlayState
    ) {
        mode = 1
        viewOrManager = launcherManager
        refOrFab = fab
        sharedRef = themedContext
        context = activity
        selectionOrContainer = fabContainer
        inputOrLauncherView = launcherView
    }

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val editText = viewOrManager as EditText
                val selected = selectionOrContainer as Set<*>
                val input = inputOrLauncherView as Form.Input
                val selectionRef = refOrFab as Ref.ObjectRef<*>
                editText.setFocusable(true)
                editText.setFocusableInTouchMode(true)
                editText.requestFocus()
                // With null options no picker opens, though the field has already taken focus.
                val options = sharedRef.element as List<*>?
                if (options != null) {
                    val picker = OptionPickerDialog(context)
                    val selectedList = CollectionHelpers.toList(selected)
                    val title = input.label ?: ""
                    val onSelect = InputSelectionCallback(input, selectionRef, selected, editText, context)
                    val onOptions = InputOptionsCallback(input, sharedRef)
                    val mandatory = input.mandatory ?: false
                    val multiple = input.multiple ?: false
                    // Missing limits default to a minimum of 0 and a maximum of Int.MAX_VALUE,
                    // which sets no upper bound.
                    val minSelections = input.minSelections ?: 0
                    picker.show(
                        options,
                        selectedList,
                        title,
                        onSelect,
                        onOptions,
                        mandatory,
                        multiple,
                        minSelections,
                        input.maxSelections ?: Int.MAX_VALUE
                    )
                }
            }
            else -> {
                val launcherManager = viewOrManager as LauncherManager
                val fab = refOrFab as MobilistenToggleFAB
                val activity = context as Activity
                val fabContainer = selectionOrContainer as FabContainer
                val launcherView = inputOrLauncherView as OverlayState
                val themedContext = sharedRef
                // When AppConfig is initialized, an enabled conversation or articles feature opens
                // SalesIQActivity, otherwise AppConfig starts with the themed context; when it is
                // not initialized, an enabled feature triggers a chat, otherwise a launcher task
                // runs.
                if (AppConfig.Companion.isInitialized()) {
                    if (LiveChatUtil.isConversationEnabled() || LiveChatUtil.isArticlesEnabled()) {
                        val context = fab.getContext()
                        val intent = Intent(fab.getContext(), SalesIQActivity::class.java)
                        intent.putExtra("open_call_screen", true)
                        context.startActivity(intent)
                    } else {
                        AppConfig.Companion.start(themedContext.element as Context?)
                    }
                } else if (LiveChatUtil.isConversationEnabled() || LiveChatUtil.isArticlesEnabled()) {
                    ChatTriggerHelper.startTriggerChat(
                        activity,
                        null,
                        false,
                        true,
                        false,
                        false,
                        null,
                        null,
                        null as ChatTriggerInfo?
                    )
                } else {
                    // The task runs in a coroutine, so onClick returns before it finishes.
                    CoroutineScopes.launch {
                        LauncherClickTask(fabContainer, launcherManager, launcherView, fab)()
                    }
                }
            }
        }
    }

    /**
     * Form field constructor: optionsRef goes into sharedRef and selectionRef into refOrFab.
     */
    constructor(
        editText: EditText,
        optionsRef: Ref.ObjectRef<*>,
        context: Context,
        selected: Set<*>,
        input: Form.Input,
        selectionRef: Ref.ObjectRef<*>
    ) {
        mode = 0
        viewOrManager = editText
        sharedRef = optionsRef
        this.context = context
        selectionOrContainer = selected
        inputOrLauncherView = input
        refOrFab = selectionRef
    }
}
