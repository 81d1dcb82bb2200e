package unnamed

import com.zoho.salesiq.R

/** The styleables of the sign-in screen's views (R.styleable arrays). [SlidingCircleView]: index 0, the dots' type. */
object Styleables {
    @JvmField
    val SlidingCircleView: IntArray = R.styleable.SlidingCircleView
}
