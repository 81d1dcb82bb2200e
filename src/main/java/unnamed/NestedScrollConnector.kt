/*
 * Feeds nested-scroll deltas and fling velocities into the scroll controller. While disabled, it
 * consumes nothing.
 */
package unnamed

class NestedScrollConnector(
  val scrollController: ScrollController,
  var enabled: Boolean
) : nqa {

  override fun C(source: Int, availableOffset: Long, position: Long): l2b {
    // While disabled or during an active fling it consumes nothing. Otherwise it converts the
    // position, scrolls the fling state by it and converts back what was consumed.
    if (!enabled || scrollController.flingState.isActive()) {
      return l2b.Zero
    }
    val scrollDelta = scrollController.toOffset(
      scrollController.flingState.scrollBy(
        scrollController.toOffset(scrollController.toPixels(position))
      )
    )
    return scrollController.fromOffset(scrollDelta)
  }

  override fun t(
    source: Int,
    available: Long
  ): l2b = l2b.Zero

  override suspend fun a0(available: Long): Any = VelocityHolder(VelocityHolder.Zero.packed)

  override suspend fun l(consumed: Long, available: Long): VelocityHolder {
    // When disabled it returns zero, not the available velocity.
    return if (!enabled) {
      VelocityHolder.Zero.packed
    } else {
      // No new fling is started while one is already running.
      VelocityHolder.combine(
        available,
        (if (scrollController.isFlinging) VelocityHolder.Zero else scrollController.fling(available)).packed
      )
    }.let { VelocityHolder(it) }
  }
}
