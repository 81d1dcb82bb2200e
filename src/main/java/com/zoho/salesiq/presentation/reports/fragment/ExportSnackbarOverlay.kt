package com.zoho.salesiq.presentation.reports.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zoho.salesiq.R
import unnamed.ActivityHolder
import unnamed.ExportIdleState
import unnamed.ReportsComposable

// Adds the export snackbar overlay to the activity's root layout once, unless the export is idle.
internal suspend fun addExportSnackbar(fragment: ReportFragment, exportStateHolder: ActivityHolder) {
    if (ReportFragment.readExportState(exportStateHolder) !is ExportIdleState) {
        // Returns silently when the fragment has no activity or the root layout is missing.
        val activity = fragment.activity ?: return
        val exportState = fragment.viewModel.exportState
        val onResetExport = { resetExport(fragment) }
        val layout = activity.findViewById<FrameLayout>(R.id.activity_main_parent) ?: return
        // The tag check keeps repeated calls from stacking overlays; this function never removes
        // one.
        if (layout.findViewWithTag<View>("export_snackbar_overlay") == null) {
            val view = ComposeView(activity).apply {
                tag = "export_snackbar_overlay"
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                // -1 is MATCH_PARENT, so the overlay covers the whole root layout.
                layoutParams = FrameLayout.LayoutParams(-1, -1)
                isClickable = false
                isFocusable = false
                setContent {
                    ReportsComposable(exportState, onResetExport, activity)
                }
            }
            layout.addView(view)
        }
    }
}

private fun resetExport(fragment: ReportFragment) {
    fragment.viewModel.resetExportState()
}
