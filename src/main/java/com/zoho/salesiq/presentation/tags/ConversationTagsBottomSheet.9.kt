package com.zoho.salesiq.presentation.tags

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.tags.viewmodel.ConversationTagsViewModel
import com.zoho.zsiqavlibrary.ktx.dpToPx
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.launch
import unnamed.Api26BarController
import unnamed.Api30BarController
import unnamed.Api35BarController
import unnamed.AppThemeScaffold
import unnamed.ChartThemeHolder
import unnamed.AppUtils
import unnamed.LegacyBarController
import unnamed.SheetDialogImpl
import unnamed.SheetStateCallback
import unnamed.TaggedDelegate
import unnamed.TagsListEmpty
import unnamed.TagsListLoading
import unnamed.TagsListState

class ConversationTagsBottomSheet : Hilt_ConversationTagsBottomSheet() {
    lateinit var viewModel: ConversationTagsViewModel
    lateinit var fab: RelativeLayout
    private var isFabAttached = false

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var observedBottomSheet: View? = null

    lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Visible sheet heights at or below this many pixels (240 dp) hide the FAB in the global
     * layout listener.
     */
    val thresholdHeightPx: Int by lazy { SWIPE_OPENED_THRESHOLD_DP.dpToPx() }


    companion object {

        /**
         * Fraction of the display height used as the peek height. For example, a 2000 px tall
         * display gives (2000 * 0.50588).toInt() = 1011 px.
         */
        const val DEFAULT_PROPORTION = 0.50588

        private const val SWIPE_OPENED_THRESHOLD_DP: Int =
            240

        @JvmStatic
        fun newInstance(
            conversationId: Long,
            fragmentManager: FragmentManager,
            selectedTags: ArrayList<String>,
            tagsLimit: Int,
            associateTagLimit: Int
        ) {
            val bottomSheet = ConversationTagsBottomSheet()
            val args = Bundle().apply {
                putLong("conversationId", conversationId)
                putStringArrayList("selectedTagIds", selectedTags)
                putInt("tag_limit", tagsLimit)
                putInt("associate_tag_limit", associateTagLimit)
            }
            bottomSheet.arguments = args
            // The sheet is shown with an empty tag, so it cannot be looked up by tag later.
            bottomSheet.show(fragmentManager, "")
        }
    }

    private val theme: ChartThemeHolder
        @Composable
        get() = AppThemeScaffold.currentTheme()

    fun String.toComposeColor(): androidx.compose.ui.graphics.Color {
        val color = Color.parseColor(this)
        val red = Color.red(color) / 255f
        val green = Color.green(color) / 255f
        val blue = Color.blue(color) / 255f
        val alpha = Color.alpha(color) / 255f
        // parseColor throws on strings it cannot parse. Each channel is scaled to 0..1, so
        // "#80FF0000" gives alpha 128/255 ≈ 0.502.
        return androidx.compose.ui.graphics.Color(red, green, blue, alpha)
    }

    fun String.toDisplayColor(): String {
        // Matching ignores case. Any other value is returned unchanged.
        return when (this.lowercase()) {
            "#365aad" -> {
                "#5873C1"
            }

            "#4d7bee" -> "#5957E6"
            else -> this
        }
    }

    override fun getTheme(): Int {
        return R.style.SIQBottomSheetDialogStyle
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Configures the dialog window and status bar appearance, sets the sheet's peek height,
     * tracks the sheet's visible height, routes backdrop taps through the unsaved-changes
     * check and anchors the FAB to the sheet content.
     */
    private fun setupBottomSheet() {
        dialog?.window?.let { window ->
            val inset = TaggedDelegate(window.decorView)
            // Checks run newest first because each branch also matches every later API level.
            val insetsController = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> {
                    Api35BarController(window, inset)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    Api30BarController(window, inset)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    Api26BarController(window, inset)
                }

                else -> {
                    LegacyBarController(window, inset)
                }
            }
            insetsController.setLightStatusBars(!AppUtils.isDarkTheme())
        }
        dialog?.window?.let { window ->
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }

        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.background = ColorDrawable(Color.TRANSPARENT)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bottomSheet.cancelDragAndDrop()
            }

            // Kept so onDestroyView can detach the listener from the same view.
            observedBottomSheet = bottomSheet
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val measuredHeight = calculateVisibleHeightFromPosition(bottomSheet)
                viewModel.updateBottomSheetHeight(measuredHeight)
                // The FAB's visibility is only changed while not creating a tag and while the list
                // is neither loading nor empty. Otherwise it keeps its current state.
                if (!viewModel.createConversationTag &&
                    !listOf<TagsListState>(TagsListLoading, TagsListEmpty).contains(viewModel.tagsListState)
                ) {
                    this.fab.visibility = if (measuredHeight <= thresholdHeightPx) View.GONE else View.VISIBLE
                }
            }
            bottomSheet.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

            behavior = BottomSheetBehavior.from(bottomSheet).apply {
                peekHeight =
                    (resources.displayMetrics.heightPixels * DEFAULT_PROPORTION).toInt()
                addBottomSheetCallback(
                    SheetStateCallback(
                        this@ConversationTagsBottomSheet,
                        2
                    )
                )
            }
            lifecycleScope.launch {
                viewModel.selectedTagIds.collect {
                    viewModel.updateToolbarExpectedSelectedTagsCount(viewModel.isThereAnyChangeInSelectedTags())
                }
            }

            // Forces a layout pass so the global layout listener reports an initial height.
            view?.requestLayout()
        }

        // Backdrop taps go through the unsaved-changes check before dismissing.
        dialog?.findViewById<View>(R.id.touch_outside)?.setOnClickListener {
            if (hasUnsavedChanges()) {
                viewModel.showDiscardDialog = true
            } else {
                view?.let { AppUtils.hideKeyboard(it) }
                dismiss()
            }
        }

        // Move the FAB into the sheet's CoordinatorLayout, anchored to the bottom end of the
        // sheet content.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { designSheet ->
            val coordinator = designSheet.parent as CoordinatorLayout
            val sheetContent = designSheet as ViewGroup
            val sheetContentChild = sheetContent.getChildAt(0)
            // The anchorId below refers to this id, so the id must be set before the layout params
            // are built.
            sheetContentChild.id = R.id.sheetContent
            val margin = 16.dpToPx()
            // On wide tablets the sheet is centred, so the FAB follows its end edge.
            val screenWidth = AppUtils.getScreenWidth()
            // On tablets at least 640 dp wide, half of the width outside the sheet is added to the
            // end margin. For example, a 2560 px screen with a 1600 px sheet gives 480 px.
            val extraEndMargin = if (screenWidth >= AppUtils.dpToPixelsInt(640.0) &&
                AppUtils.isTablet()) {
                val sheetWidth = calculateBottomSheetWidth()
                (screenWidth - sheetWidth) / 2
            } else 0
            val fabLp = CoordinatorLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                anchorId = R.id.sheetContent
                gravity = GravityCompat.END or Gravity.BOTTOM
                // fitting fab with ui container
                marginEnd = margin + extraEndMargin
                bottomMargin = 16.dpToPx()

            }

            // onStart runs on every start, so setupBottomSheet repeats. The flag keeps the FAB
            // from being added to the coordinator twice.
            if (!isFabAttached) {
                (fab.parent as? ViewGroup)?.let { it.removeView(fab) }
                coordinator.addView(fab, fabLp)
                isFabAttached = true
            }

            // Keep the FAB above the keyboard.
            ViewCompat.setOnApplyWindowInsetsListener(designSheet) { _, insets ->
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // A negative translation lifts the FAB by the keyboard's height. The insets are
                // passed on unchanged.
                fab.translationY = -imeBottom.toFloat()
                insets
            }
        }
    }

    /**
     * Measures against the system display height, not the dialog window. The result is clamped at
     * 0 when the sheet sits below the screen. For example, a 2400 px screen with sheet y = 1500
     * gives 900.
     */
    fun calculateVisibleHeightFromPosition(bottomSheet: View): Int {
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val visibleHeight = screenHeight - bottomSheet.y.toInt()
        return maxOf(visibleHeight, 0)
    }

    private val isSearchFieldFocused: Boolean
        get() = viewModel.searchTagFieldFocusState ?: false

    fun hasUnsavedChanges(): Boolean {
        // A focused search field alone counts as unsaved, so a backdrop tap shows the discard
        // dialog instead of dismissing.
        return isSearchFieldFocused || viewModel.descriptionText.isNotEmpty() || viewModel.isThereAnyChangeInSelectedTags()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SheetDialogImpl(this, requireContext(), 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[ConversationTagsViewModel::class]
        // The defaults apply only when there are no arguments at all. Missing keys already read as
        // 0 or null from the Bundle.
        viewModel.conversationId = arguments?.getLong("conversationId") ?: 0
        viewModel.preSelectedTagIds = arguments?.getStringArrayList("selectedTagIds") ?: arrayListOf()
        viewModel.tagsLimit = arguments?.getInt("tag_limit") ?: 0
        viewModel.associateTagLimit = arguments?.getInt("associate_tag_limit") ?: 0
        viewModel.preSelectedTagIds.forEach { selectedId ->
            viewModel.initialSelectedTags = viewModel.selectedTagIds.value + selectedId
        }
        val view = inflater.inflate(R.layout.conversation_tags_bottom_sheet, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        fab = view.findViewById(R.id.fab)
        // The raised elevation and translationZ keep the FAB drawn above the Compose content.
        fab.bringToFront()
        fab.elevation = 100f
        fab.translationZ = 100f
        composeView.setContent {
            renderContent()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        globalLayoutListener?.let { listener ->
            val observer = observedBottomSheet?.viewTreeObserver
            // Removing a listener through a ViewTreeObserver that is no longer alive throws, so
            // the removal only happens on a live observer.
            if (observer?.isAlive == true) {
                observer.removeOnGlobalLayoutListener(listener)
            }
        }
        globalLayoutListener = null
        observedBottomSheet = null
    }

    override fun onStart() {
        super.onStart()
        // The sheet's views and window are configured here on each start, after the dialog exists.
        setupBottomSheet()
    }
}
