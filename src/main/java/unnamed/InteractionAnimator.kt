/*
 * Animates a Dp value toward one of four targets picked by the kind of interaction: press, hover,
 * focus, or anything else including null. animateToState animates through animateToValue from the
 * committed interaction, while animateToTargetState snaps straight to the last requested one.
 */
package unnamed

class InteractionAnimator(var defaultValue : Float ,
                          var pressedValue :Float ,
                          var hoveredValue :Float,
                          var focusedValue :Float) {

    private var committedState: Interaction? = null
    private var targetState: Interaction? = null
    private val animatable = Animatable(Dp(defaultValue),Dp.VectorConverter)

    suspend fun animateToState(interaction: Interaction?) {

        val value = when (interaction) {
            is PressInteraction -> pressedValue
            is HoverInteraction -> hoveredValue
            is FocusInteraction -> focusedValue
            else -> defaultValue
        }

        targetState = interaction
        try {
            // An unchanged target returns early here, yet the finally still commits the
            // interaction.
            if(animatable.targetValue == Dp(value)) return
            animateToValue(animatable, value, committedState, interaction)
        } finally {
            committedState = interaction
        }
    }

    suspend fun animateToTargetState() {
        val interaction = targetState
        val value = when (interaction) {
            is PressInteraction -> pressedValue
            is HoverInteraction -> hoveredValue
            is FocusInteraction -> focusedValue
            else -> defaultValue
        }

        // Returning here skips the finally, so committedState stays as it was.
        if(animatable.targetValue == Dp(value)) return

        try {
            animatable.snapTo(Dp(value))
        } finally {
            committedState = targetState
        }
    }


}
