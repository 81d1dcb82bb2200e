/*
 * Animates a text field through its three FieldInputPhase states with one Compose transition. From
 * that transition, label alpha, content alpha, border color and label color each tween toward
 * their target for the current phase. content is then called with the current values in the order
 * labelAlpha, borderColor, labelContentColor, contentAlpha.
 */
package unnamed

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

object TextFieldTransitionRenderer {
    @Composable
    fun render(
        focusState: FieldInputPhase,
        focusedColor: Color,
        unfocusedColor: Color,
        colorSelector: @Composable (FieldInputPhase) -> Color,
        showLabel: Boolean,
        content: @Composable (Float, Color, Color, Float) -> Unit
    ) {
        val transitionState = updateTransition(focusState, "TextFieldInputState")

        val labelAlpha: State<Float> = transitionState.animateFloat({ tween() }) {
            when (it) {
                FieldInputPhase.Focused -> 1.0f
                FieldInputPhase.UnfocusedEmpty -> 0.0f
                FieldInputPhase.UnfocusedNotEmpty -> 1.0f
            }
        }

        val contentAlpha: State<Float> = transitionState.animateFloat({ tween() }) {
            when (it) {
                FieldInputPhase.Focused -> 1.0f
                // Content is hidden while the field is empty and unfocused only when a label is
                // shown in its place. With showLabel false it stays at 1.0.
                FieldInputPhase.UnfocusedEmpty -> if (showLabel) 0.0f else 1.0f
                FieldInputPhase.UnfocusedNotEmpty -> 0.0f
            }
        }

        // Only Focused gets focusedColor. Both unfocused phases animate toward unfocusedColor.
        val borderColor: State<Color> = transitionState.animateColor({ tween() }) {
            when (it) {
                FieldInputPhase.Focused -> focusedColor
                else -> unfocusedColor
            }
        }

        // The label color target is delegated to the caller's colorSelector, which is given each
        // phase.
        val labelContentColor: State<Color> =
            transitionState.animateColor({ tween() }, targetValueByState = colorSelector)

        // The first argument is labelAlpha. The let only reads borderColor's value before
        // returning labelAlpha's value.
        content.invoke(borderColor.value.let { labelAlpha.value }, borderColor.value, labelContentColor.value, contentAlpha.value)
    }
}
