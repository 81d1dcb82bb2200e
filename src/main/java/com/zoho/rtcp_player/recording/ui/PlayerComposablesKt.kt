/*
 * Plays a recording in a Compose screen and drives picture-in-picture controls for it.
 * PlayRecordingScreen is the root: it takes the media URI from the client details or else builds
 * it from the recording data, then owns the shared MutableStates (control visibility, seek flags,
 * drag label, speed, sheet flag) and passes them to the overlays, which read and write them during
 * composition. PlayerOverlay hosts the progress bar and the time/speed row, linked by a hoisted
 * position value. buildPipParams is called from composition, from the user-leave hook and from the
 * back handler, so the PiP actions follow play, pause or ended. formatTime turns milliseconds into
 * the mm:ss or hh:mm:ss text used by both time labels.
 */
package com.zoho.rtcp_player.recording.ui

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.util.Rational
import android.view.View
import android.view.Window
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.zoho.media.player.ui.MediaPlayer
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.media.player.ui.PlaybackPosition
import com.zoho.media.player.ui.PlaybackState
import com.zoho.media.player.ui.rememberMediaPlayerState
import com.zoho.rtcp_player.R
import unnamed.RecordingMediaType as MediaType
import unnamed.RecordingData
import unnamed.RecordingData2
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Slider for the playback position with a floating time label. isLabelVisible also marks a drag in
 * progress: it is set on the first value change and cleared on release, when the single seekTo is
 * sent. lastCurPos is written here so that PlaybackSpeedInfo can show the dragged time while the
 * thumb moves.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlaybackProgressBar(
	modifier: Modifier = Modifier,
	playerState: MediaPlayerState,
	playbackPosition: State<PlaybackPosition>,
	lastCurPos: MutableState<Float>,
	isLabelVisible: MutableState<Boolean>,
) {
	Column(
		modifier = modifier.then(Modifier.fillMaxWidth()),
		verticalArrangement = Arrangement.Bottom,
		horizontalAlignment = Alignment.Start,
	) {
		// Upper bound of the slider; a negative duration becomes an empty 0..0 range below.
		val duration = playbackPosition.value.duration.toFloat()
		// Used as an effect key so the sync below reruns on every reported position change.
		val key = playbackPosition.value.currentPosition
		// Follows the player's current position, except while a drag is in progress, so the
		// dragged value is kept until the seek on release.
		val currPos = remember { mutableFloatStateOf(playbackPosition.value.currentPosition.toFloat()) }
		// Position updates that arrive during a drag are dropped, not queued. After release
		// currPos keeps the dragged value until the player reports the next position.
		LaunchedEffect(key) {
			if (!isLabelVisible.value) currPos.floatValue = key.toFloat()
		}
		// Measured width of the label text in pixels, written back from onTextLayout. It is 0
		// until the first layout.
		val labelWidth = remember { mutableIntStateOf(0) }
		// Recomputed only when the width changes: a quarter of the label width, subtracted from
		// the label's x offset. For example, a 120 px label is shifted 30 px left.
		val labelShift = remember(labelWidth.intValue) { mutableIntStateOf(labelWidth.intValue / 4) }

		// Keyed on currPos as well as the flag, so lastCurPos follows every drag step and every
		// synced position, not only releases.
		LaunchedEffect(isLabelVisible.value, currPos.floatValue) {
			lastCurPos.value = currPos.floatValue
		}

		// Slider placement in its parent, plus its size stored as an Offset (x = width, y =
		// height); both feed the label position.
		val sliderOffset = remember { mutableStateOf(Offset.Zero) }
		val sliderSize = remember { mutableStateOf(Offset.Zero) }
		val labelOffset = remember { mutableStateOf(Offset.Zero) }

		// Shown only while dragging. It reserves 40 dp, the same height as the label box drawn
		// below.
		if (isLabelVisible.value) {
			Spacer(modifier = Modifier.size(40.dp))
		}

		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.CenterVertically,
		) {
			// Turns off the minimum touch-target padding that Material would otherwise add around
			// the slider, so it keeps its own height inside the row.
			CompositionLocalProvider(
				LocalMinimumInteractiveComponentEnforcement provides false,
			) {
				// A tap or a drag calls onValueChange, which moves currPos and raises the label
				// flag. The raised flag also stops the position sync above from pulling the thumb
				// back.
				Slider(
					value = currPos.floatValue,
					onValueChange = { value ->
						currPos.floatValue = value
						isLabelVisible.value = true
					},
					modifier = Modifier
						.weight(1f)
						.onGloballyPositioned { coordinates ->
							sliderOffset.value = coordinates.positionInParent()
							sliderSize.value = Offset(
								coordinates.size.width.toFloat(),
								coordinates.size.height.toFloat(),
							)
							// Guards the division while the duration is still 0. Example: currPos
							// 30000, duration 120000 gives fraction 0.25, so on an 800 px slider
							// the label sits 200 px right of the slider's x.
							val fraction = if (duration > 0f) currPos.floatValue / duration else 0f
							// Keeps the time label above the slider thumb
							labelOffset.value = Offset(
								sliderOffset.value.x + sliderSize.value.x * fraction,
								sliderOffset.value.y,
							)
						},
					valueRange = 0f..duration.coerceAtLeast(0f),
					onValueChangeFinished = {
						isLabelVisible.value = false
						playerState.seekTo(currPos.floatValue.toLong())
					},
				)
			}
		}

		// The offset lambda is read at layout time, so moving the label does not need a
		// recomposition. Only x is applied; y stays 0.
		if (isLabelVisible.value) {
			Box(
				modifier = Modifier
					.wrapContentSize()
					.offset { IntOffset(labelOffset.value.x.roundToInt() - labelShift.intValue, 0) }
					.height(40.dp),
				contentAlignment = Alignment.Center,
			) {
				// Reports the text width to labelWidth, which changes labelShift on the next
				// composition.
				Text(
					text = formatTime(currPos.floatValue),
					color = PlayerTextColor,
					onTextLayout = { result -> labelWidth.intValue = result.size.width },
					style = PlayerTimeTextStyle,
				)
			}
		}
	}
}

/**
 * A composable function that displays a subtitle text with an optional icon.
 *
 * @param subtitleText The subtitle text to display.
 * @param icon Optional drawable resource ID for an icon to be displayed next to the text.
 */
@Composable
fun SubtitleText(
	subtitleText: String,
	icon: Int?,
) {
	// There is no wrapping container, so this spacer and the row are laid out by whatever parent
	// calls SubtitleText.
	Spacer(modifier = Modifier.height(4.dp))
	Row {
		// With a null icon only the text is drawn, with no leading gap.
		if (icon != null) {
			Icon(
				painter = painterResource(icon),
				contentDescription = null,
				modifier = Modifier.size(16.dp),
				tint = PlayerTextColor,
			)
			Spacer(modifier = Modifier.width(4.dp))
		}
		// Kept to one line; longer subtitles are cut with an ellipsis.
		Text(
			text = subtitleText,
			color = PlayerTextColor,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = PlayerSubtitleTextStyle,
		)
	}
}

/**
 * A composable function that displays the UI for playing a recording.
 *
 * @param data Recording data, used when [clientDetails] is null.
 * @param clientDetails Client-provided playback details; takes precedence over [data].
 * @param isInPip Whether the activity is currently in picture-in-picture mode.
 * @param playerKey Session id appended to the recording URL when no client URL is given.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlayRecordingScreen(data: RecordingData?, clientDetails: RecordingData2?, isInPip: MutableState<Boolean>, playerKey: String?) {
	// Requires being hosted directly by an Activity context, since the cast fails otherwise. The
	// updated-state wrapper lets the back handler and the leave hook read the current activity.
	val activity: State<Activity> = rememberUpdatedState(LocalContext.current as Activity)
	val coroutineScope = rememberCoroutineScope()
	// Wrapped in state so the effect below reruns on every configuration change, not only on
	// rotation.
	val configuration: State<Configuration> = rememberUpdatedState(LocalConfiguration.current)
	// Mirror of the last seen orientation, written by the configuration effect and read by the
	// back handler.
	val orientation = remember { mutableIntStateOf(Configuration.ORIENTATION_PORTRAIT) }
	val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
	// Saveable, so an open speed sheet is reopened after the activity is recreated.
	val drawPlaybackSpeedBottomSheet: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }

	val window: Window = activity.value.window
	val decorView: View = activity.value.window.decorView
	// Rebuilt on each recomposition from the current window and decor view.
	val windowInsetsController = WindowInsetsControllerCompat(window, decorView)
	LaunchedEffect(configuration.value) {
		// System bars are hidden while the player is in landscape
		if (configuration.value.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
		} else {
			windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
		}
		// Stored after the bars are toggled, so the back handler sees the orientation the bars
		// were set for.
		orientation.intValue = configuration.value.orientation
	}

	val playbackSpeed = remember { mutableStateOf(PlaybackSpeedValue.NORMAL) }

	// The client value wins. When clientDetails is null, data must be non-null or the !! throws;
	// the same fallback is used for enablePIP and mediaType below.
	val isResetEnabled = clientDetails?.resetOnEnd ?: data!!.resetOnEnd

	val playerState = rememberMediaPlayerState()
	// Reassigned on every recomposition, so the player always holds the current flag.
	playerState.resetToDefaultPositionOnEnd = isResetEnabled
	val playbackPosition = playerState.playbackPosition

	// Create the MediaSource
	val mediaSource: Uri = clientDetails?.url?.let { Uri.parse(it) } ?: run {
		val wssUrl =
			data!!.wssUrl.let {
				if (!it.startsWith("https://")) {
					"https://$it"
				} else {
					it
				}
			}
		Uri.parse("$wssUrl/rtcmaster?sid=${playerKey!!}")
	}

	// Whether the controls are shown. A single tap toggles it; the overlays force it true for
	// buffering, errors, idle and pause taps, and clear it after auto-hide.
	val showButton = remember { mutableStateOf(true) }
	// Set by a left-half double tap and cleared by the 500 ms effect below. It also suppresses the
	// centre button while true.
	val seekBackwardAnimVisibility: MutableState<Boolean> =  remember {mutableStateOf(false)}
	val seekForwardAnimVisibility: MutableState<Boolean> =  remember {mutableStateOf(false)}
	val controllerOffset = remember { mutableFloatStateOf(0f) }
	// Flipped by the player's first-frame callback. Until then a video shows only the buffering
	// spinner.
	val isFirstFrameRendered: MutableState<Boolean> =  remember {mutableStateOf(false)}

	// Runs after every successful composition and copies the activity's real PiP mode into
	// isInPip, including exits the code never started.
	SideEffect {
		isInPip.value = activity.value.isInPictureInPictureMode
	}

	// Keyed on both flags: a second double tap within the window restarts the 500 ms wait. If both
	// flags are true, both indicators stay hidden until the two flags are cleared together.
	LaunchedEffect(seekBackwardAnimVisibility.value, seekForwardAnimVisibility.value) {
		if (seekBackwardAnimVisibility.value || seekForwardAnimVisibility.value) {
			delay(500)
			seekBackwardAnimVisibility.value = false
			seekForwardAnimVisibility.value = false
		}
	}

	// Pauses playback when the activity instance changes or the screen leaves composition.
	DisposableEffect(activity.value) {
		onDispose {
			playerState.pause()
		}
	}

	// Build PiP params for the current playback state
	val pipParams = buildPipParams(
		context = activity.value,
		isPlaying = playerState.playbackState.value == PlaybackState.Playing,
		isPipSupported = clientDetails?.enablePIP ?: data!!.enablePIP,
		isRecordingPlayed = playerState.playbackState.value == PlaybackState.Ended
	)
	// Pushed on every recomposition so the PiP window's actions follow the playing, paused or
	// ended state. Nothing is set when the builder returns null.
	pipParams?.let { params ->
		activity.value.setPictureInPictureParams(params)
	}

	// Replaced on every recomposition. The lambda reads the playback state when it runs, not when
	// it was assigned, so the params match the moment it is called. Params are null below API 26,
	// so enterPictureInPictureMode is only reached where it exists.
	RecordingActivity.onUserLeave = {
		val params = buildPipParams(
			context = activity.value,
			isPlaying = playerState.playbackState.value == PlaybackState.Playing,
			isPipSupported = clientDetails?.enablePIP ?: data!!.enablePIP,
			isRecordingPlayed = playerState.playbackState.value == PlaybackState.Ended
		)
		if (params != null) {
			isInPip.value = activity.value.enterPictureInPictureMode(params)
		}
	}

	// A sheet dismissed by swipe or scrim tap clears the flag, so the flag and the sheet stay in
	// agreement.
	LaunchedEffect(sheetState.currentValue) {
		if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
			drawPlaybackSpeedBottomSheet.value = false
		}
	}
	// The show and hide calls run in the screen's own scope rather than the effect's. A key change
	// therefore restarts the effect without cancelling an animation that is already running.
	LaunchedEffect(drawPlaybackSpeedBottomSheet.value, sheetState.currentValue) {
		coroutineScope.launch {
			if (drawPlaybackSpeedBottomSheet.value) {
				sheetState.show()
			} else {
				sheetState.hide()
			}
		}
	}

	// Back is handled in order: close the speed sheet, else leave landscape by requesting
	// portrait, else enter PiP when params exist, else finish the activity.
	BackHandler(enabled = true) {
		if (drawPlaybackSpeedBottomSheet.value) {
			drawPlaybackSpeedBottomSheet.value = false
		} else if (orientation.intValue == Configuration.ORIENTATION_LANDSCAPE) {
			activity.value.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		} else {
			val params = buildPipParams(
				context = activity.value,
				isPlaying = playerState.playbackState.value == PlaybackState.Playing,
				isPipSupported = clientDetails?.enablePIP ?: data!!.enablePIP,
				isRecordingPlayed = playerState.playbackState.value == PlaybackState.Ended
			)
			if (params != null) {
				isInPip.value = activity.value.enterPictureInPictureMode(params)
			} else {
				activity.value.finish()
			}
		}
	}

	// Registered on each recomposition; it only raises the flag and never clears it.
	playerState.onFirstFrameRendered {
		isFirstFrameRendered.value = true
	}

	// Also runs once at start, applying the NORMAL speed before any choice is made.
	LaunchedEffect(playbackSpeed.value) {
		playerState.setPlaybackSpeed(playbackSpeed.value.value)
	}

	val isLabelVisible: MutableState<Boolean> = remember { mutableStateOf(false) }

	// Insets are applied first, so taps and content stay clear of the system bars. The
	// pointerInput key is Unit, so the detector is never restarted, and it reads position and
	// state through State objects to see current values.
	BoxWithConstraints(
		modifier = Modifier
			.statusBarsPadding()
			.navigationBarsPadding()
			.fillMaxSize()
			.background(Color.Black, RectangleShape)
			.pointerInput(Unit) {
				// Double tap on the left half seeks back 10 s, clamped at 0; on the right it seeks
				// forward 10 s without a clamp. For example, a left double tap at 4000 ms seeks to
				// 0, and a right one at 60000 ms seeks to 70000. Both force the controls on.
				detectTapGestures(
					onTap = { showButton.value = !showButton.value },
					onDoubleTap = { offset ->
						controllerOffset.floatValue = offset.x
						val position = playbackPosition.value.currentPosition
						if (offset.x < size.width / 2) {
							seekBackwardAnimVisibility.value = true
							playerState.seekTo((position - 10000).coerceAtLeast(0))
						} else {
							seekForwardAnimVisibility.value = true
							playerState.seekTo(position + 10000)
						}
						showButton.value = true
					},
				)
			},
	) {
		// Picking a speed sets the state, which the speed effect applies, and clears the sheet
		// flag, which hides the sheet.
		ModalBottomSheetLayout(
			sheetState = sheetState,
			sheetContent = {
				PlaybackSpeedMenu(currentPlaybackSpeed = playbackSpeed) { speed ->
					playbackSpeed.value = speed
					drawPlaybackSpeedBottomSheet.value = false
				}
			},
		) {
			val mediaType = clientDetails?.mediaType ?: data!!.mediaType
			// Children stack in order: video, centre button, edge seek indicators, then the bottom
			// controls, which are dropped entirely while in PiP.
			Box(modifier = Modifier.fillMaxSize()) {
				MediaPlayer(
					modifier = Modifier.fillMaxSize(),
					playerState = playerState,
					mediaUri = mediaSource,
				)
				PlayPauseOverlay(
					modifier = Modifier.align(Alignment.Center),
					activity = activity,
					playerState = playerState,
					showButton = showButton,
					showForwardButton = seekForwardAnimVisibility,
					showBackwardButton = seekBackwardAnimVisibility,
					isFirstFrameRendered = isFirstFrameRendered,
					isResetOnEnd = isResetEnabled,
					mediaType = mediaType,
				)
				SeekBackwardIndicator(
					modifier = Modifier.align(Alignment.CenterStart),
					seekingBackward = seekBackwardAnimVisibility,
					seekingForward = seekForwardAnimVisibility,
				)
				SeekForwardIndicator(
					modifier = Modifier.align(Alignment.CenterEnd),
					seekingBackward = seekBackwardAnimVisibility,
					seekingForward = seekForwardAnimVisibility,
				)
				if (!isInPip.value) {
					PlayerOverlay(
						modifier = Modifier.align(Alignment.BottomCenter),
						playerState = playerState,
						playbackPosition = playbackPosition,
						playbackSpeed = playbackSpeed,
						configuration = configuration,
						showButton = showButton,
						drawPlaybackSpeedBottomSheet = drawPlaybackSpeedBottomSheet,
						activity = activity,
						isLabelVisible = isLabelVisible,
						mediaType = mediaType,
					)
				}
			}
		}
	}
}

/**
 * Builds picture-in-picture parameters with the player's remote actions.
 *
 * @param context Context used to create the icons and pending intents.
 * @param isPlaying Whether playback is running; selects the pause or play action.
 * @param isPipSupported Whether picture-in-picture is enabled for this recording.
 * @param isRecordingPlayed Whether playback has ended; only the replay action is shown then.
 * @return The parameters, or null when PiP is disabled or not available on this OS version.
 */
fun buildPipParams(
	context: Context,
	isPlaying: Boolean,
	isPipSupported: Boolean,
	isRecordingPlayed: Boolean
): PictureInPictureParams? {
	// Returns null when PiP is off or below API 26. Both branches build the same action list, but
	// only the API 31+ branch enables auto-enter, since that builder call needs that level.
	return if (isPipSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		val actions: MutableList<RemoteAction> = mutableListOf()
		// An ended recording gets one replay action. Otherwise there are three: seek back, play or
		// pause, seek forward, added in that order. All share one broadcast action and differ in
		// the integer extra. Each action has its own request code, because intents that differ
		// only in extras would otherwise resolve to the same PendingIntent. Play and pause share a
		// code and an extra because only one of them is ever present.
		if (isRecordingPlayed) {
			// Replay action
			actions.add(
				RemoteAction(
					Icon.createWithResource(context, R.drawable.ic_replay),
					"Replay",
					"Replay",
					PendingIntent.getBroadcast(
						context, 10104,
						Intent("ACTION_RP_PIP").putExtra("ACTION_RP_PIP_EXTRA", 120326),
						PendingIntent.FLAG_IMMUTABLE,
					)
				)
			)
		}else {

			// Seek backward action
			actions.add(
				RemoteAction(
					Icon.createWithResource(context, R.drawable.ic_seek_ten_backward),
					"Seek backward",
					"Seek backward",
					PendingIntent.getBroadcast(
						context, 10101,
						Intent("ACTION_RP_PIP").putExtra(
							"ACTION_RP_PIP_EXTRA",
							120325
						),
						PendingIntent.FLAG_IMMUTABLE,
					)
				)
			)


			// Play/Pause action
			actions.add(
				if (isPlaying) {
					// Only the icon and title differ from the play branch; the intent and request
					// code are identical.
					RemoteAction(
						Icon.createWithResource(
							context,
							R.drawable.ic_pause_outline
						),
						"Pause",
						"Pause",
						PendingIntent.getBroadcast(
							context, 10102,
							Intent("ACTION_RP_PIP").putExtra(
								"ACTION_RP_PIP_EXTRA",
								120323
							),
							PendingIntent.FLAG_IMMUTABLE,
						)
					)
				} else {
					RemoteAction(
						Icon.createWithResource(context, R.drawable.ic_play_outline),
						"Play",
						"Play",
						PendingIntent.getBroadcast(
							context, 10102,
							Intent("ACTION_RP_PIP").putExtra(
								"ACTION_RP_PIP_EXTRA",
								120323
							),
							PendingIntent.FLAG_IMMUTABLE,
						)
					)
				}
			)


			// Seek forward action
			actions.add(
				RemoteAction(
					Icon.createWithResource(context, R.drawable.ic_seek_ten_forward),
					"Seek forward",
					"Seek forward",
					PendingIntent.getBroadcast(
						context, 10103,
						Intent("ACTION_RP_PIP").putExtra(
							"ACTION_RP_PIP_EXTRA",
							120324
						),
						PendingIntent.FLAG_IMMUTABLE,
					)
				)
			)
		}
		// The aspect ratio is fixed at 16:9 whatever the media. Auto-enter lets the system switch
		// to PiP when the user leaves the app.
		PictureInPictureParams.Builder()
			.setActions(actions)
			.setAspectRatio(Rational(16, 9))
			.setAutoEnterEnabled(true)
			.build()
	} else if (isPipSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		// For API 26 to 30: the same actions and ratio, without auto-enter.
		val actions: MutableList<RemoteAction> = mutableListOf()
		if (isRecordingPlayed) {
			// Replay action
			actions.add(
				RemoteAction(
					Icon.createWithResource(context, R.drawable.ic_replay),
					"Replay",
					"Replay",
					PendingIntent.getBroadcast(
						context, 10104,
						Intent("ACTION_RP_PIP").putExtra("ACTION_RP_PIP_EXTRA", 120326),
						PendingIntent.FLAG_IMMUTABLE,
					)
				)
			)
		}else {

			// Seek backward action
			actions.add(
				RemoteAction(
					Icon.createWithResource(context, R.drawable.ic_seek_ten_backward),
					"Seek backward",
					"Seek backward",
					PendingIntent.getBroadcast(
						context, 10101,
						Intent("ACTION_RP_PIP").putExtra(
							"ACTION_RP_PIP_EXTRA",
							120325
						),
						PendingIntent.FLAG_IMMUTABLE,
					)
				)
			)


			// Play/Pause action
			actions.add(
				if (isPlaying) {
					RemoteAction(
						Icon.createWithResource(
							context,
							R.drawable.ic_pause_outline
						),
						"Pause",
						"Pause",
						PendingIntent.getBroadcast(
							context, 10102,
							Intent("ACTION_RP_PIP").putExtra(
								"ACTION_RP_PIP_EXTRA",
								120323
							),
							PendingIntent.FLAG_IMMUTABLE,
						)
					)
				} else {
					RemoteAction(
						Icon.createWithResource(context, R.drawable.ic_play_outline),
						"Play",
						"Play",
						PendingIntent.getBroadcast(
							context, 10102,
							Intent("ACTION_RP_PIP").putExtra(
								"ACTION_RP_PIP_EXTRA",
								120323
							),
							PendingIntent.FLAG_IMMUTABLE,
						)
					)
				}
			)


			// Seek forward action
			actions.add(
				RemoteAction(
					Icon.createWithResource(context, R.drawable.ic_seek_ten_forward),
					"Seek forward",
					"Seek forward",
					PendingIntent.getBroadcast(
						context, 10103,
						Intent("ACTION_RP_PIP").putExtra(
							"ACTION_RP_PIP_EXTRA",
							120324
						),
						PendingIntent.FLAG_IMMUTABLE,
					)
				)
			)
		}
		PictureInPictureParams.Builder()
			.setActions(actions)
			.setAspectRatio(Rational(16, 9))
			.build()
	} else null
}

/**
 * Bottom controls. They are always shown for audio and otherwise follow showButton, fading over
 * 500 ms.
 */
@Composable
fun PlayerOverlay(
	modifier: Modifier,
	playerState: MediaPlayerState,
	playbackPosition: State<PlaybackPosition>,
	playbackSpeed: MutableState<PlaybackSpeedValue>,
	configuration: State<Configuration>,
	showButton: MutableState<Boolean>,
	drawPlaybackSpeedBottomSheet: MutableState<Boolean>,
	activity: State<Activity>,
	isLabelVisible: MutableState<Boolean>,
	mediaType: MediaType
) {
	// Remembered outside AnimatedVisibility, so it keeps the last position while the bar is hidden
	// and its own state is disposed.
	val lastCurPos = remember { mutableFloatStateOf(0f) }
	val visible = if (showButton.value || mediaType ==  MediaType.AUDIO) true else false

	AnimatedVisibility(
		visible = visible,
		modifier = modifier.then(Modifier.fillMaxWidth()),
		enter = fadeIn(animationSpec = tween(500)),
		exit = fadeOut(animationSpec = tween(500)),
	) {
		Column(modifier = Modifier.fillMaxWidth()) {
			PlaybackProgressBar(
				playerState = playerState,
				playbackPosition = playbackPosition,
				lastCurPos = lastCurPos,
				isLabelVisible = isLabelVisible,
			)
			// The duration is read here as a plain value, so this row recomposes with each
			// position update.
			PlaybackSpeedInfo(
				playbackSpeed = playbackSpeed,
				configuration = configuration,
				lastCurPos = lastCurPos,
				duration = playbackPosition.value.duration.toFloat(),
				drawPlaybackSpeedBottomSheet = drawPlaybackSpeedBottomSheet,
			)
		}
	}
}

/**
 * Row of elapsed/total time and the speed-menu toggle, for example "01:05 / 12:30". The elapsed
 * part comes from lastCurPos, so it shows the dragged time during a seek.
 */
@Composable
fun PlaybackSpeedInfo(
	playbackSpeed: MutableState<PlaybackSpeedValue>,
	configuration: State<Configuration>,
	lastCurPos: MutableState<Float>,
	duration: Float,
	drawPlaybackSpeedBottomSheet: MutableState<Boolean>
){
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(start = 8.dp, end = 16.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		Text(
			text = "${formatTime(lastCurPos.value)} / ${formatTime(duration)}",
			modifier = Modifier.weight(1f),
			color = PlayerTextColor,
			style = PlayerTimeTextStyle,
		)
		// The whole row and the icon button each toggle the sheet flag. The button handles its own
		// taps, so a tap on the icon toggles once.
		Row(
			modifier = Modifier.clickable { drawPlaybackSpeedBottomSheet.value = !drawPlaybackSpeedBottomSheet.value },
			verticalAlignment = Alignment.CenterVertically,
		) {
			IconButton(
				onClick = { drawPlaybackSpeedBottomSheet.value = !drawPlaybackSpeedBottomSheet.value },
				modifier = Modifier.size(40.dp),
			) {
				Icon(
					imageVector = Icons.Filled.MoreVert,
					contentDescription = null,
					tint = PlayerTextColor,
				)
			}

			// The current speed text appears only in landscape, where the row has room.
			if (configuration.value.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				Text(
					text= stringResource(R.string.recording_speed, playbackSpeed.value.value),
					modifier = Modifier.padding(end = 8.dp),
					color = PlayerTextColor,
					style = PlayerSpeedTextStyle,
				)

			}
		}
	}
}

/**
 * Turns player state into one PlayStatus during composition and forces the controls visible where
 * needed. Error is sticky: once the load-error callback sets it, the mapping below is skipped and
 * nothing in this function clears it. A video shows Buffering until its first frame.
 */
@Composable
fun PlayPauseOverlay(
	modifier: Modifier,
	activity: State<Activity>,
	playerState: MediaPlayerState,
	showButton: MutableState<Boolean>,
	showForwardButton: MutableState<Boolean>,
	showBackwardButton: MutableState<Boolean>,
	isFirstFrameRendered: MutableState<Boolean>,
	isResetOnEnd: Boolean,
	mediaType: MediaType,
) {
	val currentPlaybackState = remember { mutableStateOf(PlayStatus.Hidden) }

	if (mediaType == MediaType.VIDEO && !isFirstFrameRendered.value) {
		currentPlaybackState.value = PlayStatus.Buffering
		showButton.value = true
	}

	// Hides the controls a while after playback resumes, unless in picture-in-picture
	LaunchedEffect(currentPlaybackState.value) {
		// Pause status means the player is running. The effect restarts on every status change,
		// cancelling any pending wait, so the controls hide only after 3 s of uninterrupted
		// playback outside PiP.
		if (currentPlaybackState.value == PlayStatus.Pause && !activity.value.isInPictureInPictureMode) {
			delay(3000)
			showButton.value = false
		}
	}

	// Registered again on each recomposition. An error shows the controls, but the box below draws
	// nothing for Error.
	playerState.onLoadError { _, _, _ ->
		currentPlaybackState.value = PlayStatus.Error
		showButton.value = true
	}

	if (currentPlaybackState.value != PlayStatus.Error) {
		if (mediaType == MediaType.AUDIO || isFirstFrameRendered.value) {

			// Runs before the when below. For every state the when lists, its assignment replaces
			// this one, so the Buffering set here remains only for states that fall to else.
			// showButton stays true either way.
			if (playerState.buffering.value && currentPlaybackState.value != PlayStatus.Pause) {
				currentPlaybackState.value = PlayStatus.Buffering
				showButton.value = true
			}

			when (playerState.playbackState.value) {
				PlaybackState.Playing -> currentPlaybackState.value = PlayStatus.Pause
				PlaybackState.Paused -> currentPlaybackState.value = PlayStatus.Play

				PlaybackState.Stopped -> {
					// A stopped audio stream that is still buffering shows the spinner instead of
					// a play button.
					if (mediaType == MediaType.AUDIO && playerState.buffering.value) {
						currentPlaybackState.value = PlayStatus.Buffering
					} else {
						currentPlaybackState.value = PlayStatus.Play
					}
				}

				PlaybackState.Ended -> {
					// The replay button is shown only when reset-on-end is set; otherwise the end
					// shows a plain play button.
					currentPlaybackState.value =  if (isResetOnEnd) PlayStatus.Ended else PlayStatus.Play
				}

				PlaybackState.Ready -> currentPlaybackState.value = PlayStatus.Play
				// Idle also forces the controls on, so the user can start playback.
				PlaybackState.Idle -> {
					currentPlaybackState.value = PlayStatus.Play
					showButton.value = true
				}

				else -> Unit
			}
		}
	}


	AnimatedVisibility(
		visible = showButton.value,
		modifier = modifier,
		enter = fadeIn(animationSpec = tween(500)),
		exit = fadeOut(animationSpec = tween(500)),
	) {
		Box(contentAlignment = Alignment.Center) {
			// The button is hidden while a seek indicator flag is set, so it does not overlap the
			// seek feedback. Hidden and Error draw an empty box.
			if (!showForwardButton.value && !showBackwardButton.value) {
				when (currentPlaybackState.value) {
					PlayStatus.Buffering -> CircularProgressIndicator(color = Color.White)
					PlayStatus.Play -> IconButton(onClick = { playerState.play() }) {
						Icon(
							painter = painterResource(R.drawable.ic_play_outline),
							contentDescription = null,
							tint = Color.White,
						)
					}
					// Pausing keeps the controls up, and the status change it causes cancels any
					// pending auto-hide.
					PlayStatus.Pause -> IconButton(onClick = {
						playerState.pause()
						showButton.value = true
					}) {
						Icon(
							painter = painterResource(R.drawable.ic_pause_outline),
							contentDescription = null,
							tint = Color.White,
						)
					}
					// Shown only for Ended, which requires reset-on-end.
					PlayStatus.Ended -> IconButton(onClick = { playerState.restartPlayback() }) {
						Icon(
							painter = painterResource(R.drawable.ic_replay),
							contentDescription = null,
							tint = Color.White,
						)
					}
					else -> Unit
				}
			}
		}
	}
}

/**
 * Fixed list of five speeds. Each row is marked selected by comparing it with the current state. A
 * click only calls the callback, so the caller decides whether the selection changes. NORMAL gets
 * a localized label fed the speed as an integer; the others use the raw value with an x suffix.
 */
@Composable
fun PlaybackSpeedMenu(currentPlaybackSpeed:MutableState<PlaybackSpeedValue>,onUpdatePlaybackSpeed: (PlaybackSpeedValue) -> Unit){
	Column (
		modifier = Modifier
			.statusBarsPadding()
			.navigationBarsPadding()
			.fillMaxWidth()
			.background(SpeedMenuBackgroundColor, RectangleShape)
			.padding(
				top = 16.dp,
				bottom = 8.dp,
			),
	) {

		val slower = PlaybackSpeedValue.SLOWER
		SpeedOptionItem(slower == currentPlaybackSpeed.value,"${slower.value}x", clickAction = {
			onUpdatePlaybackSpeed(slower)
		})

		val slow = PlaybackSpeedValue.SLOW
		SpeedOptionItem( slow == currentPlaybackSpeed.value,"${slow.value}x", clickAction = {
			onUpdatePlaybackSpeed(slow)
		})

		val normal = PlaybackSpeedValue.NORMAL
		SpeedOptionItem(normal == currentPlaybackSpeed.value,stringResource(R.string.recording_speed_normal,normal.value.toInt()), clickAction = {
			onUpdatePlaybackSpeed(normal)
		})

		val fast = PlaybackSpeedValue.FAST
		SpeedOptionItem( fast == currentPlaybackSpeed.value,"${fast.value}x", clickAction = {
			onUpdatePlaybackSpeed(fast)
		})

		val faster = PlaybackSpeedValue.FASTER
		SpeedOptionItem( faster == currentPlaybackSpeed.value,"${faster.value}x", clickAction = {
			onUpdatePlaybackSpeed(faster)
		})
	}
}

@Composable
fun SeekBackwardIndicator(
	modifier: Modifier,
	seekingBackward: MutableState<Boolean>,
	seekingForward: MutableState<Boolean>,
) {
	// Both flags true hides this indicator as well as its mirror.
	val visible = seekingBackward.value && !seekingForward.value

	AnimatedVisibility(
		visible = visible,
		modifier = modifier.then(Modifier.padding(start = 40.dp).size(40.dp)),
		enter = fadeIn(animationSpec = tween(500)),
		exit = fadeOut(animationSpec = tween(500)),
	) {
		Icon(
			painter = painterResource(R.drawable.ic_seek_ten_backward),
			contentDescription = null,
			tint = Color.White,
		)
	}
}

@Composable
fun SeekForwardIndicator(
	modifier: Modifier,
	seekingBackward: MutableState<Boolean>,
	seekingForward: MutableState<Boolean>,

	) {
	// Mirror of the backward rule: shown only for a forward seek alone.
	val visible = seekingForward.value && !seekingBackward.value

	AnimatedVisibility(
		visible = visible,
		modifier = modifier.then(Modifier.padding(end = 40.dp).size(40.dp)),
		enter = fadeIn(animationSpec = tween(500)),
		exit = fadeOut(animationSpec = tween(500)),
	) {
		Icon(
			painter = painterResource(R.drawable.ic_seek_ten_forward),
			contentDescription = null,
			tint = Color.White,
		)
	}
}



/**
 * Full-width 48 dp row that is clickable across its whole area.
 */
@Composable
fun SpeedOptionItem(selected :Boolean, optionName: String, clickAction: () -> Unit) {

	Row(
		modifier = Modifier
			.fillMaxWidth()
			.height(48.dp)
			.clickable(onClick = { clickAction() })
			.padding(horizontal = 16.dp, vertical = 12.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		Text(
			text = optionName,
			modifier = Modifier.weight(2f),
			color = Color.White,
			fontSize = 16.sp,
			fontWeight = FontWeight.Medium,
			letterSpacing = 0.15.sp,
		)

		// The spacer and check icon are added only for the selected option.
		if (selected) {
			Spacer(modifier = Modifier.width(16.dp))
			Icon(
				painter = painterResource(R.drawable.ic_done),
				contentDescription = "Selected icon",
				modifier = Modifier.size(24.dp),
				tint = SelectedOptionColor,
			)
		}
	}
}

/**
 * Converts milliseconds to text. The hour part is omitted when zero and is never wrapped into
 * days. For example, 65000 gives "01:05", 3725000 gives "01:02:05", and 360000000 gives
 * "100:00:00".
 */
fun formatTime(ms: Float): String {
	// Each conversion truncates the float first, so 999.9 ms counts as 0 s.
	val hours = TimeUnit.MILLISECONDS.toHours(ms.toLong())
	// The modulo keeps minutes in 0..59 once hours are split off; the same holds for seconds
	// below.
	val minutes = TimeUnit.MILLISECONDS.toMinutes(ms.toLong()) % TimeUnit.HOURS.toMinutes(1)
	val seconds = TimeUnit.MILLISECONDS.toSeconds(ms.toLong()) % TimeUnit.MINUTES.toSeconds(1)

	val minutesStr = if (minutes < 10) "0$minutes" else "$minutes"
	val secondsStr = if (seconds < 10) "0$seconds" else "$seconds"
	val hoursStr = when {
		hours == 0L -> ""
		// Hours below 10 are zero-padded only when present; 10 or more print as is.
		hours < 10 -> "0$hours"
		else -> "$hours"
	}

	// The colon after the hours is added only when there is an hours part.
	return "${if (hoursStr.isNotEmpty()) "$hoursStr:" else ""}$minutesStr:$secondsStr"
}
