/*
 * A Material bottom sheet that shows a widget section's navigation content in Compose and reports
 * back to its caller through callbacks. showSheet shows the sheet and stores the title, ids,
 * callbacks and search function. The fragment then builds one lazily created ComposeView, gives it
 * a rounded themed background and renders NavigationSheetContent with the sheet itself, which
 * reads and writes the Compose state held here. Searches go through onSearch to the supplied
 * FetchWidgetFunction, and dismissing with a section open calls the navigate-back callback before
 * closing.
 */
package com.zoho.salesiq.presentation.widgets.customviews

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.runtime.Composable
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.widgets.entities.Widget
import unnamed.AppUtils
import unnamed.NavigationSheetContent

class NavigationBottomSheet : BottomSheetDialogFragment() {
    var title: String?  = null
    lateinit var parentWidgetId: String
    lateinit var navActionName: String
    /**
     * showSheet does not assign this. It must be set before dismiss runs with a section open,
     * because dismiss passes it to the navigate-back callback.
     */
    lateinit var navResponseId: String
    var behavior: BottomSheetBehavior<*>? = null
    var actionIndex: Int = 0
    var section: Widget.Details.Section? = null
    val selectedAction: MutableState<Int?> = mutableStateOf(null)
    var currentActionName: MutableState<Any?>? = null
    var onButtonClick: ((Any?, Any?, Any?, Any?, Any?) -> Unit)? = null
    lateinit var onNavigateBackCallback: (String, String, String, String) -> Unit
    var onClientAction: ((Any?, Any?, Any?) -> Unit)? = null
    var dismissListener: ((Any?, Any?) -> Unit)? = null
    var widgetsViewCallback: FetchWidgetFunction? = null
    /** True while the sheet shows its search bar and the searched widget instead of the section. */
    val searchMode: MutableState<Boolean> = mutableStateOf(false)
    /** The widget the last search returned; null until one arrives or after leaving search. */
    val widgetState: MutableState<Widget?> = mutableStateOf(null)
    /** First visible item of the sheet's list, kept by the content on each composition. */
    var scrollPosition: Int = 0


    fun showSheet(fragmentManager: FragmentManager,
                  title: String,
                  widgetId: String,
                  actionName: String,
                  currentActionName: MutableState<Any?>,
                  onButtonClick: (Any?, Any?, Any?, Any?, Any?) -> Unit,
                  onNavigateBack: (String, String, String, String) -> Unit,
                  onClientAction: (Any?, Any?, Any?) -> Unit,
                  widgetsViewCallback: FetchWidgetFunction) {
        // show only commits a fragment transaction, which FragmentManager runs later, so the
        // fields assigned below are in place before the view and content are created. The title
        // also serves as the fragment tag.
        show(fragmentManager, title)
        this.title = title
        this.parentWidgetId = widgetId
        this.navActionName = actionName
        this.currentActionName = currentActionName
        this.onButtonClick = onButtonClick
        this.onNavigateBackCallback = onNavigateBack
        this.onClientAction = onClientAction
        // Gives the content a way to close the sheet. Both arguments are ignored, and dismiss
        // reports the navigation back first.
        dismissListener = { _, dialog ->
            this@NavigationBottomSheet.dismiss()
        }
        this.widgetsViewCallback = widgetsViewCallback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Let the dialog window draw the system bar backgrounds
        dialog.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Black status bar
            window.statusBarColor = Color.BLACK
        }

        // The behavior is looked up once the dialog is shown, when the design_bottom_sheet
        // container exists. The sheet opens fully expanded, and with skipCollapsed a downward drag
        // hides it without stopping at a collapsed height.
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                behavior = BottomSheetBehavior.from<View?>(it)
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                behavior?.isDraggable = true
                behavior?.isHideable = true
                behavior?.skipCollapsed = true
            }
        }

        return dialog
    }

    private val isSubmitting = mutableStateOf(false)
    private val cornerBackground = GradientDrawable()
    /**
     * Built on first access with requireContext, so it must not be touched before the fragment is
     * attached. onCreateView and sheetComposeView return this same instance.
     */
    private val composeView: ComposeView by lazy {
        ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set custom background with rounded corners using themed color
        val backgroundColor = AppUtils.resolveThemeColor(requireContext(), R.attr.widget_background)
        cornerBackground.apply {
            setColor(backgroundColor)
            shape = GradientDrawable.RECTANGLE
            // The eight values form x/y radius pairs for four corners, clockwise from top-left.
            // Only the top edge gets 8dp rounding, and the bottom stays square.
            cornerRadii = listOf(
                AppUtils.dpToPixelsFloat(8f), AppUtils.dpToPixelsFloat(8f),  // top-left
                AppUtils.dpToPixelsFloat(8f), AppUtils.dpToPixelsFloat(8f),  // top-right
                0f, 0f,                      // bottom-right
                0f, 0f                       // bottom-left
            ).toFloatArray()
        }


        cornerBackground.let {
            composeView.background = it
        }


        composeView.apply {
            // layoutParams is non-null here because the lazy initializer set it. Resetting it
            // keeps the sheet full width and as tall as its content.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            setContent {
                NavigationSheetContent(bottomSheet = this@NavigationBottomSheet)
            }
        }
    }

    @JvmName("sheetComposeView")
    fun getComposeView(): ComposeView = composeView

    @Composable
    fun SheetContent() {
        NavigationSheetContent(bottomSheet = this)
    }

    /** Runs the open section's search with the typed text through the widgets view. */
    suspend fun onSearch(query: String, responseId: String, widgetId: String, sectionName: String): SiqResult<Widget?> =
        widgetsViewCallback!!.invoke(widgetId, responseId, sectionName, query)

    override fun dismiss() {
        // Report the navigation back to the parent widget when a section is open
        val name = section?.name ?: ""
        section?.let {
            onNavigateBackCallback.invoke(navResponseId, parentWidgetId, name, navActionName)
        }
        super.dismiss()
    }
}

/** The widgets view's search call the sheet is given (widget id, response id, section name, query). */
fun interface FetchWidgetFunction {
    suspend fun invoke(widgetId: String, responseId: String, sectionName: String, searchQuery: String?): SiqResult<Widget?>
}
