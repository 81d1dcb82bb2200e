/*
 * Zero-argument factory that wraps a fresh HolderDefaults.create() result in a new DefaultHolder
 * on each call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class DefaultHolderFactory : Lambda<DefaultHolder>(0), Function0<DefaultHolder> {

    override fun invoke(): DefaultHolder = DefaultHolder(HolderDefaults.create())

    companion object {
        @JvmField
        val INSTANCE = DefaultHolderFactory()
    }
}
