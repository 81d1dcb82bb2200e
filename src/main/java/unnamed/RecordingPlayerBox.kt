/*
 * Draws a media recording player as the content of a BoxWithConstraints, with a fading overlay of
 * controls on top. For audio recordings it shows an animated or static icon and drives the player
 * state itself. For video recordings the MediaPlayer composable renders the picture. Every piece
 * of mutable UI state comes in through the constructor as a Compose state holder that is shared
 * with the child control composables. Flags those children flip, such as showButton,
 * isLabelVisible or drawPlaybackSpeedBottomSheet, change what this draws on the next
 * recomposition. Recording fields are read from wssRecordingData first, and recordingData is used
 * only when that is null.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.GraphicEq
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.media.player.ui.MediaPlayer
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.media.player.ui.PlaybackState
import com.zoho.rtcp_player.liveevents.ui.formatName
import com.zoho.rtcp_player.recording.ui.BackwardSeekArea
import com.zoho.rtcp_player.recording.ui.CenterPlaybackControls
import com.zoho.rtcp_player.recording.ui.ForwardSeekArea
import com.zoho.rtcp_player.recording.ui.PlaybackSpeedSheet
import com.zoho.rtcp_player.recording.ui.PlayerControlsBar
import com.zoho.rtcp_player.recording.ui.RecordingInfoText
import com.zoho.rtcp_player.recording.ui.buildPipParams

/**
 * Holds the player state and UI flags for one recording. Either wssRecordingData or recordingData
 * must be non-null, because each fallback read uses !! and throws when both are missing.
 */
class RecordingPlayerBox(
    private val centerScreen: MutableFloatState,
    private val wssRecordingData: RecordingData2?,
    private val recordingData: RecordingData?,
    private val playerState: MediaPlayerState,
    private val joinUrl: Uri,
    private val isInPip: MutableState<Boolean>,
    private val showButton: MutableState<Boolean>,
    private val showBackwardButton: MutableState<Boolean>,
    private val showForwardButton: MutableState<Boolean>,
    private val isLabelVisible: MutableState<Boolean>,
    private val activity: State<Activity>,
    private val isFirstFrameRendered: MutableState<Boolean>,
    private val resetOnEnd: Boolean,
    private val playbackPosition: State<Long>,
    private val playbackSpeed: MutableState<PlaybackSpeedValue>,
    private val configuration: State<Configuration>,
    private val drawPlaybackSpeedBottomSheet: MutableState<Boolean>,
    private val playbackSpeedSheetState: ModalBottomSheetState
) {
    /**
     * Must be called from inside a BoxWithConstraints content lambda, because it reads maxHeight
     * and aligns children with the box scope's align modifier.
     */
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        with(boxScope) {
            val density = LocalDensity.current
            // Stores half the box height in pixels on every recomposition. For example, a
            // maxHeight of 640.dp at density 2.0 becomes 1280px, so centerScreen becomes 640f.
            val screenHeightPx = with(density) { maxHeight.toPx() }
            centerScreen.floatValue = screenHeightPx / 2

            // The media type picks the rendering branch below, the top bar's visibility rule, and
            // what the centre and bottom controls receive.
            val type = wssRecordingData?.mediaType ?: recordingData!!.mediaType

            // The audio branch has no MediaPlayer surface, so it initialises the media on
            // playerState itself and releases it itself.
            if (type == RecordingMediaType.AUDIO) {
                // Reading playbackState here makes the icon swap between the equaliser animation
                // and the static icon whenever playback starts or stops.
                val isPlaying = playerState.playbackState.value == PlaybackState.Playing
                if (isPlaying) {
                    EqualizerIcon(
                        Modifier.align(Alignment.Center),
                        92.dp
                    )
                } else {
                    Icon(
                        imageVector = Icons.Rounded.GraphicEq,
                        contentDescription = "Audio",
                        modifier = Modifier
                            .size(110.dp)
                            .align(Alignment.Center),
                        tint = IconTintColor
                    )
                }
                // Keyed on joinUrl, so initMedia runs once when this branch enters composition and
                // again only if the URL changes. When wssRecordingData is null, the four request
                // headers are built from recordingData.
                LaunchedEffect(joinUrl) {
                    playerState.initMedia(
                        joinUrl,
                        2,
                        wssRecordingData?.headers ?: mapOf(
                            "Origin" to recordingData!!.origin,
                            "x-pbtoken" to recordingData.pbToken,
                            "x-vodkey" to recordingData.vodKey,
                            "x-confkey" to recordingData.confKey
                        )
                    )
                }
                // The block returns PlayerDisposer, which acts as the effect's disposal handler.
                // Its key is Unit, so it runs when the audio branch leaves composition and not
                // when state changes.
                DisposableEffect(Unit) {
                    PlayerDisposer(playerState, 2, wssRecordingData, recordingData)
                }
            } else {
                // For video, MediaPlayer receives the same player state and URL, the same value 2
                // that the audio branch uses, and the same header fallback as initMedia.
                MediaPlayer(
                    playerState,
                    joinUrl,
                    Modifier.fillMaxSize(),
                    2,
                    wssRecordingData?.headers ?: mapOf(
                        "Origin" to recordingData!!.origin,
                        "x-pbtoken" to recordingData.pbToken,
                        "x-vodkey" to recordingData.vodKey,
                        "x-confkey" to recordingData.confKey
                    )
                )
            }
            // This log line runs on every recomposition, not only once per URL.
            Log.d("JOIN URL", "RecordingPlayer: $joinUrl")

            // Audio keeps the top bar visible even when showButton is false, and
            // picture-in-picture hides it in every case. For example, audio outside PiP gives
            // true, while video with showButton false gives false.
            val visible = !isInPip.value && (showButton.value || type == RecordingMediaType.AUDIO)
            // Both the fade in and the fade out last 500 ms.
            val enter = fadeIn(
                tween(
                    durationMillis = 500
                )
            )
            val exit = fadeOut(
                tween(
                    durationMillis = 500
                )
            )
            val sheetState: ModalBottomSheetState = playbackSpeedSheetState
            val drawSheet: MutableState<Boolean> = drawPlaybackSpeedBottomSheet
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier.fillMaxWidth(),
                enter = enter,
                exit = exit
            ) {
                // A transparent bar with no elevation lets the video show through behind the
                // buttons and title.
                TopAppBar(
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = Color.Transparent,
                    elevation = 0.dp
                ) {
                    val context = activity.value
                    val isPlaying = playerState.playbackState.value == PlaybackState.Playing
                    val pipEnabled = wssRecordingData?.pipEnabled ?: recordingData!!.pipEnabled
                    // buildPipParams receives the playing, enabled and ended flags. A null result
                    // makes the bar offer a close button instead of a PiP button.
                    val pipParams = buildPipParams(
                        context,
                        isPlaying,
                        pipEnabled,
                        playerState.playbackState.value == PlaybackState.Ended
                    )
                    if (pipParams != null) {
                        // enterPictureInPictureMode returns whether PiP was entered. That result
                        // is stored in isInPip so the overlay, the seek areas and the sheet hide
                        // after a successful switch.
                        val enterPipAction: () -> Unit = {
                            isInPip.value = activity.value.enterPictureInPictureMode(pipParams)
                        }
                        IconButton(
                            onClick = enterPipAction
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_picture_in_picture),
                                contentDescription = "Picture in Picture"
                            )
                        }
                    } else {
                        // The key is the State object itself and not its value. The lambda reads
                        // activity.value only at click time, so it finishes whichever activity is
                        // current then.
                        val finishAction = remember(activity) { { activity.value.finish() } }
                        IconButton(
                            onClick = finishAction
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.close_24px),
                                contentDescription = "Close Button"
                            )
                        }
                    }
                    Spacer(Modifier.width(4.dp))

                    // weight(1f) gives the title column the rest of the bar's width, so a long
                    // title is cut to one ellipsised line.
                    Column(Modifier.weight(1f)) {
                        val titleText = wssRecordingData?.title ?: recordingData!!.title
                        Text(
                            text = formatName(titleText),
                            color = TitleTextColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TitleTextStyle
                        )
                        // The live-session info takes precedence over the stored recording info
                        val wssInfo = wssRecordingData?.info
                        if (wssInfo != null) {
                            RecordingInfoText(formatName(wssInfo.name), wssInfo.detail)
                        } else {
                            // The stored recording info is used only when the live info is null.
                            // If both are null, only the title is shown.
                            val meetingInfo1 = recordingData?.info
                            if (meetingInfo1 != null) {
                                RecordingInfoText(formatName(meetingInfo1.name), meetingInfo1.detail)
                            }
                        }
                    }
                }
            }

            // The seek areas, centre controls and bottom bar are all left out of composition while
            // in picture-in-picture.
            if (!isInPip.value) {
                BackwardSeekArea(
                    Modifier.align(Alignment.CenterStart),
                    showBackwardButton,
                    showForwardButton
                )
                ForwardSeekArea(
                    Modifier.align(Alignment.CenterEnd),
                    showBackwardButton,
                    showForwardButton
                )
                // The centre controls are removed while isLabelVisible is true. They receive the
                // inverse of resetOnEnd.
                if (!isLabelVisible.value) {
                    CenterPlaybackControls(
                        Modifier.align(Alignment.Center),
                        activity,
                        playerState,
                        showButton,
                        showForwardButton,
                        showBackwardButton,
                        isFirstFrameRendered,
                        !resetOnEnd,
                        type
                    )
                }
                // The bottom bar gets drawPlaybackSpeedBottomSheet so it can set the flag that
                // composes the speed sheet below.
                PlayerControlsBar(
                    Modifier.align(Alignment.BottomCenter),
                    playerState,
                    playbackPosition,
                    playbackSpeed,
                    configuration,
                    showButton,
                    drawPlaybackSpeedBottomSheet,
                    activity,
                    isLabelVisible,
                    type
                )
            }
            // The sheet layout exists only while the flag is set and PiP is off. Its empty content
            // means it only hosts the sheet over the player.
            if (drawSheet.value && !isInPip.value) {
                ModalBottomSheetLayout(
                    sheetContent = {
                        val onSpeedSelect = remember(drawSheet) {
                            { selectedSpeed: PlaybackSpeedValue ->
                                playbackSpeed.value = selectedSpeed
                                // Clearing the flag after a speed is written removes the whole
                                // ModalBottomSheetLayout from composition on the next
                                // recomposition.
                                drawSheet.value = false
                            }
                        }
                        PlaybackSpeedSheet(playbackSpeed, onSpeedSelect)
                    },
                    sheetState = sheetState,
                    sheetShape = RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp
                    ),
                    content = {}
                )
            }
        }
    }
}
