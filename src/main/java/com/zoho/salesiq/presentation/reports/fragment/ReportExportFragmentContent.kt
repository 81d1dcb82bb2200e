/*
 * Supplies small Compose pieces for a report export screen: two text labels read from string
 * resources, both set in the same medium label type scale, and a divider that must be placed
 * inside a Column.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.salesiq.R
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.HorizontalDivider
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography

@Composable
fun exportLabelContent() {
    SalesIQText(
        text = stringResource(R.string.report_export_label),
        typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM),
    )
}

/**
 * Because this is declared on ColumnScope, callers can only invoke it from a Column's content; the
 * divider takes its color from the theme's separator color.
 */
@Composable
fun ColumnScope.bottomBarContent() {
    HorizontalDivider(color = MaterialTheme.salesIQColors.surfaces.separator)
}

@Composable
fun exportActionContent() {
    // Uses the same type scale as the export label, so both render at one size.
    SalesIQText(
        text = stringResource(R.string.report_export_action),
        typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM),
    )
}
