/*
 * Wraps a lazy list with a side scroller and a floating bubble that shows which character is being
 * touched or scrolled to. When the scroller is off or the list is empty, it renders the content
 * with a fresh list state and stops. Otherwise the keys of the map from
 * getFirstUniqueSeenCharIndex form the character pattern. Touch callbacks go into remembered state
 * through updateBubbleScrollState, and the bubble offset is recomputed when the leading visible
 * item changes. ScrollingBubble is drawn only while the list reports the bubble visible.
 */
package com.zoho.salesiq.presentation.transferChat.scrollerBubble

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

@Composable
fun BubbleWithLazyColumn(
    enabledScroller: Boolean,
    heightIncludingSearchBoxConstraint: Dp = 46.dp,
    searchBoxSpacingConstraint: Dp = 46.dp,
    offset: Int = 0,
    localBubbleHeightConstraints: Dp = 0.dp,
    list: List<String>,
    listContent: @Composable (LazyListState) -> Unit
) {
    // This early return skips every remembered state below, so those states exist only while the
    // scroller is enabled and the list has items.
    if (!enabledScroller || list.isEmpty()) {
        val listState = rememberLazyListState()
        listContent(listState)
        return
    }
    val totalCharacterMap = list.getFirstUniqueSeenCharIndex()
    val charPattern = totalCharacterMap.keys.toList()

    val touchYPosition = remember { mutableStateOf<Float?>(null) }
    val scrollerOffset = remember { mutableFloatStateOf(0.0f) }
    val scrollerHeight = remember { mutableFloatStateOf(0.0f) }
    val isTouching = remember { mutableStateOf(false) }
    val bubbleOffset = remember { mutableFloatStateOf(0.0f) }
    val initialItemsCount = remember { mutableStateOf<Int?>(null) }
    val fullHeightConstraint = LocalConfiguration.current.screenWidthDp.dp

    val previousIndex = remember { mutableIntStateOf(0) }

    val isBubbleVisible = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        BubbleListWithScroller(list, searchBoxSpacingConstraint, offset, { yPosition, firstValue, secondValue ->
            updateBubbleScrollState(touchYPosition, isTouching, scrollerOffset, scrollerHeight, yPosition, firstValue, secondValue)
        } , { indexOfCurrentLeadingItem, totalItemsCount, currentTotalVisibleItemSize, isVisible->
            isBubbleVisible.value = isVisible
            // The offset is recomputed only when the leading index changes, not on every callback.
            if (previousIndex.intValue != indexOfCurrentLeadingItem) {
                previousIndex.intValue = indexOfCurrentLeadingItem
                // Remember the first non-empty item count only once
                if (initialItemsCount.value == null && totalItemsCount > 0) {
                    initialItemsCount.value = totalItemsCount
                }
                // Each index step gets an equal share of the spacing. For example, 46.dp with
                // offset 0, 10 items and a first count of 5 gives 46 / 6 ≈ 7.67dp, so leading
                // index 3 puts the bubble at 23.0. Before any count is stored, 0 is subtracted.
                val totalSpaceForScrolling = searchBoxSpacingConstraint / (offset + 1 + list.size - (initialItemsCount.value ?: 0))
                bubbleOffset.floatValue = (indexOfCurrentLeadingItem * totalSpaceForScrolling).value
            }
        }, listContent
        )

        // Before any touch, Y falls back to 0, so the character lookup uses the top of the
        // scroller.
        val touchY = touchYPosition.value ?: 0.0f
        if(isBubbleVisible.value){
            ScrollingBubble(
                searchBoxSpacingConstraint,
                localBubbleHeightConstraints,
                previousIndex.intValue,
                heightIncludingSearchBoxConstraint,
                bubbleOffset.floatValue,
                isTouching.value,
                fullHeightConstraint,
                touchY,
                touchY.getIndexOfCharBasedOnYPosition(charPattern, scrollerHeight.floatValue)
            )
        }
    }
}

/**
 * A non-null point1X becomes the touch Y and sets touching. A null clears touching but keeps the
 * last touch Y. point1Y and point2Y are always written to the scroller offset and height states.
 */
private fun updateBubbleScrollState(
    touchYPositionState: MutableState<Float?>,
    isTouchingState: MutableState<Boolean>,
    point1XState: MutableFloatState,
    point1YState: MutableFloatState,
    point1X: Float?,
    point1Y: Float,
    point2Y: Float
) {
    if (point1X != null) {
        touchYPositionState.value = point1X
        isTouchingState.value = true
    } else {
        isTouchingState.value = false
    }
    point1XState.floatValue = point1Y
    point1YState.floatValue = point2Y
}
