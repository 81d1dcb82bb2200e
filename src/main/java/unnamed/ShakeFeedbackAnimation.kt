/*
 * Plays result feedback on two Animatables. On Success it turns the icon from 90 to 180 degrees
 * after a short delay. On Failure it sets the icon to 180, fires a long-press haptic and shakes
 * shack side to side before setting it back to 0. Any other status does nothing. play suspends
 * until the animation ends, so it must run in a coroutine.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.delay

internal class ShakeFeedbackAnimation {

    suspend fun play(
        status: ResultStatus,
        iconRotation: Animatable<Float, AnimationVector1D>,
        haptic: HapticFeedback,
        shack: Animatable<Float, AnimationVector1D>
    ) {

        if (status == ResultStatus.Success) {

            // The 140 ms wait applies only to success, before the icon starts turning.
            delay(140L)

            // Snapping to 90 first makes the turn start from 90, whatever value the Animatable
            // held.
            iconRotation.snapTo(90f)

            // With one iteration, Reverse mode never runs, so this is a single forward run to 180.
            iconRotation.animateTo(
                180f,
                repeatable(
                    iterations = 1,
                    animation = tween(
                        durationMillis = AnimationTarget.ICON_ROTATION.value,
                        easing = MotionTokens.defaultEasing
                    ),
                    repeatMode = RepeatMode.Reverse
                )
            )

        } else if (status == ResultStatus.Failure) {
            // Failure jumps straight to 180 with no animation.
            iconRotation.snapTo(180f)

            haptic.performHapticFeedback(HapticFeedbackType.LongPress)

            shack.snapTo(-10f)

            // Starting at -10, the two iterations run to 10 and then back, each taking
            // AnimationTarget.SHAKE's duration.
            shack.animateTo(
                10f,
                animationSpec = repeatable(
                    iterations = 2,
                    animation = tween(
                        durationMillis = AnimationTarget.SHAKE.value,
                        easing = MotionTokens.defaultEasing
                    ),
                    repeatMode = RepeatMode.Reverse
                )
            )

            // Resets the shake to 0, so the content comes to rest centered whatever value the
            // shake ended on.
            shack.snapTo(0f)
        }
    }
}
