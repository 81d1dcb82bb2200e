/*
 * Hosts caller-supplied Compose content in a Material bottom sheet dialog: a body built from
 * topContent and a bottom bar built from bottomBarContent, each in its own ComposeView and theme.
 * Callers configure an instance through show's builder before it is shown. Then onCreateView
 * inflates both ComposeViews, onViewCreated moves the bottom bar into the sheet's
 * CoordinatorLayout, and onStart sizes the sheet and sets up its BottomSheetBehavior.
 * MutableStateFlows carry the shared state: expandedState and draggableFlow decide dragging and
 * corner radius, and dismissibleFlow shows or hides the bottom bar.
 */
package com.zoho.salesiq.presentation.reports.composables.bottomsheets

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.core.view.WindowCompat
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.salesiq.R
import kotlin.jvm.JvmStatic
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.util.AppearancesUtil
import unnamed.AppUtils
import unnamed.SheetDialogImpl
import unnamed.SheetStateCallback
import unnamed.ViewClickListener

class GenericFilterBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds the design_bottom_sheet view, set in onStart and cleared in onDestroyView.
     */
    private var bottomSheetView: View? = null
    /**
     * Assigned in onCreateView and read in onViewCreated, which the fragment runs afterwards.
     */
    internal lateinit var bottomBar: LinearLayout
    /**
     * Once true, later onViewCreated calls skip moving the bar but still raise it and reinstall
     * the insets listener.
     */
    internal var bottomBarAttached = false

    /** Body of the sheet; receives the dismiss action, the child fragment manager and the sheet. */
    var topContent: @Composable ColumnScope.(dismiss: () -> Unit, fragmentManager: FragmentManager, sheet: GenericFilterBottomSheet) -> Unit =
        { _, _, _ -> }
    /**
     * Shown only while dismissibleFlow holds true.
     */
    var bottomBarContent: @Composable ColumnScope.() -> Unit = {}

    private var behavior: BottomSheetBehavior<View>? = null

    val selectedIdsFlow: MutableStateFlow<Set<Any?>> =
        MutableStateFlow(mutableSetOf<Any?>())

    val dismissibleFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(true)

    private val draggableFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(true)

    val expandedState: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    // The sheet can be dragged unless it is fully expanded and dragging was turned off.
    fun onExpandedStateChanged() {
        behavior?.setDraggable(expandedState.value == false || draggableFlow.value == true)
    }

    /**
     * Before onStart the new value is only stored. It reaches the behavior the next time
     * onExpandedStateChanged runs after behavior is set.
     */
    fun setDraggable(value: Boolean) {
        draggableFlow.value = value
        onExpandedStateChanged()
    }

    /**
     * Only the flow changes; SheetBottomBar then recomposes and adds or removes the bottom
     * content.
     */
    fun setDismissible(value: Boolean) {
        dismissibleFlow.value = value
    }

    fun setSelectedIds(ids: Set<*>) {
        // Copying into a LinkedHashSet keeps the caller's iteration order and keeps later changes
        // to the caller's set out of the flow. StateFlow skips equal values, so an equal set emits
        // nothing.
        selectedIdsFlow.value = LinkedHashSet<Any?>(ids)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        SheetDialogImpl(this, requireContext(), 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.generic_filter_bottom_sheet, container, false)
        val contentView = view.findViewById<ComposeView>(R.id.compose_view)
        // Each composition is disposed when the view tree's lifecycle is destroyed, not when the
        // ComposeView is detached.
        contentView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        contentView.setContent { SheetTheme { SheetBody() } }
        // This view starts inside the inflated layout, and onViewCreated later moves it into the
        // sheet's coordinator.
        bottomBar = view.findViewById(R.id.bottom_bar)
        val bottomBarContentView = view.findViewById<ComposeView>(R.id.bottom_bar_compose_view)
        bottomBarContentView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        bottomBarContentView.setContent { SheetTheme { SheetBottomBar() } }
        return view
    }

    /** Theme preferences are read on every run, with mode 1 and font type 1 becoming the two flags. */
    @Composable
    private fun SheetTheme(content: @Composable () -> Unit) {
        SalesIQTheme(
            themeId = AppearancesUtil.getThemeColorPref(),
            isLightTheme = AppearancesUtil.getThemeMode() == 1,
            useAppFont = AppearancesUtil.getFontType() == 1,
            content = content,
        )
    }

    @Composable
    private fun SheetBody() {
        val isExpanded by expandedState.collectAsState()
        // Corners get radius 8 on tablets or while the sheet is not fully expanded. Otherwise they are
        // square. Radius changes animate rather than jump.
        val radius by animateDpAsState(
            if (AppUtils.isTablet() || !isExpanded) 8.dp else 0.dp,
            label = "BottomSheetCornerRadius",
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = radius, topEnd = radius))
                .background(MaterialTheme.salesIQColors.surface.primary)
        ) {
            // The action is rebuilt only when the sheet changes, so content gets the same
            // instance across recompositions.
            val onDismiss = remember(this@GenericFilterBottomSheet) { { dismiss() } }
            // childFragmentManager lets the content show fragments nested under this sheet.
            topContent(onDismiss, childFragmentManager, this@GenericFilterBottomSheet)
        }
    }

    @Composable
    private fun SheetBottomBar() {
        // Bottom content appears only while dismissibleFlow holds true.
        val dismissible by dismissibleFlow.collectAsState()
        if (dismissible) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.salesIQColors.surface.primary)
            ) {
                bottomBarContent()
            }
        }
    }

    override fun onDestroyView() {
        bottomSheetView?.viewTreeObserver
        // Dropping the reference keeps the fragment from holding the sheet view after its view is
        // gone.
        bottomSheetView = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Light status bar icons are requested only outside dark theme.
        dialog?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView)
                .setAppearanceLightStatusBars(AppUtils.isDarkTheme().not())
        }

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the system bar backgrounds, and
        // FLAG_TRANSLUCENT_NAVIGATION makes the navigation bar translucent.
        dialog?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )

        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
            sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Full height with a clear background, so only the Compose body's rounded, colored
            // column is seen.
            sheet.background = ColorDrawable(Color.TRANSPARENT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sheet.cancelDragAndDrop()
            }

            bottomSheetView = sheet
            val touchOutsideView = dialog?.findViewById<View>(R.id.touch_outside)
            dialog?.window?.setDimAmount(0.32f)
            // The outside area stays visible and clickable but draws nothing, and the 0.32 window
            // dim supplies the shade.
            touchOutsideView?.visibility = View.VISIBLE
            touchOutsideView?.alpha = 0f

            val sheetBehavior = BottomSheetBehavior.from(sheet)
            val screenHeight = resources.displayMetrics.heightPixels
            val peekRatio = 0.50588
            // Peek height is a fixed share of screen height: 2400 px gives 2400 × 0.50588 =
            // 1214.112, truncated to 1214 px.
            sheetBehavior.peekHeight = (screenHeight * peekRatio).toInt()
            sheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 3))
            // Kept for onExpandedStateChanged; before this point behavior is null and onExpandedStateChanged
            // does nothing.
            behavior = sheetBehavior
        }
        // Runs on every onStart and replaces any earlier click listener on the outside area.
        dialog?.findViewById<View>(R.id.touch_outside)?.setOnClickListener(
            ViewClickListener(
                this,
                11
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a dialog sheet or a CoordinatorLayout parent the method returns early, and the
        // bottom bar stays in the inflated layout.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val coordinator = bottomSheet.parent as? CoordinatorLayout ?: return

        (bottomSheet as ViewGroup).getChildAt(0).id = R.id.sheetContent

        // computeSheetWidth returns -1, which is MATCH_PARENT, except on a wide tablet.
        val params = CoordinatorLayout.LayoutParams(computeSheetWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        params.anchorId = R.id.sheetContent
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        params.anchorGravity = Gravity.CENTER_HORIZONTAL

        // A view that still has a parent cannot be added elsewhere, so it is detached first.
        if (!bottomBarAttached) {
            (bottomBar.parent as? ViewGroup)?.removeView(bottomBar)
            coordinator.addView(bottomBar, params)
            bottomBarAttached = true
        }

        // Raising the draw order, elevation and translationZ keeps the bar drawn above the sheet
        // content.
        bottomBar.bringToFront()
        bottomBar.elevation = 100f
        bottomBar.translationZ = 100f
        // The bar moves up by the IME bottom inset: a 900 px inset gives translationY -900, and no
        // keyboard gives 0. The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet) { _, insets ->
            bottomBar.translationY = -insets.getInsets(WindowInsetsCompat.Type.ime()).bottom.toFloat()
            insets
        }
    }

    companion object {

        @JvmStatic
        fun computeSheetWidth(): Int {
            // Suppose the screen is 1600 px and 640 dp and 112 dp convert to 1280 and 224 px. A
            // tablet then gets min(1376, 1280) = 1280, and a 1300 px tablet gets 1076. A screen
            // narrower than 1280 px, or any phone, gets -1.
            val screenWidth = AppUtils.getScreenWidth()
            val maxWidth = AppUtils.dpToPixelsInt(640.0)
            return if (screenWidth >= maxWidth && AppUtils.isTablet()) {
                val tabletWidth = screenWidth - AppUtils.dpToPixelsInt(112.0)
                if (tabletWidth > maxWidth) maxWidth else tabletWidth
            } else {
                -1
            }
        }

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            builder: (GenericFilterBottomSheet) -> Unit
        ): GenericFilterBottomSheet {
            // builder runs before show, so content and flags are set before any view exists. show
            // commits the fragment transaction asynchronously under a fixed tag.
            val sheet = GenericFilterBottomSheet()
            builder(sheet)
            sheet.show(fragmentManager, "GenericFilterBottomSheet")
            return sheet
        }
    }
}
