/*
 * Holds three composable lambdas that each draw a close icon labelled "back" in the theme's icon
 * tint; two use ic_close and one uses close_icon.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import androidx.compose.runtime.Composable
import com.zoho.salesiq.R
import unnamed.AppThemeScaffold
import unnamed.EditorComposeUtils
import unnamed.IconResource

// Close icons shown as the "back" action of the bottom sheet.
internal object `ComposableSingletons$BottomSheetFragmentKt` {
    /**
     * The tint is read from AppThemeScaffold.colors() during composition, so it follows the
     * current theme rather than a fixed colour.
     */
    val `lambda$333820806`: @Composable () -> Unit = {
        IconResource(
            EditorComposeUtils.rememberImageVector(drawableId = R.drawable.ic_close),
            "back",
            tint = AppThemeScaffold.colors().icon.tint,
        )
    }

    /**
     * Differs from the other two only in its drawable, close_icon.
     */
    val `lambda$-1421196452`: @Composable () -> Unit = {
        IconResource(
            EditorComposeUtils.rememberImageVector(drawableId = R.drawable.close_icon),
            "back",
            tint = AppThemeScaffold.colors().icon.tint,
        )
    }

    /**
     * Same content as the first lambda; both draw ic_close.
     */
    val `lambda$1147185532`: @Composable () -> Unit = {
        IconResource(
            EditorComposeUtils.rememberImageVector(drawableId = R.drawable.ic_close),
            "back",
            tint = AppThemeScaffold.colors().icon.tint,
        )
    }
}
