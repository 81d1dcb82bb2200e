/*
 * Each call launches a new ScopeOwnerTask coroutine for owner in owner.scope on
 * BackgroundDispatcher.instance.
 */
package unnamed

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.launch

class LaunchScopeAction(@JvmField val owner: ScopeOwner) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        owner.scope.launch(BackgroundDispatcher.instance, block = ScopeOwnerTask(owner, null))
    }
}
