package unnamed

/**
 * Pairs a key with the transition used to animate its content.
 */
private data class FadeInFadeOutAnimationItem(val key: Any?, val transition: ComposableLambda2)
