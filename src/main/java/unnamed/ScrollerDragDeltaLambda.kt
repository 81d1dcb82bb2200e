/*
 * Limits a drag delta so that a_3.B() plus the delta stays between 0 and b.B(). It passes the sum
 * to a_3.C and returns the limited delta.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ScrollerDragDeltaLambda(private val scrollerPosition: j9f) : Lambda<Float>(1),
    Function1<Float, Float> {
    override operator fun invoke(delta: Float): Float {
        val adjusted: Float =
            if (scrollerPosition.a_3.B() as Float + delta > scrollerPosition.b.B() as Float) {
                scrollerPosition.b
                    .B() as Float - scrollerPosition.a_3.B() as Float
            } else {
                if (scrollerPosition.a_3.B() as Float + delta < 0.0f) {
                    -(scrollerPosition.a_3
                        .B() as Float)
                } else {
                    delta
                }
            }
        scrollerPosition.a_3.C((scrollerPosition.a_3.B() as Float + adjusted) as Float)
        return adjusted
    }
}
