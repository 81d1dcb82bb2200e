/*
 * Asks the owner's factory for a registry, then passes the key and a new ContentSizeAnimation
 * tagged "animateContentSize" to that registry's runOnce.
 */
package unnamed

class AnimateContentSizeAction(
    private val owner: TransitionOwner
) : Function1<Any?, Unit> {
    override fun invoke(key: Any?) {
        val registry = owner.factory()
        registry.runOnce(
            key = key,
            factory = ContentSizeAnimation(registry, "animateContentSize")
        )
    }
}
