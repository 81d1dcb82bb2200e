/*
 * Routes RecyclerView scroll callbacks by kind and casts target to a different type in each
 * branch, so target must match kind. Kind 0 asks an articles fragment for more articles near the
 * end of the list. Kind 1 recomputes a chart's vertical and horizontal scrollbar thumbs. Kind 2
 * stores the image list's b1() position when scrolling stops. Any other kind only reaches the base
 * listener.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment
import kotlin.math.min

class ScrollDispatcher(
    val target: Any,
    val kind: Int,
) : RecyclerScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                super.onScrolled(view, dx, dy)
                val fragment = target as ArticlesFragment
                val visiblePosition =
                    (fragment.articlesRecyclerView.layoutManager as LinearLayoutManager).d1()
                // A sync is requested only when fragment.u() holds, the u field is false and no
                // article sync is running, which keeps repeated scroll events from starting
                // another sync.
                if (fragment.u() && !fragment.u && !fragment.s().isArticlesSyncInProgress()) {
                    val adapter = fragment.resourcesAdapter
                    // Fires within the last 10 items while adapter.k is set; with 50 items, a
                    // visiblePosition of 40 or more qualifies.
                    if (adapter.k && visiblePosition >= adapter.b.size - 10) {
                        fragment.s().syncArticles(false)
                    }
                }
            }
            1 -> {
                val chartViews = target as ChartViews
                val offsetX = view.computeHorizontalScrollOffset()
                val offsetY = view.computeVerticalScrollOffset()
                val scrollbarThreshold = chartViews.minExtent
                val totalHeight = chartViews.recyclerView.computeVerticalScrollRange()
                val visibleHeight = chartViews.verticalExtent
                // A bar is shown only when the content exceeds its visible extent and that extent
                // is at least minExtent.
                val shouldShowVertical = totalHeight - visibleHeight > 0 && visibleHeight >= scrollbarThreshold
                chartViews.showVertical = shouldShowVertical
                val totalWidth = chartViews.recyclerView.computeHorizontalScrollRange()
                val visibleWidth = chartViews.horizontalExtent
                val shouldShowHorizontal = totalWidth - visibleWidth > 0 && visibleWidth >= scrollbarThreshold
                chartViews.showHorizontal = shouldShowHorizontal

                // When no bar is needed, only the state is reset to 0 and the thumb values keep
                // their last numbers.
                if (!shouldShowVertical && !shouldShowHorizontal) {
                    if (chartViews.scrollbarState != 0) {
                        chartViews.setState(0)
                    }
                    return
                }

                if (shouldShowVertical) {
                    val fVisibleHeight = visibleHeight.toFloat()
                    // With visibleHeight 400, totalHeight 1600 and offsetY 200, the offset is (200
                    // + 200) * 400 / 1600 = 100 and the length is min(400, 160000 / 1600) = 100,
                    // where the length uses integer division.
                    chartViews.verticalThumbOffset = ((offsetY + fVisibleHeight / 2.0f) * fVisibleHeight / totalHeight).toInt()
                    chartViews.verticalThumbLength = min(visibleHeight, visibleHeight * visibleHeight / totalHeight)
                }
                if (chartViews.showHorizontal) {
                    val fVisibleWidth = visibleWidth.toFloat()
                    chartViews.horizontalThumbOffset = ((offsetX + fVisibleWidth / 2.0f) * fVisibleWidth / totalWidth).toInt()
                    chartViews.horizontalThumbLength = min(visibleWidth, visibleWidth * visibleWidth / totalWidth)
                }
                // Switches to state 1 only from 0 or 1 and leaves any other scrollbar state as it
                // is.
                if (chartViews.scrollbarState == 0 || chartViews.scrollbarState == 1) {
                    chartViews.setState(1)
                }
            }
            else -> super.onScrolled(view, dx, dy)
        }
    }

    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        when (kind) {
            2 -> {
                super.onScrollStateChanged(view, newState)
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the position is saved once per settled
                // scroll rather than on every scroll frame.
                if (newState == 0) {
                    val adapter = (target as DisplayCardImagesAdapter).outerAdapter
                    adapter.scrollPosition =
                        (adapter.imagesList.layoutManager as LinearLayoutManager).b1()
                }
            }
            else -> super.onScrollStateChanged(view, newState)
        }
    }
}
