/*
 * Handles the end of a drag gesture. It feeds the final event into the tracker and computes each
 * axis's velocity, capped by the layout node's maximum fling velocity. It then resets both axis
 * trackers. If the owner has an event channel, it posts the result there as a VelocityEvent, with
 * any NaN axis replaced by 0.
 */
package unnamed

class VelocityTrackerLambda(
    private val velocityTracker: DragVelocityTracker,
    private val suspendingNode: MapEventSink,
    private val owner: DragInputNode
) : Function1<ActionEvent, Unit> {
    
    override fun invoke(event: ActionEvent) {
        PolyFitUtil.updateBuffers(velocityTracker, event)
        
        // The sink must be a ComposeNode2; any other type throws ClassCastException.
        val node = suspendingNode as ComposeNode2
        val physicalPixels = InteropUtils.layoutNodeOf(node).configuration.maxFlingVelocity()
        
        // The same maximum fling velocity is packed for both axes.
        val velocityTrackerData = ComposeUtils.packFloatPair(physicalPixels, physicalPixels)
        val maximumVelocity = VelocityHolder.getX(velocityTrackerData)
        val maximumVelocity2 = VelocityHolder.getY(velocityTrackerData)
        
        // A non-positive maximum is only logged; the velocity is still computed with it.
        if (!(maximumVelocity > 0.0f) || !(maximumVelocity2 > 0.0f)) {
            Logger4.error("maximumVelocity should be a positive value. You" + " specified=" + VelocityHolder.format(velocityTrackerData))
        }
        
        val pointAtLastDown = ComposeUtils.packFloatPair(
            velocityTracker.xTracker.calculateVelocity(maximumVelocity),
            velocityTracker.yTracker.calculateVelocity(maximumVelocity2)
        )

        // Clear the samples of both axes before the next gesture
        val xTracker = velocityTracker.xTracker
        // The reset runs only after both velocities have been read. Clearing earlier would compute
        // from empty samples.
        xTracker.samples.fill(null)
        xTracker.index = 0
        val yTracker = velocityTracker.yTracker
        yTracker.samples.fill(null)
        yTracker.index = 0
        velocityTracker.lastMoveTimestamp = 0L
        
        // Without a channel, the velocity is dropped, but the trackers have already been reset.
        owner.eventChannel?.let {
            // An axis with too few samples may give NaN; for example, (NaN, 340) is posted as (0,
            // 340).
            val x = if (java.lang.Float.isNaN(VelocityHolder.getX(pointAtLastDown))) {
                0.0f
            } else {
                VelocityHolder.getX(pointAtLastDown)
            }
            val y = if (java.lang.Float.isNaN(VelocityHolder.getY(pointAtLastDown))) {
                0.0f
            } else {
                VelocityHolder.getY(pointAtLastDown)
            }
            val velocity = ComposeUtils.packFloatPair(x, y)
            it.post(VelocityEvent(velocity))
        }
    }
}
