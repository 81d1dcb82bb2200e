/*
 * Works out where a chat-action popup should sit relative to a message and which corner it grows
 * from, then shows ChatActionsPopup inside a Popup that calls onDismiss when dismissed. Positions
 * arrive as Long values with x in the upper 32 bits and y in the lower 32 bits.
 */
package unnamed

import android.view.View
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.widget.ConstraintLayout

@Composable
fun showChatActions(
    anchorCoordinates: Long,
    itemTypedIndex: Int,
    messageView: View,
    messageCoordinates: Long,
    chatActions: List<Any>,
    onChatActionClicked: (Any) -> Unit,
    onDismiss: () -> Unit
) {
    val haptic = LocalHapticFeedback.current

    // Keeps only the lower 32 bits, which hold y. Converting to Int brings back a negative y.
    var defaultY = messageCoordinates and 0xFFFFFFFFL
    defaultY = defaultY.toInt().toLong() // y value is in Lower 32 bits so y = (messageCoordinates & 0xFFFFFFFF).toInt()

    val screenHeight: Int = AppUtils.getScreenHeight()
    val screenWidth: Int = AppUtils.getScreenWidth()

    // Each action takes 47.2 dp, so 3 actions need 141.6 dp, converted here to pixels.
    val cardHeightWithMargin =
        AppUtils.dpToPixelsInt(chatActions.size * 47.2)

    var expandingAnimDirection = TransformOrigin(0f, 0f)

    var calculatedY = defaultY.toInt()

    // A card that would run past the screen bottom goes above the anchor's y with a 16 dp gap and
    // grows upward from its bottom edge.
    if (calculatedY + cardHeightWithMargin > screenHeight) {// for bottom ones
        calculatedY = (anchorCoordinates and 0xFFFFFFFFL).toInt() - cardHeightWithMargin - AppUtils.dpToPixelsInt(16.toDouble())
        expandingAnimDirection = TransformOrigin(0f, 1f)
    }

    val calculatedX = (anchorCoordinates shr 32).toInt()

    val estimatedW1 = (messageCoordinates shr 32).toInt().toLong()
    // Example: anchor x 100 on a 1080-pixel-wide screen gives a threshold of 100 + 980 / 1.5 ≈
    // 753.3. A message x of 800 passes it, so the pivot moves to the right edge and keeps the
    // vertical pivot chosen above.
    val threshold = calculatedX + ((screenWidth - calculatedX) / 1.5)

    if (estimatedW1 > threshold) {
        if(expandingAnimDirection.pivotFractionY == 1f) {
            expandingAnimDirection = TransformOrigin(1f, 1f)
        } else {
            expandingAnimDirection = TransformOrigin(1f, 0f)
        }
    }

    // Starts hidden with a target of shown, so the enter animation plays. remember keeps this
    // state across recompositions.
    val visible = remember {
        MutableTransitionState(false).apply {
            targetState = true
        }
    }

    val context = LocalContext.current
    val view = remember { ConstraintLayout(context) }
    Popup(
        onDismissRequest = {
            onDismiss()
        }
    ) {
        ChatActionsPopup(
            anchorCoordinates,
            onDismiss,
            messageCoordinates,
            calculatedY,
            messageView,
            haptic,
            view,
            itemTypedIndex,
            visible,
            expandingAnimDirection,
            chatActions,
            onChatActionClicked
        )
    }
}
