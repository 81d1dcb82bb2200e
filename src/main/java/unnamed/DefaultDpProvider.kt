/*
 * Supplies a fixed default size of 48, wrapped in a new Dp2 on each call.
 */
package unnamed

object DefaultDpProvider : Function0<Dp2> {
    override fun invoke(): Dp2 {
        val dpValue = defaultDp()
        return Dp2(dpValue)
    }

    fun defaultDp(): Float = 48f
}
