/*
 * Registers an activity-result contract with a registry under the given key when run in a
 * disposable-effect scope. It stores the resulting launcher on the holder and returns a disposable
 * built around that same holder.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ActivityLauncherLambda(
    private val realLauncher: ValueHolder2,
    private val activityResultRegistry: ResultRegistry,
    private val key: String,
    private val contract: IntentResultContract,
    private val currentOnResult: ActivityHolder
) : Lambda<EffectResult>(1), Function1<EffectScope, EffectResult> {

    override fun invoke(disposableEffectScope: EffectScope): EffectResult {
        val realLauncher = realLauncher
        val registry = activityResultRegistry
        val registryKey = key
        val contract = contract
        val currentOnResult = currentOnResult
        // The callback is given the result holder itself, not a value read from it at this point.
        realLauncher.launcher = registry.register(registryKey, contract, DelegatingCallback(currentOnResult, 0))
        return SwitchDisposable(this.realLauncher, 0)
    }
}
