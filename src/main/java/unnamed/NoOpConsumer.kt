/*
 * One-argument callback that ignores its ConsumedItem; INSTANCE is one shared instance.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class NoOpConsumer : Lambda<Unit>(1), Function1<ConsumedItem, Unit> {

    override fun invoke(item: ConsumedItem) {}

    companion object {
        @JvmField
        val INSTANCE = NoOpConsumer()
    }
}
