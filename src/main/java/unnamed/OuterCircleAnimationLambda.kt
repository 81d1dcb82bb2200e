/*
 * Plays a click feedback animation: the outer circle grows 250 past the given radius, then fades
 * to zero opacity. onIconClick runs after both animateTo calls return.
 */
package unnamed

suspend fun CoroutineScope.animateOuterCircle(
    outerCircleRadiusInteractionAnimation: Animatable2<Float, *>,
    outerCircleRadius: Float,
    outerCircleOpacityInteractionAnimation: Animatable2<Float, *>,
    onIconClick: (() -> Unit)?

) {
    // Both animations reuse this single spec.
    val animationSpec2 = ComposeUtils2.createAnimationSpec(
        1,
        ComposeUtils2.createTween(
            50,
            0,
            MotionEasings.defaultEasing
        )
    )
    outerCircleRadiusInteractionAnimation.animateTo(
        outerCircleRadius + 250,
        animationSpec2
    )
    outerCircleOpacityInteractionAnimation.animateTo(
        0.0f,
        animationSpec2
    )
    onIconClick?.invoke()
}
