/*
 * Draws a column of letters between two 20dp spacers and turns touches on it into callbacks. Each
 * callback carries the touch's y offset inside the letter column (null when the touch ends), the
 * column's y position in the window, and one row's height in pixels. Both pointer handlers read
 * the window position that the layout callback stores in shared state. The two extension functions
 * let a caller map names to the first index for each initial letter, and map a y offset back to a
 * letter.
 */
package com.zoho.salesiq.presentation.transferChat.scrollerBubble

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun AlphabetScroller(list: List<Char>, height: Dp, onAlphabetListDrag: (Float?,Float,Float) -> Unit ) {
    // Updated on every layout pass and read when each callback fires, so callers always get the
    // column's current window position.
    val distanceFromTopOfScreen = remember { mutableFloatStateOf(0f) }
    // Each letter gets an equal share of the given height; for example, 260dp with 26 letters
    // gives 10dp rows.
    val itemHeight = height / list.size
    val density = LocalDensity.current
    val heightInPixel = with(density){ itemHeight.toPx() }
    // Events whose y falls outside 0..boundsHeight are not reported by the bounds-checked paths
    // below.
    val boundsHeight = with(density){ height.toPx() }

    Column (modifier = Modifier
        .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,){
        Spacer(modifier = Modifier.height(20.dp))
        // Takes all the height left between the spacers, and hosts both gesture handlers.
        Column (modifier = Modifier
            .fillMaxHeight()
            .width(60.dp)
            .weight(1f, true)
            .onGloballyPositioned { coordinates ->
                distanceFromTopOfScreen.floatValue = coordinates.positionInWindow().y
            }
            .pointerInput(list) {
                // Forwards each drag position only while it lies within the bounds; dragAmount is
                // ignored because callers need the absolute position.
                val aDetector: (change: PointerInputChange, dragAmount: Float) -> Unit =
                    { change, dragAmount ->
                        val eventPositionY = change.position.y
                        if (eventPositionY >= 0f && eventPositionY <= boundsHeight) {
                            onAlphabetListDrag(
                                eventPositionY,
                                distanceFromTopOfScreen.floatValue,
                                heightInPixel
                            )
                        }
                    }
                // Keyed on list, so detection restarts when the letters change; the start offset
                // is sent without a bounds check, and the end sends null to clear the selection.
                detectVerticalDragGestures(
                    onDragStart = { offset ->
                        onAlphabetListDrag(
                            offset.y,
                            distanceFromTopOfScreen.floatValue,
                            heightInPixel
                        )
                    },
                    onDragEnd = {
                        onAlphabetListDrag(
                            null,
                            distanceFromTopOfScreen.floatValue,
                            heightInPixel
                        )
                    }
                ) { change, dragAmount ->
                    aDetector(change, dragAmount)
                }
            }
            // Reports a press on the scroller and clears the selection once the pointer is released or consumed.
            .pointerInput(Unit) {
                // Handles plain taps, which never reach the drag detector's callbacks, by
                // reporting the press position right away.
                awaitEachGesture {
                    val downEvent = awaitFirstDown()
                    val eventPositionY = downEvent.position.y
                    if (eventPositionY >= 0f && eventPositionY <= boundsHeight) {
                        onAlphabetListDrag(
                            eventPositionY,
                            distanceFromTopOfScreen.floatValue,
                            heightInPixel
                        )
                    }
                    // Waits until some change is consumed, for example once a drag takes over, or
                    // until no pointer is still pressed.
                    while (true) {
                        val event = awaitPointerEvent()
                        val didConsumeEvent = event.changes.any { it.isConsumed }
                        if (didConsumeEvent) {
                            break
                        }
                        if (event.changes.none { it.pressed }) {
                            break
                        }
                    }
                    // Runs after either exit from the loop, so every press ends with a null
                    // report.
                    onAlphabetListDrag(
                        null,
                        distanceFromTopOfScreen.floatValue,
                        heightInPixel
                    )
                }
            }, verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally){
            for (char in list){
                Box(modifier = Modifier
                    .height(itemHeight), contentAlignment = Alignment.Center){
                    Text(text = char.uppercase(), modifier = Modifier)
                }
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}


/**
 * Indices count only non-empty strings and keys are lowercase; for example, ["bob", "", "Alice",
 * "amy"] gives {b=0, a=1}.
 */
fun List<String>.getFirstUniqueSeenCharIndex() : Map<Char,Int> {
    val seenChars = mutableMapOf<Char,Int>()
    val mapText = this.filter { it.isNotEmpty() }.map { it.lowercase().first() }
    for (i in mapText.indices){
        if (!seenChars.containsKey(mapText[i])){
            seenChars[mapText[i]] = i
        }
    }
    return seenChars
}

fun Float.getIndexOfCharBasedOnYPosition(list: List<Char>, alphabetHeightInPixels: Float): Char {
    // Truncates toward zero, so y=35 with 10px rows gives 3, and y=-15 gives -1, which is then
    // clamped to 0.
    val index = (this / alphabetHeightInPixels).toInt()
    val sanitizedIndex = when {
        index > list.lastIndex -> list.lastIndex
        index < 0 -> 0
        else -> index
    }
    // An empty list leaves lastIndex at -1, so this call needs at least one letter.
    return list[sanitizedIndex]
}
