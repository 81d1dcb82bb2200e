/*
 * Holds the shimmer placeholder content: lambda2 sizes a LazyColumn from the screen height, and
 * lambda1 draws each identical placeholder row.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.composables

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import kotlin.math.abs

object ComposableSingletonsArticlesAndFaqsView {

    /**
     * The index is ignored, so every row is the same.
     */
    internal val lambda1: @Composable LazyItemScope.(Int) -> Unit = {
        ArticlesAndFaqsPlaceHolderItem()
    }
    internal val lambda2: @Composable () -> Unit = {
        val height = LocalConfiguration.current.screenHeightDp
        // Number of placeholder rows that fit the screen height
        var listSize = abs(abs(height) / 80).let {
            // Height 800 gives 10, reduced to 8. Height 200 gives 2, kept. Height 50 gives 0,
            // raised to 1.
            when {
                it == 0 -> {
                    1
                }
                it > 2 -> {
                    it - 2
                }
                else -> {
                    it
                }
            }
        }

        LazyColumn(modifier = Modifier, content = {
            items(listSize, itemContent = lambda1)
        })
    }
}
