package unnamed

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * The scroller CustomViewPager puts in place of ViewPager's own: every scroll runs for the
 * requested duration times [scrollFactor].
 */
class DurationScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {
    var scrollFactor = 1.0

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, (duration * scrollFactor).toInt())
    }
}
