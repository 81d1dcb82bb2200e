/*
 * Scrolls a lazy list to a target item by running one float animation per pass while the item is
 * off screen. Each pass is driven by a ScrollStep block that shares the running flag, the pass
 * counter and the last animation state with the loop through Ref holders. Reaching the item is
 * signalled by an ItemFoundException that carries the item's offset and the last animation state.
 * The catch block runs one final animation to that offset. After either path, snapToItem places
 * the list at the index with the pixel offset. isBeyondLimit and isIndexVisible compare the list's
 * visible range with the target.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.math.abs

object ScrollAnimationUtils {

    /**
     * These distances are density-independent and are converted to pixels with density.toPx at the
     * start of each call.
     */
    val nearDistance = 1500f

    val farDistance = 2500f

    val stepOffset: Float = 50f

    suspend fun animateScrollTo(
        scrollState: ListItemScrollScope,
        index: Int,
        pxToScroll: Int,
        defaultAnimationSpec: Int,
        density: PixelDensity
    ) {
        // The Int index is compared as a float, and a negative index fails before any scrolling
        // starts.
        if (!(index >= 0.0f)) {
            Requirements.fail("Index should be non-negative")
        }

        try {
            val farDistancePx = density.toPx(farDistance)
            val nearDistancePx = density.toPx(nearDistance)
            val stepOffsetPx = density.toPx(stepOffset)

            // Ref holders let the ScrollStep block change these values and let the loop see the
            // changes.
            val isScrolling = Ref.BooleanRef()
            isScrolling.element = true

            val current = Ref.ObjectRef<FloatAnimationState>()
            current.element = ComposeHelpers.createSpec(30, 0f, 0f)

            // ItemFoundException is thrown directly into the catch block below, so the stepping
            // loop never runs.
            if (isIndexVisible(scrollState, index)) {
                // The target is already visible: skip stepping and animate straight to its offset.
                throw ItemFoundException(ScrollDistance.distanceTo(scrollState, index), current.element)
            }
            // The direction is fixed once here, and every step moves the same way.
            val isForward = index > scrollState.firstVisibleItemIndex()

            val stepCount = Ref.IntRef()
            stepCount.element = 1

            // The loop ends when ScrollStep clears isScrolling, when the list has no items, or
            // when an ItemFoundException jumps to the catch block.
            while (isScrolling.element && scrollState.state.layoutInfo().totalItemsCount > 0) {
                val nextDestination = ScrollDistance.distanceTo(scrollState, index) + pxToScroll
                // With density 2, farDistancePx is 5000 and stepOffsetPx is 100. A remaining 3000
                // px gives a step of 3000, 60 px gives 100, and 8000 px gives 5000, each negated
                // when moving backward.
                val step =
                    if (abs(nextDestination) < farDistancePx) {
                        // Close to the destination: go the remaining distance, but at least the step offset
                        val maxValue = Math.max(abs(nextDestination.toFloat()), stepOffsetPx)
                        if (isForward) maxValue else -maxValue
                    } else {
                        // Far from the destination: move by the fixed far distance
                        if (isForward) farDistancePx else -farDistancePx
                    }

                // The previous state is copied with its value set to 0, so each pass animates from
                // 0 to step.
                current.element = ComposeHelpers.copyWithValue(current.element, 0f)
                val scrolledDistance = Ref.FloatRef()
                val animation = current.element
                val latest = current.element
                val sequential =
                    ((latest.converter as VectorConverter).fromVector(latest.vectorValue) as Number).toFloat() != 0f
                AnimationRunner.animateTo(
                    animation,
                    step,
                    sequentialAnimation = sequential,
                    block = ScrollStep(
                        scrollState,
                        index,
                        step,
                        scrolledDistance,
                        isScrolling,
                        isForward,
                        nearDistancePx,
                        stepCount,
                        defaultAnimationSpec,
                        pxToScroll,
                        current
                    )
                )
                // ScrollStep receives this same counter, so it sees how many passes have run.
                stepCount.element++
            }
        } catch (exception: ItemFoundException) {
            // The item was found: finish with one animation to its exact offset.
            val finishingSpring = ComposeHelpers.copyWithValue(exception.previousAnimation, 0f)
            // For example, an item offset of 400 and a pxToScroll of 20 give a target of 420.
            val target = (exception.itemOffset + pxToScroll).toFloat()
            val scrolledDistance = Ref.FloatRef()
            val atRest =
                ((finishingSpring.converter as VectorConverter).fromVector(finishingSpring.vectorValue) as Number)
                    .toFloat() == 0f
            AnimationRunner.animateTo(
                finishingSpring,
                target,
                sequentialAnimation = !atRest,
                block = ScrollFinish(target, scrolledDistance, scrollState)
            )
        }
        scrollState.state.snapToItem(index, pxToScroll, true)
    }

    /**
     * Returns true when the list has already passed the target in its direction of travel. Moving
     * forward, that means the first visible item is after the index, or is the index with a scroll
     * offset above pxToScroll; moving backward mirrors this. For example, forward with first
     * visible 5, index 5, offset 30 and pxToScroll 20 gives true. The cast throws for any scope
     * other than ListItemScrollScope.
     */
    fun isBeyondLimit(
        isForward: Boolean,
        scrollPosition: ItemScrollScope,
        index: Int,
        pxToScroll: Int
    ): Boolean {
        val scope = scrollPosition as ListItemScrollScope
        return if (isForward) {
            scope.firstVisibleItemIndex() > index ||
                    (scope.firstVisibleItemIndex() == index &&
                            scope.state.scrollPosition.scrollOffsetState.getIntValue() > pxToScroll)
        } else {
            scope.firstVisibleItemIndex() < index ||
                    (scope.firstVisibleItemIndex() == index &&
                            scope.state.scrollPosition.scrollOffsetState.getIntValue() < pxToScroll)
        }
    }

    /**
     * The check includes both ends of the visible range: with items 3 to 7 visible, index 7 counts
     * and index 8 does not.
     */
    fun isIndexVisible(scrollPosition: ItemScrollScope, index: Int): Boolean {
        val scope = scrollPosition as ListItemScrollScope
        val first = scope.firstVisibleItemIndex()
        return index <= scope.lastVisibleItemIndex() && first <= index
    }
}
