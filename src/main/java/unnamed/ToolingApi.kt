package unnamed

class ToolingApi private constructor() {
    val apiAvailable: Boolean
        get() = ComposeAnimationWrapper.hasInfiniteTransition

    internal fun parse(source: AnimationSource): ComposeAnimationWrapper? {
        if (!apiAvailable) {
            return null
        }

        return ComposeAnimationWrapper(source.transition)
    }

    fun testOverrideAvailability(available: Boolean) {
        ComposeAnimationWrapper.hasInfiniteTransition = available
    }
}
