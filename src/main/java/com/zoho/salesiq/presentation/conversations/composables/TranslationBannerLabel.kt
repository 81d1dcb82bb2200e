/*
 * Renders the band's action-button text as one line that ends in an ellipsis when it runs out of
 * width, picking the string resource from the translation status passed in.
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
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil.Status

/**
 * Text for the band's action button: "translate" while translation is
 * inactive, "stop translation" otherwise.
 */
@Composable
private fun RowScope.TranslationBannerLabel(translationStatus: Status) {
    SalesIQText(
        text = stringResource(
            if (translationStatus == Status.INACTIVE) {
                // Only INACTIVE gets the translate prompt; every other Status value, not just
                // ACTIVE, falls to the stop label.
                R.string.translations_translate
            } else {
                R.string.translations_stop_translation
            },
        ),
        typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
