/*
 * Holds a reusable composable that draws nothing.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.composables

import androidx.compose.runtime.Composable

object ComposableSingletonsArticlesAndFaqsTab {
    internal val emptyContent: @Composable () -> Unit = {}
}
