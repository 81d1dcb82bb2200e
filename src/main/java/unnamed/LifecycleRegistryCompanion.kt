/*
 * Builds lifecycle registries passing false, and returns the lower of two states, treating a null
 * second state as absent.
 */
package unnamed

import androidx.lifecycle.a

class LifecycleRegistryCompanion private constructor() {
    fun createUnsafe(owner: dn8): a {
        return a(owner, false)
    }

    internal fun min(state1: mm8, mm: mm8?): mm8 {
        return if (mm == null || mm >= state1) state1 else mm
    }
}
