package unnamed

import android.content.Context
import android.os.Handler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 🔁 LoadingBox Animation Logic
 *
 * This suspend function handles the animation lifecycle for a diagnose item
 * after a status update. It updates the loading box’s style, resets the loader size,
 * and performs icon and background animations based on the diagnose result status.
 *
 * ## Core Behavior:
 * - Runs only while the loader height is zero.
 * - Animates color transitions for icons, containers, and loaders.
 * - Handles different animations based on status (`Success`, `Warning`, `Failure`).
 * - Sets the title and description and posts a delayed callback afterwards.
 */
suspend fun CoroutineScope.DiagnoseItemAnimation(
    // CONTEXT ELEMENTS
    context: Context,
    haptic: HapticFeedback,
    // LOADING BOX BASE CONFIGS
    boxHeight: Float,
    // LOADING BOX SIZES
    loaderHeight: Animatable<Float, AnimationVector1D>,
    // LOADING BOX VISIBILITY STATES
    isProcessCompleted: MutableState<Boolean>,
    canShowWaveAnimation: MutableState<Boolean>,
    // LOADING BOX COLOR SCHEMES (COLOR MANAGER)
    currentColor: Ref.ObjectRef<NotificationItemColors>,
    colors: Map<ResultStatus, NotificationItemColors>,
    // LOADING BOX COLOR BINDINGS
    iconColor: Animatable<Color, AnimationVector4D>,
    iconBorderColor: Animatable<Color, AnimationVector4D>,
    textColor: Animatable<Color, AnimationVector4D>,
    containerColor: Animatable<Color, AnimationVector4D>,
    containerBorderColor: Animatable<Color, AnimationVector4D>,
    loadingColor: Animatable<Color, AnimationVector4D>,
    // LOADING BOX TRANSFORMATIONS
    iconRotation: Animatable<Float, AnimationVector1D>,
    // LOADING BOX BEHAVIOR (SHACK)
    shack: Animatable<Float, AnimationVector1D>,
    // LOADING BOX LINK REDIRECT
    redirectLinkIconAlpha: Animatable<Float, AnimationVector1D>,
    // LOADING BOX LINK META DATA
    customCheckTitles: Map<String, Map<ResultStatus, String>>,
    loadingAnimationStatus: Map<String, LoadingStatus>,
    // LOADING BOX TEXTS
    title: Ref.ObjectRef<MutableState<String>>,
    description: MutableState<String>,
    // LOADING BOX DATA
    diagnoseItem: DiagnoseItem,
) {
    // Runs only while the loader height is zero. Later in this block the loader is snapped to
    // boxHeight, so a repeat call becomes a no-op unless boxHeight is 0. The colors map must hold
    // an entry for every status, or the lookup throws on the `!!`.
    if (loaderHeight.value == 0f) {

        // 🎨 Apply Theme Colors
        currentColor.element = colors[diagnoseItem.result.status]!!

        /**
         *  🎨 Icon Color
         */
        launch {
            // Each color animation runs in its own child coroutine, so all five run at once, and
            // this function returns without waiting for any of them. With one iteration, the
            // Reverse mode never applies and the value ends on the target.
            iconColor.animateTo(
                targetValue = currentColor.element.icon,
                animationSpec = repeatable(
                    iterations = 1,
                    animation = tween(
                        durationMillis = AnimationTarget.COLOR_CHANGE.value,
                        easing = e95.d
                    ),
                    repeatMode = RepeatMode.Reverse
                )
            )
        }
        /**
         *  🎨 Icon Border Color
         */
        launch {
            iconBorderColor.animateTo(
                targetValue = currentColor.element.iconBorder,
                animationSpec = repeatable(
                    iterations = 1,
                    animation = tween(
                        durationMillis = AnimationTarget.COLOR_CHANGE.value,
                        easing = e95.d
                    ),
                    repeatMode = RepeatMode.Reverse
                )
            )
        }
        /**
         *  🎨 Font Color
         */
        launch {
            textColor.animateTo(
                targetValue = currentColor.element.font,
                animationSpec = repeatable(
                    iterations = 1,
                    animation = tween(
                        durationMillis = AnimationTarget.COLOR_CHANGE.value,
                        easing = e95.d
                    ),
                    repeatMode = RepeatMode.Reverse
                )
            )
        }
        /**
         *  🎨 Box Color
         */
        launch {
            containerColor.animateTo(
                targetValue = currentColor.element.container,
                animationSpec = repeatable(
                    iterations = 1,
                    animation = tween(
                        durationMillis = AnimationTarget.COLOR_CHANGE.value,
                        easing = e95.d
                    ),
                    repeatMode = RepeatMode.Reverse
                )
            )
        }
        /**
         *  🎨 Box Border Color
         */
        launch {
            containerBorderColor.animateTo(
                targetValue = currentColor.element.border,
                animationSpec = repeatable(
                    iterations = 1,
                    animation = tween(
                        durationMillis = AnimationTarget.COLOR_CHANGE.value,
                        easing = e95.d
                    ),
                    repeatMode = RepeatMode.Reverse
                )
            )
        }

        // PARALLEL ANIMATION EXECUTION
        launch {
            // DISABLING TRAVELING LINE ANIMATION WHEN THE RESULT IS COMPLETE
            canShowWaveAnimation.value = false

            // ICON ANIMATION IF PROCESS FINISH SUCCESSFULLY
            when (diagnoseItem.result.status) {
                // Success and Warning rotate the icon 180 degrees. This call suspends, so the
                // loading color change below starts only after ICON_ROTATION has elapsed.
                ResultStatus.Success, ResultStatus.Warning -> {
                    iconRotation.animateTo(
                        targetValue = 180f,
                        animationSpec = repeatable(
                            iterations = 1,
                            animation = tween(
                                durationMillis = AnimationTarget.ICON_ROTATION.value,
                                easing = e95.d
                            ),
                            repeatMode = RepeatMode.Reverse
                        )
                    )
                    // The redirect icon appears here only for Warning, and only when the link type
                    // needs a redirect. Success never shows it.
                    if (diagnoseItem.linkType.needsRedirect() && diagnoseItem.result.status == ResultStatus.Warning) {
                        // This is a separate coroutine, so the fade-in does not hold back the
                        // loading color and the text steps that follow.
                        launch {
                            redirectLinkIconAlpha.animateTo(
                                targetValue = 1f,
                                animationSpec = repeatable(
                                    iterations = 1,
                                    animation = tween(
                                        durationMillis = AnimationTarget.ICON_VISIBILITY.value,
                                        easing = e95.d
                                    ),
                                    repeatMode = RepeatMode.Reverse
                                )
                            )
                        }
                    }
                }

                // Failure does not rotate the icon.
                ResultStatus.Failure -> {
                    // The haptic and the shake happen only if isProcessCompleted was already true
                    // before this point. This block itself sets the flag only at its very end.
                    if(isProcessCompleted.value) {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        // The item starts at -10 and swings to 10 over one SHAKE duration.
                        shack.snapTo(-10f)
                        shack.animateTo(
                            targetValue = 10f,
                            animationSpec = repeatable(
                                iterations = 1,
                                animation = tween(
                                    durationMillis = AnimationTarget.SHAKE.value,
                                    easing = e95.d
                                ),
                                repeatMode = RepeatMode.Reverse
                            )
                        )
                        // This returns the item to its resting offset, because the animation ended
                        // at 10.
                        shack.snapTo(0f)
                    }
                        // On Failure, the redirect icon appears for any link type other than NONE.
                        // This does not depend on needsRedirect or on whether the shake ran.
                        if (diagnoseItem.linkType != LinkType.NONE) {
                            // This is launched separately, so the loading color step is not
                            // delayed.
                            launch {
                                redirectLinkIconAlpha.animateTo(
                                    targetValue = 1f,
                                    animationSpec = repeatable(
                                        iterations = 1,
                                        animation = tween(
                                            durationMillis = AnimationTarget.ICON_VISIBILITY.value,
                                            easing = e95.d
                                        ),
                                        repeatMode = RepeatMode.Reverse
                                    )
                                )
                            }
                        }
                }

                else -> {}
            }

            /**
             *  Animate Loading Color
             */
            loadingColor.animateTo(
                targetValue = currentColor.element.loading,
                animationSpec = repeatable(
                    iterations = 1,
                    animation = tween(
                        durationMillis = AnimationTarget.COLOR_CHANGE.value,
                        easing = e95.d
                    ),
                    repeatMode = RepeatMode.Reverse
                )
            )
            // RESET PROCESS LOADER BAR SIZE
            loaderHeight.snapTo(boxHeight)

            // UPDATE TITLE FOR THE FINAL STATUS
            title.element.value = ThemeUtils.titleFor(
                context,
                diagnoseItem.linkType,
                diagnoseItem.result.status,
                customCheckTitles
            )

            /**
             *  💬 Display status Details
             *
             *  Sets the description, then posts the callback after the
             *  description expand duration plus 100 ms.
             */
            description.value = diagnoseItem.result.description
            // The callback is posted only after the title and description are set. The delay is
            // DESCRIPTION_EXPAND plus 100 ms, so an expand value of 300 gives 400 ms. It runs on
            // the main looper whatever dispatcher this coroutine uses, and cancelling the scope
            // does not remove it from the handler.
            Handler(context.mainLooper).postDelayed(
                CallbackRunnable(loadingAnimationStatus, diagnoseItem),
                AnimationTarget.DESCRIPTION_EXPAND.value.toLong() + 100
            )
            // This is set last, after the loader reset and the posted callback. Any later Failure
            // run that passes the guard will then shake.
            isProcessCompleted.value = true // MARK PROCESS AS COMPLETED
        }
    }
}
