/*
 * Picks the bottom sheet's body from the fragment's state. While sheetContent is null, it locks
 * dragging and shows a rounded surface with a progress spinner. Once content exists, it unlocks
 * dragging and draws the article or FAQ view according to isArticle. It writes the sheet
 * behavior's draggable flag during composition, so the lock follows whichever branch was composed
 * last.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.presentation.common.composables.salesIQColors

// Shows a loading indicator until the sheet content is available, then the article or FAQ view.
@Composable
internal fun OnCreateViewContent(fragment: ArticleAndFaqBottomSheetFragment) {
    // Reading sheetContent.value here lets the composable switch from spinner to content on
    // recomposition, provided the value is Compose state.
    if (fragment.sheetContent.value == null) {
        val configuration = LocalConfiguration.current
        // Dragging stays off while loading, so the placeholder cannot be swiped away; the else
        // branch turns it back on.
        fragment.behavior.isDraggable = false
        Column(

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .height(fragment.behavior.peekHeight.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                )
                .background(
                    color = MaterialTheme.salesIQColors.surfaces.surface,
                )
        ) {
            // Top padding is a quarter of the screen height. For example, an 800dp tall screen
            // gives 200dp, which pushes the 40dp spinner down from the sheet's top.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(
                        top = (configuration.screenHeightDp / 4).dp
                    )
                    .size(40.dp),
                color = MaterialTheme.salesIQColors.theme,
                strokeWidth = 2.dp
            )
        }
    } else {
        // Set again on each composition that has content, undoing the lock set while loading.
        fragment.behavior.isDraggable = true
        when (fragment.isArticle) {
            true -> fragment.ArticleBottomSheetView()
            false -> fragment.FaqBottomSheetView()
        }
    }
}
