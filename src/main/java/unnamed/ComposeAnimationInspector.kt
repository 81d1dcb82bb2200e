/*
 * Describes an animated value to the Compose animation tooling as an ANIMATE_X_AS_STATE animation,
 * offering the value's enum constants as its states when it is an enum.
 */
package unnamed

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

class ComposeAnimationInspector(
    val progress: Animatable2,
    val animationState: c10<*>,
    val animationSpec: vkf
) : ComposeAnimation {

    override val animationObject: Any = progress

    override val type: ComposeAnimationType

    override val states: Set<Any>

    companion object {
        // True only if the runtime ComposeAnimationType enum has a constant named
        // ANIMATE_X_AS_STATE; init never reads it.
        var animateXAsStateAvailable =
            ComposeAnimationType.values().any { it.name == "ANIMATE_X_AS_STATE" }
    }

    init {
        type = ComposeAnimationType.ANIMATE_X_AS_STATE
        val value = progress.value as Any
        val targetClass = value::class.java
        val enumConstants = targetClass.enumConstants
        // A Boolean value gives the one-element set {value}, while a value of a three-constant
        // enum gives all three constants.
        states = if (enumConstants == null || kotlin.collections.c.U0(enumConstants) == null) {
            setOf(value)
        } else {
            enumConstants.toSet()
        }
    }
}
