/*
 * Casts the owner's state to SharedTransitionState, then modifies it with a
 * ComposeAnimationHandler for the host.
 */
package unnamed

class ItemSubscriber(private val owner: TransitionOwner) : Function1<AnimationHost, Unit> {
  override fun invoke(host: AnimationHost) {
    val shared = owner.stateProvider() as SharedTransitionState
    shared.modify(host, ComposeAnimationHandler(host, shared))
  }
}
