/*
 * Draws a row of media controls: a seek-back button, a central play/pause/replay button and a
 * seek-forward button, all driven by the current buttonState value. Taps go to the shared
 * MediaPlayerState. The seek taps also flip the showForwardButton and showBackwardButton flags, so
 * the caller can show one indicator at a time. The side seek buttons are left out while the player
 * is buffering, in error or ended. In those states the central button shows a spinner or a replay
 * icon instead.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.salesiq.R

@Composable
fun AnimatedVisibilityScope.PlayerControlsOverlay(
    buttonState: MutableState<ButtonState>,
    playerState: MediaPlayerState,
    showForwardButton: MutableState<Boolean>,
    showBackwardButton: MutableState<Boolean>,
    showButton: MutableState<Boolean>,
) {
    // True for Buffering, Error and Ended; both side seek buttons are left out in these states, so
    // seeking is offered only in the remaining states, such as playing or paused.
    val loadingPlayer = listOf(
        ButtonState.Buffering,
        ButtonState.Error,
        ButtonState.Ended
    ).contains(buttonState.value)
    

    // When the seek buttons are left out, the central button sits alone in the row.
    Row(
        horizontalArrangement = Arrangement.spacedBy(30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Seeks back by 10000 from the current position, sets the backward flag and clears the
        // forward one; passing a null indication turns off the ripple.
        if (!loadingPlayer) {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            playerState.seekRelativeTo(-10000)
                            showForwardButton.value = false
                            showBackwardButton.value = true
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_seek_ten_backward),
                    contentDescription = "Backward play icon",
                    modifier = Modifier
                        .size(32.dp),
                    tint = PlayerControlColor
                )
            }
        }

        // The 65.dp circular box and the 64.dp IconButton inside it carry identical click
        // handling, so any change to one when block must be repeated in the other.
        Box(
            modifier = Modifier
                .size(65.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        when (buttonState.value) {
                            ButtonState.Play -> playerState.play()
                            ButtonState.Pause -> playerState.pause()
                            // Ended rewinds to 0 before calling play, so a replay starts from the
                            // beginning rather than at the end.
                            ButtonState.Ended -> {
                                playerState.seekTo(0)
                                playerState.play()
                            }

                            else -> Unit
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            IconButton(
                onClick = {
                    when (buttonState.value) {
                        ButtonState.Play -> playerState.play()
                        ButtonState.Pause -> playerState.pause()
                        ButtonState.Ended -> {
                            playerState.seekTo(0)
                            playerState.play()
                        }

                        else -> Unit
                    }
                },
                modifier = Modifier
                    .size(64.dp)
            ) {
                // Only Play, Pause and Ended map to an icon; every other state yields null, which
                // the else branch below turns into an empty button.
                val painter: Int? = when (buttonState.value) {
                    ButtonState.Play -> R.drawable.ic_play_outline
                    ButtonState.Pause -> R.drawable.ic_pause_outline
                    ButtonState.Ended -> R.drawable.ic_replay
                    else -> null
                }
                when (buttonState.value) {
                    // Hidden draws nothing and writes false into showButton, letting the caller
                    // hide the whole control.
                    ButtonState.Hidden -> {
                        showButton.value = false
                    }
                    // Buffering and Error both show an indeterminate spinner in place of an icon,
                    // and the click handlers do nothing in these states.
                    ButtonState.Buffering,ButtonState.Error -> {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(48.dp),
                            color = PlayerControlColor
                        )
                    }

                    else -> {
                        // painter is null for any state other than Play, Pause and Ended that
                        // reaches this branch, so nothing is drawn for it.
                        painter?.let {
                            Icon(
                                painter = painterResource(painter),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(48.dp),
                                tint = PlayerControlColor
                            )
                        }
                    }
                }
            }
        }

        // Mirrors the backward button: seeks forward by 10000, sets the forward flag and clears
        // the backward one; unlike the backward box, it is clipped to a circle.
        if (!loadingPlayer) {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            playerState.seekRelativeTo(10000)
                            showBackwardButton.value = false
                            showForwardButton.value = true
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_seek_ten_forward),
                    contentDescription = "Forward play icon",
                    modifier = Modifier
                        .size(32.dp),
                    tint = PlayerControlColor
                )
            }
        }
    }
}
