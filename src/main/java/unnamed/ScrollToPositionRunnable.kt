/*
 * Scrolls a list toward one position in posted steps. It first stores the results of b1 and d1 in
 * the shared refs and checks whether targetPosition lies between them. If it does, the list
 * scrolls by half the offset and MultiTaskRunnable is posted to finish. Otherwise D0 is called
 * with the target and ScrollRetryRunnable is posted with the same arguments and attempt.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class ScrollToPositionRunnable(
    private val firstVisibleRef: Ref.IntRef,
    private val layoutManager: LinearLayoutManager,
    private val lastVisibleRef: Ref.IntRef,
    private val targetPosition: Int,
    private val recyclerView: RecyclerView,
    private val smoothScroll: Boolean,
    private val scrollOffset: Int,
    private val onDone: () -> Unit,
    private val attempt: Int?,
) : Runnable {
    override fun run() {
        with(layoutManager) {
            firstVisibleRef.element = b1()
            lastVisibleRef.element = d1()
            if (firstVisibleRef.element <= targetPosition && targetPosition <= lastVisibleRef.element) {
                // Integer division truncates toward zero: an offset of 41 gives 20 when
                // smoothScroll is true and -20 when it is false.
                recyclerView.scrollBy(0, (if (smoothScroll) scrollOffset else -scrollOffset) / 2)
                recyclerView.post(
                    MultiTaskRunnable(
                        targetPosition, 0, recyclerView, layoutManager,
                        onDone
                    )
                )
                return
            }
        }
        layoutManager.D0(targetPosition)
        recyclerView.post(
            ScrollRetryRunnable(
                attempt, recyclerView, smoothScroll, scrollOffset, layoutManager, targetPosition,
                onDone,
            )
        )

    }
}
