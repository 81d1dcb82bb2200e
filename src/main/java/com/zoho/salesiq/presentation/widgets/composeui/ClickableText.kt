/*
 * Shows an AnnotatedString and turns taps and long presses on it into character offsets passed to
 * the callbacks. The Text layout callback stores the latest TextLayoutResult, and the gesture
 * handler reads it to map a touch position to an offset. Until the first layout exists, touches
 * are ignored.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun ClickableText(
    text: AnnotatedString,
    onClick: (Int) -> Unit,
    onLongClick: (Int) -> Unit = {},
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Holds the most recent layout. It is null before the first layout, and the gesture handlers
    // then do nothing.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Lets the pointerInput block, which is keyed on Unit and so never restarts, always call the
    // latest onClick and onLongClick passed in.
    val currentOnClick = rememberUpdatedState(onClick)
    val currentOnLongClick = rememberUpdatedState(onLongClick)
    val pressIndicator = Modifier.pointerInput(Unit) {
        detectTapGestures(
            onLongPress = { position: Offset ->
                layoutResult.value?.let { layoutResult -> currentOnLongClick.value(layoutResult.getOffsetForPosition(position)) }
            },
            onTap = { offset ->
                layoutResult.value?.let { layoutResult -> currentOnClick.value(layoutResult.getOffsetForPosition(offset)) }
            }
        )
    }
    Text(
        text = text,
        onTextLayout = {
            layoutResult.value = it
            onTextLayout(it)
        },
        style = style,
        softWrap = softWrap,
        modifier = pressIndicator,
        maxLines = maxLines,
        overflow = overflow
    )
}
