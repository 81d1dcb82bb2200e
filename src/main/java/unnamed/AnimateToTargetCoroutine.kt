/*
 * Moves an elevation Animatable to a new target Dp. It snaps when disabled and animates otherwise,
 * and an unchanged target does nothing.
 */
package unnamed

internal suspend fun animateToTarget(
    animatable: Animatable<Dp, *>,
    target: Dp,
    enabled: Boolean,
    elevation: gf4,
    interaction: Interaction?
) {
    if (animatable.targetValue == target) return
    if (!enabled) {
        animatable.snapTo(target)
    } else {

        // The previous target picks the interaction, and a value matching none of the three cases
        // gives null.
        val targetInteraction = when (animatable.targetValue) {
            elevation.b -> PressInteraction.Press(Offset.Zero)
            elevation.d -> a67()
            elevation.e -> x86()
            else -> null
        }
        animatable.animateElevation(
            target,
            targetInteraction,
            interaction
        )
    }
}
