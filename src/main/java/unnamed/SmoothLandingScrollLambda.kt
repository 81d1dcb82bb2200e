package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * Scrolls to the message at the targetPosition, on reaching the
 * message `onMessageReached` will be called and triggered.
 *
 * This function aims to achieve the following behaviour:
 * 1. If the target position is not visible it will first scroll a quarter
 * of the screen height towards it and continue from there
 * 2. If the target position is visible it will just scroll to it
 *
 * @param targetPosition Position to scroll to
 * @param isScrollTowardsUp used to check in which direction we are going
 * @param onMessageReached called once the message is reached
 */
fun RecyclerView.doSmoothLandingScroll(
    targetPosition: Int,
    isScrollTowardsUp: Boolean,
    onMessageReached: () -> Unit,
    offset: Int?
) {
    // Visible positions come from a LinearLayoutManager, so any other layout manager fails here.
    val layoutManager: LinearLayoutManager? = this.layoutManager as? LinearLayoutManager
        ?: throw IllegalStateException("Need to be used with a LinearLayoutManager or subclass of it")

    val screenHeight = ChatPreferences.getDisplaySize().y

    // Half the display height; a 2000 px screen gives 1000.
    val freeScrollDistance = (screenHeight * 0.5).toInt()

    // Boxed in Ref objects so the posted runnable shares these mutable values.
    val firstVisibleItem = Ref.IntRef()
    firstVisibleItem.element = layoutManager!!.b1()
    val lastVisibleItem = Ref.IntRef()
    lastVisibleItem.element = layoutManager.d1()

    // Inclusive at both ends: a target on the first or last visible row counts as visible.
    if (firstVisibleItem.element <= targetPosition && targetPosition <= lastVisibleItem.element) {
        // Target already visible: scroll to it and notify once it is reached.
        this.o0(targetPosition)
        this.k(OneShotScrollListener(layoutManager, targetPosition, onMessageReached))
    } else {

        // Halving gives a quarter of the screen: 2000 px moves 500 px, negative when scrolling up.
        this.scrollBy(0, (
            if (isScrollTowardsUp) {
                - freeScrollDistance
            } else {
                freeScrollDistance
            }
        ) / 2)

        // Queued on the view, so the rest of the scroll runs after this call returns.
        this.post(ScrollToPositionRunnable(
            firstVisibleItem = firstVisibleItem,
            layoutManager = layoutManager,
            lastVisibleItem = lastVisibleItem,
            targetPosition = targetPosition,
            recyclerView = this,
            isScrollTowardsUp = isScrollTowardsUp,
            freeScrollDistance = freeScrollDistance,
            onMessageReached = onMessageReached,
            offset = offset
        ))
    }
}
