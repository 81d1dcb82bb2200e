/*
 * Returns true while the scroller's position reads below its limit.
 */
package unnamed

class ScrollerAtStartCheck(
    private val scrollerPosition: OrientedFloat,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return scrollerPosition.position.read() < scrollerPosition.limit.read()
    }

}
