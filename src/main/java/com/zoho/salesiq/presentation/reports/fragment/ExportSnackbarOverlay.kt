/*
 * Shows a bottom snackbar over the activity's root layout while a report export runs and after it
 * succeeds. addExportSnackbar checks the fragment's view model state and attaches one tagged
 * ComposeView to the root FrameLayout. That view collects the export StateFlow, and ExportSnackbar
 * draws one of two snackbars from the current state. The Dismiss button goes through resetExport
 * to the view model. Nothing here removes the overlay, so after a reset it stays attached and
 * draws nothing.
 */
package com.zoho.salesiq.presentation.reports.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.presentation.reports.viewmodel.ExportState
import com.zoho.salesiq.util.AppearancesUtil
import kotlinx.coroutines.flow.StateFlow

// Adds the export snackbar overlay to the activity's root layout once, unless the export is idle.
internal fun addExportSnackbar(fragment: ReportFragment) {
    // The state is read once, at call time: if it is Idle now, nothing is added, and a later
    // change only shows the overlay if this function runs again.
    if (fragment.viewModel.exportState.value !is ExportState.Idle) {
        // A fragment that is no longer attached has no activity, so the call ends quietly.
        val activity = fragment.activity ?: return
        val exportState = fragment.viewModel.exportState
        val onResetExport = { resetExport(fragment) }
        // If the root FrameLayout is missing, no overlay is added.
        val layout = activity.findViewById<FrameLayout>(R.id.activity_main_parent) ?: return
        // The tag lookup stops repeated calls from stacking overlays; with one already attached,
        // that view keeps following the state.
        if (layout.findViewWithTag<View>("export_snackbar_overlay") == null) {
            val view = ComposeView(activity).apply {
                tag = "export_snackbar_overlay"
                // The composition, and with it the state collection, is disposed once the view
                // leaves the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                // MATCH_PARENT both ways, so the overlay covers the whole root layout.
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                // The view fills the screen, so it must not claim clicks or focus for itself.
                isClickable = false
                isFocusable = false
                setContent {
                    // Theme mode 1 and font type 1 turn on the two flags.
                    SalesIQTheme(
                        themeId = AppearancesUtil.getThemeColorPref(),
                        isLightTheme = AppearancesUtil.getThemeMode() == 1,
                        useAppFont = AppearancesUtil.getFontType() == 1,
                    ) {
                        // The StateFlow itself is passed, not its current value, so the snackbar
                        // follows later state changes.
                        ExportSnackbar(exportState, onResetExport)
                    }
                }
            }
            // Added as the last child, so it draws above the layout's other children.
            layout.addView(view)
        }
    }
}

/** Bottom snackbar of a running or finished export; errors are shown by the report screen. */
@Composable
private fun ExportSnackbar(exportState: StateFlow<ExportState>, onResetExport: () -> Unit) {
    // Each new export state triggers a recomposition.
    val state by exportState.collectAsState()
    // Fills the overlay so the snackbar sits at the bottom center.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        when (state) {
            is ExportState.Exporting -> Snackbar(modifier = Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // No progress value is passed, so the spinner is indeterminate.
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                    Spacer(Modifier.width(12.dp))
                    SalesIQText(
                        stringResource(R.string.reports_exporting),
                        color = MaterialTheme.salesIQColors.font.onPrimary,
                        typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
                    )
                }
            }
            is ExportState.Success -> Snackbar(
                modifier = Modifier.padding(16.dp),
                action = {
                    TextButton(onClick = onResetExport) {
                        SalesIQText(
                            stringResource(R.string.reports_export_dismiss),
                            color = MaterialTheme.salesIQColors.themeColor,
                            typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
                        )
                    }
                },
            ) {
                SalesIQText(
                    stringResource(R.string.reports_export_done),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.salesIQColors.font.onPrimary,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
                )
            }
            else -> Unit
        }
    }
}

/**
 * Used as the Dismiss action; it only delegates to the view model.
 */
private fun resetExport(fragment: ReportFragment) {
    fragment.viewModel.resetExport()
}
