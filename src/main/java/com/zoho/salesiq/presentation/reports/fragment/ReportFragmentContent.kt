/*
 * Renders the report body string resource as medium-sized body text through StyledText, resolving
 * the string from resources when it composes.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.salesiq.R
import unnamed.SizeClass
import unnamed.StyledText
import unnamed.TextRole
import unnamed.TypographyStyle

@Composable
fun reportBodyContent() {
    StyledText(
        text = stringResource(R.string.report_body),
        style = TypographyStyle(TextRole.BODY, SizeClass.MEDIUM),
    )
}
