/*
 * Fades a ripple out by animating its alpha to zero with the outgoing spec inside a suspend call.
 */
package unnamed

class AnimateOutgoingCoroutine(
  private val rippleState: RippleState,
  private val outgoingAnimationSpec: c10<Float>,
) : suspend (qv3) -> Unit {
  override suspend fun invoke(scope: qv3) {
    rippleState.alpha.animateTo(
        targetValue = 0.0F,
        animationSpec = outgoingAnimationSpec
    )
  }
}
