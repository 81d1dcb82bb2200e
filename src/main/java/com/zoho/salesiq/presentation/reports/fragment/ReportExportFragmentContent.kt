package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.salesiq.R
import unnamed.DividerLine
import unnamed.SizeClass
import unnamed.StyledText
import unnamed.TextRole
import unnamed.TypographyStyle
import unnamed.theme

@Composable
fun exportLabelContent() {
    StyledText(
        text = stringResource(R.string.report_export_label),
        style = TypographyStyle(TextRole.LABEL, SizeClass.MEDIUM),
    )
}

/**
 * Declared on ColumnScope, so it can only be called inside a Column; the divider takes its colour
 * from the current theme.
 */
@Composable
fun ColumnScope.bottomBarContent() {
    DividerLine(theme().colors.divider, null)
}

/**
 * Shares the label style with exportLabelContent, so both texts render alike.
 */
@Composable
fun exportActionContent() {
    StyledText(
        text = stringResource(R.string.report_export_action),
        style = TypographyStyle(TextRole.LABEL, SizeClass.MEDIUM),
    )
}
