/*
 * Builds a saved-state registry holder for an owner and, separately, hooks a Recreator onto the
 * owner's lifecycle; the two calls are independent.
 */
package unnamed

import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.JvmStatic

object SavedStateRegistryFactory {

    @JvmStatic
    fun create(owner: SavedStateRegistryOwner): SavedStateRegistryHolder {
        val registryImpl = SavedStateRegistryImpl(owner, SwitchedCallable(owner, 18))
        return SavedStateRegistryHolder(registryImpl)
    }

    fun attachRecreator(owner: SavedStateRegistryOwner) {
            owner.lifecycle.addObserver(Recreator(owner))
    }
}
