package unnamed

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

/**
 * Tooling wrapper that exposes an animated-content animation.
 */
@Suppress("InvalidPackageDeclaration")
internal class AnimatedContentSupport(val animationInfo: AnimatedContentParams) :
    ComposeAnimation,
    ComposeAnimationInfo {

    override val type = ComposeAnimationType.ANIMATED_CONTENT

    /**
     * The params object itself is handed to tooling as the transition.
     */
    override fun getTransition() = animationInfo

    /**
     * The type is checked by name over the enum values, and this runs once when the companion
     * first loads.
     */
    companion object {

        // True when the tooling library knows the ANIMATED_CONTENT type.
        var animatedContentEnabled = ComposeAnimationType.values().any { it.name == "ANIMATED_CONTENT" }
    }
}
