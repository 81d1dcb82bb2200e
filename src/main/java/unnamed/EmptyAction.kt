/*
 * Zero-argument callback that does nothing; INSTANCE is one shared instance.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class EmptyAction : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {}

    companion object {
        @JvmField
        val INSTANCE = EmptyAction()
    }
}
