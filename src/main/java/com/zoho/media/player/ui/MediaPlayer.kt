/*
 * Shows video from a player controller in Compose and feeds layout data back into the shared
 * MediaPlayerState. MediaPlayer creates a TextureView inside a box sized to the video's aspect
 * ratio and hands that view to the controller. It writes the box's root bounds into the state and
 * calls initMedia whenever the media inputs change. It releases the controller when it leaves
 * composition. rememberMediaPlayerState builds that state once from the current Context.
 */
package com.zoho.media.player.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.view.TextureView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

val defaultPlaybackPosition = PlaybackPosition(0L, 0L, 0L, 0.0)

val defaultVideoSize = VideoSize(0, 0, 0, 0f)

/**
 * The Media Player. Use it like any other composable.
 */
@SuppressLint("RememberReturnType")
@Composable
fun MediaPlayer(
  playerState: MediaPlayerState,
  mediaUri: Uri,
  modifier: Modifier = Modifier,
  mediaId: Int? = null,
  headers: Map<String, String> = mapOf(),
  loop: Boolean = true,
  startPositionMs: Long = 0,
  endPositionMs: Long = 0,
  scaleType: MediaTextureView.ScaleType = MediaTextureView.ScaleType.Fit,
) {
  val videoSize = playerState.videoSize
  Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    // Holds the inner box's latest layout coordinates, null until its first layout.
    val uiBounds = remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Bounds are recomputed only when a new coordinates object arrives; the result, possibly null,
    // is written to the state on each recomposition.
    remember(uiBounds.value) { uiBounds.value?.let { it.boundsInRoot() } }.also {
      playerState._uiBounds.value = it
    }
    // Clamped to 1 so the aspect ratio stays valid before the video size is known
    val videoWidth = videoSize.value.width.toFloat().coerceAtLeast(1f)
    // A 1920x1080 video gives a ratio of about 1.78, while an unknown 0x0 size gives a square box.
    val videoHeight = videoSize.value.height.toFloat().coerceAtLeast(1f)
    Box(
      modifier = Modifier
        .onGloballyPositioned { uiBounds.value = it }
        .align(Alignment.Center)
        .aspectRatio(videoWidth / videoHeight)
    ) {
      AndroidView(
        factory = {
          TextureView(it).apply {
            // The factory runs only when the view is created, so the controller gets this
            // TextureView once; the empty update block leaves it untouched on recomposition.
            playerState.controller.setVideoTextureView(this)
          }
        },
        update = {

        }
      )
    }
  }
  // initMedia runs during composition whenever any key changes, including mediaId and loop.
  remember(mediaUri, mediaId, headers, loop, startPositionMs, endPositionMs) {
    playerState.controller.initMedia(
      mediaUri = mediaUri,
      headers = headers,
      startPositionMs = startPositionMs,
      endPositionMs = endPositionMs,
    )
  }
  // The Unit key keeps one effect for the composable's whole lifetime, so release happens only on
  // leaving composition, not on media changes.
  DisposableEffect(Unit) {
    onDispose {
      playerState.controller.release()
    }
  }
}

/**
 * The state used to drive the media player operations.
 *
 * @see MediaPlayer
 */
@Composable
fun rememberMediaPlayerState(): MediaPlayerState {
  val ctx = LocalContext.current
  // There are no keys, so the same state object survives recompositions even if the Context
  // changes.
  return remember { MediaPlayerState(ctx) }
}
