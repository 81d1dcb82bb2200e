/*
 * Shows an inline video player in Compose, backed by one remembered ExoPlayer, with an
 * elapsed-time pill, a mute toggle and a tap-anywhere play/pause overlay. VideoPlayer builds the
 * player once and loads the uri after a short delay. Player events flow back into Compose state: a
 * listener sets the playing flag, duration and aspect ratio, and a polling loop copies the
 * position. DurationPeriod and PlayButton only draw the values passed to them. The player is
 * released when the composable leaves composition, which also cancels both coroutines that touch
 * it.
 */
package com.zoho.salesiq.presentation.fileUpload

import android.content.Context
import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import android.net.Uri
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.zoho.salesiq.R
import kotlinx.coroutines.delay

/**
 * Draws the caller's text centred in a translucent dark pill that is at least 53dp wide and 28dp
 * tall; VideoPlayer passes the output of formatTime.
 */
@Composable
fun DurationPeriod(text: String) {

    Box(
        modifier = Modifier
            .defaultMinSize(minWidth = 53.dp)
            .height(28.dp)
            .background(SalesIQColors.BlackText.copy(alpha = 0.48f), RoundedCornerShape(25.dp))
            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = SalesIQColors.WhiteText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalTextStyle.current.fontFamily,
                letterSpacing = 0.25.sp,
                lineHeight = 20.sp
            )


        )
    }
}


/**
 * Has no click handler of its own, because taps are handled by the enclosing Box in VideoPlayer.
 * The alpha is applied to both the circle and the icon, so the icon's opacity is squared: halfway
 * through the 350 ms fade, 0.5 on each gives the icon 0.25.
 */
@Composable
fun PlayButton(modifier: Modifier, isPlaying: Boolean){

    val image = if(isPlaying){
        R.drawable.ic_pause
    }
    else {R.drawable.ic_play_arrow}

    // Fades the button out while playing
    val animatedFloat by animateFloatAsState(
        targetValue = if (isPlaying) 0f else 1f,
        animationSpec = tween(durationMillis = 350)
    )

    Box(
        modifier = modifier
            .width(44.dp)
            .height(44.dp)
            .clip(CircleShape)
            .alpha(animatedFloat)
            .background(
                color = Color.Black.copy(0.48f)
            )
    ) {
        Icon(
            painter = painterResource(image),
            contentDescription = "play icon",
            modifier = Modifier
                .padding(10.dp)
                .size(24.dp)
                .alpha(animatedFloat),
            tint = Color.White
        )
    }
}

/**
 * A 32dp circle that only forwards taps to onClick; its speaker icon is fixed and does not reflect
 * any mute state.
 */
@Composable
fun SoundButton(onClick: () -> Unit){
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(
                SalesIQColors.BlackText, RoundedCornerShape(25.dp)
            )
            .clickable {

                onClick.invoke()
            }
    ) {
        Icon(
            painter = painterResource(id = R.drawable.vector_loud_speaker),
            contentDescription = "image description",
            modifier = Modifier
                .padding(4.dp)
                .size(24.dp)
                .padding(1.dp),
            tint = SalesIQColors.WhiteText.copy(0.48f)
        )
    }

}

/**
 * Minutes are not wrapped into hours. For example, 3,725,000 ms is 3725 s, which gives 62 minutes
 * and 5 seconds, so the result is "62:05".
 */
private fun formatTime(milliseconds: Long): String {
    val seconds = (milliseconds / 1000) % 60
    val minutes = (milliseconds / 1000) / 60

    return String.format("%02d:%02d", minutes, seconds)
}



@Composable
fun VideoPlayer(context: Context, videoUri: String, modifier: Modifier = Modifier) {

    // remember has no keys, so the player is built once per composition instance; a later change
    // to context does not rebuild it.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            playWhenReady = false // Don't autoplay by default
        }
    }

    // This flag changes only when the listener reports the player's own isPlaying, not at tap
    // time, so the play/pause icon follows real playback.
    var isPlaying by remember { mutableStateOf(false) } // Track play state
    // Stays at 16:9 until onVideoSizeChanged reports a positive size.
    var videoAspectRatio by remember { mutableFloatStateOf(16f / 9f) }
    var totalTime by remember { mutableLongStateOf(0L) }
    var currentTime by remember { mutableLongStateOf(0L) }
    var isPlayerSetup by remember { mutableStateOf(false) }
    var muted by remember { mutableStateOf(false) }

    // The key is the stable player, so this loop starts once and runs until it leaves composition.
    // The position is copied only while playing, so when paused the pill keeps the last polled
    // value, which can lag by up to 500 ms.
    LaunchedEffect(exoPlayer) {
        while (true) {
            if (exoPlayer.isPlaying) {
                currentTime = exoPlayer.currentPosition
            }
            delay(500)
        }
    }

    // Observe playback state and update Compose state
    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying = playing // Update Compose state based on playback state
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // The duration is read only at STATE_READY, because it is not known before the
                // media is prepared.
                if (playbackState == Player.STATE_READY) {
                    totalTime = exoPlayer.duration
                }
            }

            override fun onPlayerError(error: PlaybackException) {
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                // Multiplying by the pixel ratio corrects for non-square pixels: 1440x1080 with
                // ratio 4/3 gives a width of 1920, so the ratio is 1920/1080 ≈ 1.78. A zero size
                // leaves the previous ratio in place, and aspectRatio needs a positive value.
                val videoWidth = videoSize.width * videoSize.pixelWidthHeightRatio
                val videoHeight = videoSize.height
                if (videoWidth > 0 && videoHeight > 0) {
                    videoAspectRatio = videoWidth / videoHeight
                }
            }
        }
        exoPlayer.addListener(listener)
        // The listener is removed before release so that no callback writes state for a disposed
        // composable.
        onDispose {
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }

    // Keyed on videoUri, so a later change to videoUri loads the new media.
    LaunchedEffect(videoUri) {
        // If videoUri changes within these 100 ms, this effect is cancelled and restarted, so only
        // the latest uri is loaded.
        delay(100)
        val mediaItem = MediaItem.fromUri(Uri.parse(videoUri))
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
    }

    Box(
        modifier
            .aspectRatio(videoAspectRatio)) {
        // PlayerView for rendering the video
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    // The factory runs once per view, so the player is attached only when the
                    // PlayerView is created.
                    player = exoPlayer
                    useController = false // Disable default controls
                }
            },
            modifier = Modifier
                .fillMaxSize()
        )
        // A Box aligns children top-start by default, so this row of controls sits across the top
        // of the video.
        Box(modifier = Modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows only the polled current position, formatted as minutes:seconds.
                DurationPeriod(formatTime(currentTime))

                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(
                            Color.Black.copy(0.48f)
                        )
                        .clickable {
                            // Toggle mute and apply it to the player volume
                            muted = !muted
                            exoPlayer.volume = if (muted) 0f else 1f
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource( if(muted) R.drawable.ic_mute else R.drawable.ic_speaker),
                        contentDescription = "play icon",
                        modifier = Modifier
                            .padding(1.dp)
                            .size(24.dp),
                        tint = Color.White
                    )
                }
            }
        }

        // This overlay is declared last, so it is drawn on top and takes taps first. Its 32dp side
        // inset equals the mute button's 32dp width, so taps at the right edge reach the mute
        // toggle instead. Passing null for indication removes the tap ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 32.dp)
                .clickable(interactionSource = null, indication = null) {
                    // Once ended, the player has stopped playing, so setting playWhenReady alone
                    // would not replay; the seek back to 0 comes first.
                    if (exoPlayer.playbackState == Player.STATE_ENDED) {
                        // If ended, seek to the beginning and start playing
                        exoPlayer.seekTo(exoPlayer.currentMediaItemIndex,0)
                        exoPlayer.playWhenReady  = true
                    } else if (exoPlayer.isPlaying) {
                        // If already playing, pause the video
                        exoPlayer.playWhenReady  = false
                    } else {
                        // If paused, start or resume the video
                        exoPlayer.playWhenReady  = true
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // The button is centred by the parent's contentAlignment, and its icon and fade follow
            // the isPlaying state from the listener.
            PlayButton(Modifier, isPlaying)
        }


    }
}
