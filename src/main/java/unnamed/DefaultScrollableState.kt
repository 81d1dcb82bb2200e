/*
 * Adapts a float-to-float lambda to sld: e passes each delta straight to the lambda, a hands a yj4
 * built from this, the input mode and the block to rv3.c, and b reports isDragging, which starts
 * false.
 */
package unnamed

class DefaultScrollableState(val lambda: (Float) -> Float) : sld {

    val nestedScope = zj4(this)
    val mutatorMutex = zka()

    val isDragging = xxb.x(false)
    val isAnimating = xxb.x(false)
    val isRunning = xxb.x(false)

    override suspend fun a(
        inputMode: qka,
        lambda: Function2<*, *, *>
    ) {
        rv3.c(yj4(this, inputMode, lambda, null))
    }

    override fun b(): Boolean = isDragging.getValue() as Boolean

    override fun c(): Boolean = true

    override fun d(): Boolean = true

    override fun e(f: Float): Float = lambda(f)

}
