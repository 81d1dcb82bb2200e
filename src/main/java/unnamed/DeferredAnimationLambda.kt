/*
 * Disposable-effect callback that ignores its scope and returns a new CleanupTask built from 16
 * and both stored values.
 */
package unnamed

class DeferredAnimationLambda(
    private val animatedContentParams: AnimatedContentParams,
    private val lazyAnim: LazyStateProvider
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return CleanupTask(16, animatedContentParams, lazyAnim)
    }
}
