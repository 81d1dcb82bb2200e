/*
 * Shows the view model's current info message in a centred, bordered banner that fades in, stays
 * for that message's duration and then fades out. A LaunchedEffect keyed on the message data sets
 * a visibility flag that AnimatedVisibility follows. New data restarts the timer.
 */
package com.zoho.zsiqavlibrary.ui.component.statusBar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.theme.infoBannerBackground
import com.zoho.zsiqavlibrary.theme.outline
import com.zoho.zsiqavlibrary.theme.primaryText
import com.zoho.zsiqavlibrary.theme.roundCornerShapeMedium
import com.zoho.zsiqavlibrary.ui.component.text.TitleSmallText
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import kotlinx.coroutines.delay

@Composable
internal fun InfoBanner(viewModel: CallViewModel) {
    val infoMessageData = viewModel.infoMessageData
    val message = infoMessageData.message
    val duration = infoMessageData.duration
    // Survives recomposition and starts false, so the banner fades in rather than appearing at
    // once.
    val isVisible = remember { mutableStateOf(false) }
    val updatedDuration = rememberUpdatedState(duration)
    // Keys compare by equals, and InfoMessageData is a data class. A message equal in text and
    // duration to the current one does not restart the timer, while a different value cancels the
    // running delay. Example: a message with duration 3000 fades in over 1 s. It is told to hide 3
    // s after the effect starts, then fades out over 1 s.
    LaunchedEffect(key1 = viewModel.infoMessageData) {
        if (message.isNotEmpty()) {
            isVisible.value = true
            delay(updatedDuration.value)
        }
        // Reached at once for an empty message such as InfoMessageData.Default, which keeps the
        // banner hidden.
        isVisible.value = false
    }

    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.Center) {
        AnimatedVisibility(
            visible = isVisible.value,
            enter = fadeIn(animationSpec = tween(durationMillis = 1000)),
            exit = fadeOut(animationSpec = tween(durationMillis = 1000))
        ) {
            // When new data has an empty message, the text and border vanish at once instead of
            // fading, so no blank bordered box is drawn during the exit animation.
            if (message.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(horizontal = 16.dp)
                        .border(1.dp, outline, roundCornerShapeMedium)
                        .background(infoBannerBackground, roundCornerShapeMedium),
                    contentAlignment = Alignment.Center,
                ) {
                    TitleSmallText(
                        modifier = Modifier.wrapContentSize().padding(horizontal = 14.dp, vertical = 12.dp),
                        text = message,
                        color = primaryText,
                    )
                }
            }
        }
    }
}
