/*
 * Wraps a lazy list with an alphabet scroller that appears only when the list has more items than
 * fit on screen. The first visible index, last visible index and scroll offset are all derived
 * from one LazyListState, reported through onScroll, and that same state is handed to the caller's
 * content, which links the list and the scroller. Dragging the scroller maps the Y position to a
 * letter, finds that letter's first item index, shifts it by excludedIndex and requests a scroll
 * there.
 */
package com.zoho.salesiq.presentation.transferChat.scrollerBubble

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch

@Composable
fun BubbleListWithScroller(
    stringList: List<String>,
    heightInPixel: Dp,
    excludedIndex: Int,
    onAlphabetListDrag : (Float?, Float, Float) -> Unit,
    onScroll: (Int, Int, Int,Boolean) -> Unit,
    content: @Composable (LazyListState) -> Unit,
  ) {

    // Recomputed only when stringList changes; each key is a scroller letter and each value is the
    // index of the item it jumps to.
    val characterPositions = remember(stringList) { stringList.getFirstUniqueSeenCharIndex() }

    // The scroller shows the letters in the map's iteration order.
    val scrollerFilteredCharacters = characterPositions.map { it.key }.toList()

    val listState = rememberLazyListState()

    val scope = rememberCoroutineScope()

    // derivedStateOf limits recomposition to moments when the derived number actually changes,
    // rather than every scroll frame.
    val firstVisibleItemIndexState by remember { derivedStateOf { firstVisibleItemIndex(listState) } }
    val lastVisibleItemIndexState by remember(listState) { derivedStateOf { lastVisibleItemIndex(listState) } }
    val firstVisibleItemOffsetState by remember { derivedStateOf { firstVisibleItemOffset(listState) } }

    val lastIndex = lastVisibleItemIndexState
    val firstIndex = firstVisibleItemIndexState
    val indexOffSet = firstVisibleItemOffsetState
    val totalCount = stringList
    // This runs during composition, so onScroll fires on every recomposition. The flag is true
    // when the list holds more items than are visible; for example, 30 items with 0 to 9 visible
    // gives 30 > 10.
    onScroll(firstIndex, lastIndex, indexOffSet, totalCount.size > ( lastIndex - firstIndex + 1))
    // With no visible items, lastIndex is -1 and the count is 0, so any non-empty list shows the
    // scroller.
    val showAlphabet = totalCount.size > ( lastIndex - firstIndex + 1)
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        content(listState)
        Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.End) {
            if (showAlphabet) {
                // Reports the drag and scrolls the list to the first item of the letter under the drag position.
                val onDrag :  (dragYOffset: Float?, containerDistanceFromTopOfScreen : Float, heightInPixel: Float) -> Unit =
                    remember(scope,
                        onAlphabetListDrag,
                        scrollerFilteredCharacters,
                        characterPositions,
                        listState,
                        excludedIndex) {
                        { dragYOffset: Float?, containerDistanceFromTopOfScreen :  Float, heightInPixel: Float ->
                            scope.launch {
                                onAlphabetListDrag(dragYOffset, containerDistanceFromTopOfScreen, heightInPixel)
                            }
                            // A null dragYOffset gives a null letter, the lookup misses, and no
                            // scroll happens.
                            scope.launch {
                                val character = dragYOffset?.let {
                                    it.getIndexOfCharBasedOnYPosition(
                                        scrollerFilteredCharacters,
                                        heightInPixel
                                    )
                                }
                                val indexValue = characterPositions[character]
                                // excludedIndex offsets for items placed before the strings, so
                                // index 4 with excludedIndex 1 scrolls to item 5.
                                indexValue?.let { index ->
                                    listState.requestScrollToItem(index + excludedIndex)
                                }
                            }

                        }
                    }
                AlphabetScroller(
                    scrollerFilteredCharacters,
                    heightInPixel,
                    onDrag
                )
            }
        }
    }
}


/**
 * Kept as top-level functions so each derivedStateOf reads only the part of listState it needs.
 */
private val lastVisibleItemIndex: (listState: LazyListState) -> Int = { listState ->
    calculateLastVisibleItemIndex(listState)
}

private val firstVisibleItemOffset: (listState: LazyListState) -> Int = { listState ->
    listState.firstVisibleItemScrollOffset
}

private val firstVisibleItemIndex: (listState: LazyListState) -> Int = { listState ->
    listState.firstVisibleItemIndex
}

// Returns -1 when no item is visible.
fun calculateLastVisibleItemIndex(listState: LazyListState): Int {
    val visibleItems = listState.layoutInfo.visibleItemsInfo
    // Reading layoutInfo here makes the derived state update after each layout pass.
    if (visibleItems.isEmpty()) return -1
    return visibleItems.last().index
}
