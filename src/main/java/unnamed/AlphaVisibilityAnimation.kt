/*
 * Animates alpha to 1 when visible, else 0, and calls onAnimationFinish after animateTo returns.
 */
package unnamed

private suspend fun alphaVisibilityAnimation(
    alpha: Animatable2,
    visible: Boolean,
    animation: AnimationSpec,
    onAnimationFinish: () -> Unit,
) {
    alpha.animateTo(
        targetValue = if (visible) 1f else 0f,
        animationSpec = animation,
    )
    onAnimationFinish()
}
