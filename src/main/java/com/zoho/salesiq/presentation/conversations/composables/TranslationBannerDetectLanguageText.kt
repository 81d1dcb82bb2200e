/*
 * Shows the translations_detect_language string resource as a single-line large label, declared on
 * RowScope so it is placed inside a Row next to the other banner pieces.
 */
package com.zoho.salesiq.presentation.conversations.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography

@Composable
fun RowScope.TranslationBannerDetectLanguageText() {
    // With one line allowed, longer text ends in an ellipsis instead of making the banner taller.
    SalesIQText(
        text = stringResource(R.string.translations_detect_language),
        typeScale = TypeScale(
            Typography.Style.LABEL,
            Typography.DisplayStyle.LARGE,
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
