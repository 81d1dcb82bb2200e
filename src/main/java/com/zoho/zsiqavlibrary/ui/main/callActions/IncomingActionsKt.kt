/*
 * Renders the incoming-call controls: an accept and a reject button, each wrapped in a pulsing
 * circular overlay that fires its IncomingCallState through callActionBlock when dragged past its
 * edge. BeforeCallAcceptUI lays out the buttons, an optional chat button and reply label, and
 * keeps two flags so that while one overlay is touched the other gets false as its
 * showMessagePopUpState. CircularOverlayAnimation holds the pulse, frozen-drag and cut-out radius
 * animations and turns pointer positions into either a larger cut-out or a single trigger per
 * touch. CenterCanvas draws the translucent ring by clipping out a circle of the current radius.
 */
package com.zoho.zsiqavlibrary.ui.main.callActions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.constraintlayout.compose.ConstraintLayout
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.ktx.check
import com.zoho.zsiqavlibrary.ktx.pointerInputDetectTransformGestures
import com.zoho.zsiqavlibrary.ktx.px
import com.zoho.zsiqavlibrary.theme.surface5
import com.zoho.zsiqavlibrary.theme.whiteText
import com.zoho.zsiqavlibrary.theme.ZSIQAVTheme
import com.zoho.zsiqavlibrary.theme.styles.DarkTheme
import com.zoho.zsiqavlibrary.ui.component.icon.CallActionButton
import com.zoho.zsiqavlibrary.ui.component.text.BodyText
import com.zoho.zsiqavlibrary.ui.main.state.IncomingCallState
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The showMessagePopUpState and updateChatBox parameters here only drive the chat button and its
 * label; callActionBlock is handed to both overlays unchanged.
 */
@Composable
fun BeforeCallAcceptUI(
    showMessagePopUpState: Boolean = true,
    callActionBlock: ((IncomingCallState) -> Unit)? = null,
    updateChatBox: ((Boolean) -> Unit)? = null
) {

    // Both flags start true so either overlay can react to touch until one of them reports being
    // touched.
    var isAcceptTouched by remember {
        mutableStateOf(true)
    }
    var isRejectTouched by remember {
        mutableStateOf(true)
    }

    val context  = LocalContext.current
    // overlaySize is both the button row's height and each overlay box's size; the label's bottom
    // padding uses it so the label sits just above the row, and the chat button's 272dp puts it
    // 32dp higher.
    val overlaySize = 240.dp

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        if (showMessagePopUpState) {
            CallActionButton(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = 272.dp)
                    .align(Alignment.BottomCenter),
                iconRes = R.drawable.ic_chat_icon,
                onSelectedChange = updateChatBox,
                backgroundColor = surface5
            )
            val REPLY_WITH_MESSAGE = context.getString(R.string.reply_with_message)
            BodyText(
                text = REPLY_WITH_MESSAGE,
                modifier = Modifier
                    .padding(bottom = overlaySize)
                    .align(Alignment.BottomCenter),
                color = DarkTheme.colors.primaryText
            )
        }
        ConstraintLayout(
            modifier = Modifier
                .height(overlaySize)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            val (acceptButton, acceptOverlay, rejectButton, rejectOverlay) = createRefs()
            val startGuideline = createGuidelineFromStart(48.dp)
            val endGuideline = createGuidelineFromEnd(48.dp)

            CallActionButton(
                modifier = Modifier.constrainAs(acceptButton) {
                    start.linkTo(startGuideline)
                    centerVerticallyTo(parent)
                },
                iconRes = R.drawable.ic_accept_call,
                backgroundColor = DarkTheme.colors.seaGreen
            )
            CallActionButton(
                modifier = Modifier.constrainAs(rejectButton) {
                    end.linkTo(endGuideline)
                    centerVerticallyTo(parent)
                },
                iconRes = R.drawable.ic_phone_end,
                backgroundColor = MaterialTheme.ZSIQAVTheme.red
            )
            // The 240dp box is clipped to a circle and centred on the accept button, so the
            // animated overlay inside it surrounds that button.
            Box(
                modifier = Modifier
                    .size(overlaySize)
                    .clip(CircleShape)
                    .constrainAs(acceptOverlay) {
                        centerTo(acceptButton)
                    },
                contentAlignment = Alignment.Center
            ) {
                // On touch start (isTouched true) the reject flag turns false; on release it turns
                // true again, while the accept flag is always reset to true here.
                CircularOverlayAnimation(IncomingCallState.ACCEPT, isAcceptTouched, callActionBlock) { isTouched ->
                    isAcceptTouched = true
                    isRejectTouched = !isTouched
                }
            }
            Box(
                modifier = Modifier
                    .size(overlaySize)
                    .clip(CircleShape)
                    .constrainAs(rejectOverlay) {
                        centerTo(rejectButton)
                    },
                contentAlignment = Alignment.Center
            ) {
                // Mirror of the accept case: touching reject sets the accept flag to false until
                // release.
                CircularOverlayAnimation(IncomingCallState.REJECT, isRejectTouched, callActionBlock) { isTouched ->
                    isRejectTouched = true
                    isAcceptTouched = !isTouched
                }
            }
        }
    }
}

// Dims the whole area except a circle of radius [size] around its centre.
@Composable
fun CenterCanvas(
    modifier: Modifier = Modifier,
    size: Float = 0f
) {
    // Filled from the integer half of the pixel size, e.g. a 181px wide box gives x = 90.
    var center by remember { mutableStateOf(Offset.Zero) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(CircleShape)
            .onSizeChanged {
                center = Offset((it.width / 2).toFloat(), (it.height / 2).toFloat())
            },
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val path = Path().apply {
                addOval(Rect(center.x - size, center.y - size, center.x + size, center.y + size))
            }
            // ClipOp.Difference paints everywhere except inside the oval, and the Box's circle
            // clip trims the outer corners, so what remains is a translucent ring that thins as
            // size grows.
            clipPath(path, clipOp = ClipOp.Difference) {
                drawRect(brush = SolidColor(whiteText.copy(alpha = 0.2f)))
            }
        }
    }
}

/**
 * state is the value sent to callActionBlock; showMessagePopUpState gates drag sizing and is
 * passed to check with the gesture handler; updateChatBox reports touch start as true and release
 * as false.
 */
@Composable
fun CircularOverlayAnimation(
    state: IncomingCallState = IncomingCallState.NONE,
    showMessagePopUpState: Boolean = true,
    callActionBlock: ((IncomingCallState) -> Unit)? = null,
    updateChatBox: (Boolean) -> Unit = {},
) {
    val hapticFeedback = LocalHapticFeedback.current
    // Resting cut-out radius and the lower bound while dragging; radius starts at it and returns
    // to it on release.
    val minRadius = 31.5f.px()
    var center by remember { mutableStateOf(Offset.Zero) }
    val radius = remember { Animatable(minRadius) }
    val scope = rememberCoroutineScope()
    var overlaySize by remember { mutableStateOf(80.dp) }
    var isDragging by remember { mutableStateOf(false) }
    // Limits the action to one invocation per touch; it is cleared only when a new touch starts.
    var isActionTriggered by remember { mutableStateOf(false) }
    // Runs linearly from 70 to 90 over 1000ms and back, and is read as dp below.
    val pulseSize by rememberInfiniteTransition("").animateFloat(
        initialValue = 70f,
        targetValue = 90f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    // Starts at the pulse value of the first composition and is overwritten with snapTo whenever a
    // touch starts.
    val dragSize = remember { Animatable(pulseSize) }

    // While dragging the overlay keeps its size, otherwise it pulses.
    overlaySize = if (isDragging && showMessagePopUpState) {
        dragSize.value.dp
    } else {
        // When the other overlay's touch disables this one, drag state is dropped during
        // composition so the overlay pulses again.
        isDragging = false
        pulseSize.dp
    }
    // Set together with center and gives the drag limit as half its smaller side.
    var boxSize by remember { mutableStateOf(Size.Zero) }

    Box(
        modifier = Modifier.size(overlaySize),
        contentAlignment = Alignment.Center
    ) {
        CenterCanvas(
            modifier = Modifier
                .onSizeChanged {
                    // Measured on the CenterCanvas box, which fills the overlaySize box, so these
                    // follow the pulsing or frozen size.
                    center = Offset((it.width / 2).toFloat(), (it.height / 2).toFloat())
                    boxSize = it.toSize()
                }
                .check(showMessagePopUpState) {
                    pointerInputDetectTransformGestures(
                        onTransformGestureStarted = { isTouched ->
                            if (isTouched) isActionTriggered = false
                            scope.launch {
                                // Lets BeforeCallAcceptUI disable the opposite overlay while this
                                // one is touched and re-enable it on release.
                                updateChatBox(isTouched)
                                if (isTouched) {
                                    // Freezing dragSize at the current pulse value stops the
                                    // circle from resizing under the finger, keeping the limit
                                    // fixed during the drag.
                                    dragSize.snapTo(pulseSize)
                                    isDragging = true
                                } else {
                                    isDragging = false
                                    // On release the cut-out shrinks back; isActionTriggered stays
                                    // as it is until the next touch.
                                    radius.animateTo(minRadius)
                                }
                            }
                        }
                    ) { position ->
                        val limit = min(boxSize.width, boxSize.height) / 2
                        // Compares squared distances, avoiding a square root: with center
                        // (100,100), limit 100 and position (130,140), 30²+40² = 2500 ≤ 10000, so
                        // the finger is inside.
                        if ((position.x - center.x).pow(2) + (position.y - center.y).pow(2) <= limit.pow(2)) {
                            // Still inside the circle: grow the cut-out towards the finger.
                            val dx = center.x - position.x
                            val dy = center.y - position.y
                            // For that example the distance is 50, so radius heads to 50 unless
                            // minRadius is larger.
                            val distance = sqrt(dy * dy + dx * dx)
                            scope.launch {
                                // Each position launches a new animateTo; Animatable cancels the
                                // running animation for the newer target, so the radius tracks the
                                // latest position.
                                radius.animateTo(maxOf(distance, minRadius))
                            }
                        } else if (!isActionTriggered) {
                            // Dragged out of the circle: the action is triggered.
                            isActionTriggered = true
                            // Gives a long-press haptic at the moment the drag crosses the edge,
                            // before the callback runs.
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                            scope.launch {
                                // This runs for the first reported position outside the circle,
                                // once per drag.
                                callActionBlock?.invoke(state)
                            }
                        }
                    }
                },
            size = radius.value
        )
    }
}
