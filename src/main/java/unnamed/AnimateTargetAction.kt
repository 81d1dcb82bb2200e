/*
 * Moves an animated Dp value toward a target, setting it directly when not enabled and otherwise
 * animating with the interaction that produced the current value.
 */
package unnamed

internal suspend fun animateTargetAction(
    animatable: Animatable<Dp, AnimationVector1D>,
    target: Dp,
    enabled: Boolean,
    owner: ChipStyleSource,
    interaction: Interaction?
) {
    // Nothing happens when the current value already equals the target.
    if ((animatable.f.value as Dp) != target) {
        if (!enabled) {
            animatable.f(target)
        } else {
            val value = animatable.f.value as Dp
            // The interaction that led to the current target value, if any
            val lastInteraction: Interaction? =
                when (value) {
                    // The value is matched against owner.b, then owner.d, then owner.c, so if two
                    // of them are equal the first match decides the interaction.
                    owner.b -> PressInteraction.Press(Offset.Zero)
                    owner.d -> HoverInteraction.Enter()
                    owner.c -> FocusInteraction.Focus()
                    else -> null
                }

            AnimationRunner2.a(
                animatable,
                target,
                lastInteraction,
                interaction
            )
        }
    }
}
