/*
 * Picks one of four floats for an optional AnimationTarget, wraps it with Dp and moves the shared
 * animatable to it. animateTo records the requested target and animates only when the value
 * differs. animateToTarget snaps to the value for the stored targetState, so it depends on an
 * earlier animateTo; if no target was ever set, it goes to defaultValue.
 */
package unnamed

class AnimatedFloatState (
    var defaultValue: Float,
    var firstValue: Float,
    var secondValue: Float,
    var thirdValue: Float
) {

   var lastState: AnimationTarget? = null
   var targetState: AnimationTarget? = null
  val animatable = Animatable(Dp(defaultValue), AnimationSpecs.animationSpec)

   suspend fun animateTo(target: AnimationTarget?){
    val to = when (target) {
      is AnimationTarget.First -> firstValue
      is AnimationTarget.Second -> secondValue
      is AnimationTarget.Third -> thirdValue
      else -> defaultValue
    }.let(::Dp)

    targetState = target
    try {
      if (animatable.value != to) {
        animatable.animateTo(to, lastState, target)
      }
    } finally {
      // The finally block updates lastState even when the animation throws or is cancelled, so the
      // next animateTo hands the animatable the last requested target.
      lastState = target
    }
  }

   suspend fun animateToTarget() {
    val to = when (targetState) {
      is AnimationTarget.First -> firstValue
      is AnimationTarget.Second -> secondValue
      is AnimationTarget.Third -> thirdValue
      else -> defaultValue
    }.let(::Dp)

    if (animatable.value == to) {
      return
    }

    try {
      animatable.snapTo(to)
    } finally {
      lastState = targetState
    }
  }


}
