/*
 * Drives wheel scrolling as a loop over shared Ref cells: the animation state, the accumulated
 * delta and the target are read on every pass and can be rewritten from inside the animation
 * callback. Each pass either applies the whole remainder and waits for the next step, or applies
 * one threshold-sized jump and animates the rest. A new pass runs only when the wait or the
 * callback reports that more scrolling is needed.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Scrolls towards [targetValue]. Offsets below [scrollThreshold] are applied at once,
 * larger ones are animated step by step, waiting for further scroll deltas in between.
 */
internal suspend fun xqa.scrollAnimationLoop(
    scrollLogic: MouseWheelScrollLogic,
    currentAnimationState: Ref.ObjectRef<d10>,
    currentDelta: Ref.ObjectRef<ScrollDelta>,
    targetValue: Ref.FloatRef,
    scrollThreshold: Float,
    pixelPerStep: Float,
    scrollConfig: ScrollConfig,
) {
    var continueAnimationLoop = true
    while (continueAnimationLoop) {
        // Reset on every pass; only awaitScrollStep or the animation callback can set it back to
        // true, so the loop ends once neither of them reports further input.
        continueAnimationLoop = false
        // Distance still to cover, measured from the animation state's current value to the
        // target.
        val remainingScrollOffset: Float =
            targetValue.element - (currentAnimationState.element.b.value as Number).toFloat()
        // Small remainders, and deltas flagged to apply immediately, are applied without
        // animation.
        if (currentDelta.element.applyImmediately ||
            scrollThreshold > abs(remainingScrollOffset)
        ) {
            scrollLogic.applyScrollDelta(
                scrollScope = this,
                delta = remainingScrollOffset,
            )
            // Waits with a tick of 50, and its result decides whether another pass runs.
            continueAnimationLoop = scrollLogic.awaitScrollStep(
                delta = currentDelta,
                targetValue = targetValue,
                scrollConfig = scrollConfig,
                animationState = currentAnimationState,
                tick = 50,
            )
            continue
        }

        // First jumps one threshold toward the target; for example, a remainder of -300 with a
        // threshold of 100 gives -100.
        val deltaTargetValue: Float = sign(remainingScrollOffset) * scrollThreshold

        scrollLogic.applyScrollDelta(
            scrollScope = this,
            delta = deltaTargetValue,
        )
        // Advances the animation state by the jump just applied, so the animated part starts from
        // the new position.
        currentAnimationState.element = ComposeHelpers.withFloatValue(
            animationState = currentAnimationState.element,
            value = (currentAnimationState.element.b.value as Number).toFloat() + deltaTargetValue,
        )

        // Duration is the remaining distance in steps, capped at 100; for example, 250 left at 10
        // pixels per step gives 25.
        val animationSteps: Int = (
                abs(targetValue.element - (currentAnimationState.element.b.value as Number).toFloat()) /
                        pixelPerStep
                ).roundToInt()
            .coerceAtMost(100)

        // Captured before animating and handed to the callback in a fresh FloatRef as its start
        // value.
        val animationStartValue: Float = (currentAnimationState.element.b.value as Number).toFloat()
        AnimationRunner.animateToValue(
            currentAnimationState = currentAnimationState.element,
            targetValue = targetValue.element,
            animationConfig = ComposeUtils2.createTween(
                durationMillis = animationSteps,
                easing = e95.d,
            ),
            sequentialAnimation = true,
            animationCallback = MouseWheelAnimationLambda(
                startValue = Ref.FloatRef().apply {
                    element = animationStartValue
                },
                logic = scrollLogic,
                scope = this,
                onAnimationCallback = {
                    val newDelta: ScrollDelta? = scrollLogic.pendingDelta(
                        events = scrollLogic.scrollEvents,
                    )
                    newDelta?.also { delta ->
                        scrollLogic.dispatchDelta(
                            delta = delta,
                        )
                        // New input is added to the accumulated delta, and the target is
                        // recomputed from its total amount, so the next pass aims at the updated
                        // target.
                        currentDelta.element = currentDelta.element + delta
                        targetValue.element = scrollConfig.toOffset(
                            scrollAmount = scrollConfig.computeOffset(
                                delta = currentDelta.element.amount,
                            ),
                        )
                        // Another pass is needed only when the new target is not near zero
                        // distance from the callback's argument.
                        continueAnimationLoop = !isNearZero(
                            value = targetValue.element - it,
                        )
                    }
                    newDelta != null
                },
            ),
        )

        // If no input arrived during the animation, this waits out what is left of the 50 tick;
        // for example, 25 animation steps leave a tick of 25.
        if (!continueAnimationLoop) {
            continueAnimationLoop = scrollLogic.awaitScrollStep(
                delta = currentDelta,
                targetValue = targetValue,
                scrollConfig = scrollConfig,
                animationState = currentAnimationState,
                tick = 50 - animationSteps.toLong(),
            )
        }
    }
}
