/*
 * Registers an animation when invoked: content parsed from the params is wrapped in an
 * AnimationHandle stored under itself in registryMap, otherwise the raw animationObject is added.
 */
package unnamed

class ComposeAnimationHandler(
    private val animation: AnimatedContentParams,
    private val registry: AnimationRegistry
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        val current = AnimatedContentSupport.parseAnimatedContent(animation)
        if (current != null) {
            val inspectable = AnimationHandle(current)

            registry.registryMap[current] = inspectable
        } else {
            registry.addAnimation(animation.animationObject)
        }
    }
}
