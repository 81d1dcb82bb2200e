/*
 * Copies left, top, bottom and right into the animatable's four values, then suspends while it
 * animates to its target.
 */
package unnamed

private suspend fun resetAnimatable(animatable: Animatable4, defaults: FloatQuad2) {
    animatable.defaultValue = defaults.left
    animatable.firstValue = defaults.top
    animatable.secondValue = defaults.bottom
    animatable.thirdValue = defaults.right
    animatable.animateToTarget()
}
