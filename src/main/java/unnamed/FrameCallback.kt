/*
 * Takes animatableFloat's value, sets it to zero, then passes the taken value to beforeFrame.
 */
package unnamed

class FrameCallback(private val animatableFloat: AnimatableFloat, private val beforeFrame: (Float) -> Unit) :
    (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        val remaining = animatableFloat.value
        animatableFloat.value = 0f
        beforeFrame(remaining)
    }
}
