package unnamed

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

/**
 * Tooling wrapper around an infinite transition.
 */
class ComposeAnimationWrapper(@JvmField val state: TransitionHandle) : ComposeAnimation {
    override val animationObject: Any = state

    override val type: ComposeAnimationType = ComposeAnimationType.INFINITE_TRANSITION

    init {
        SetFactory.singletonOf(0)
    }

    /**
     * Matched by name through values(), so this check works even if the tooling enum lacks that
     * constant.
     */
    companion object {
        // Whether the tooling library knows the INFINITE_TRANSITION type.
        var hasInfiniteTransition = ComposeAnimationType.values().firstOrNull { it.name == "INFINITE_TRANSITION" } != null
    }
}
