/*
 * Chooses the value to report for an anchored state. An override wins first. Otherwise the stored
 * value is kept unless the live offset has left that value's anchor, in which case the closest
 * anchor result found is returned.
 */
package unnamed

class SnappedValueProvider(
  private val viewModel: ChatViewModel2
) : () -> Any? {

  override fun invoke(): Any? {
    val overridden = viewModel.overrideState.value
    if (overridden != null) {
      return overridden
    }

    val currentOffset = viewModel.anchorOffset.current()
    val stateValue = viewModel.stateAccessor.value

    // A NaN offset means no position is known yet, so the stored value stands.
    if (currentOffset.isNaN()) {
      return stateValue
    }

    val anchors = viewModel.anchors
    val currentAnchorPos = anchors.positionOf(stateValue)
    // Look for the closest anchor in the direction the offset has moved.
    if (currentAnchorPos != currentOffset &&
      !currentAnchorPos.isNaN()
    ) {
      val target = if (currentAnchorPos < currentOffset) {
        anchors.closestAnchorOffsetIncluding(currentOffset, true)
      } else {
        anchors.closestAnchorOffsetIncluding(currentOffset, false)
      }
      // When no anchor is found, the stored value is used.
      if (target != null) {
        return target
      }
    }

    return stateValue
  }
}
