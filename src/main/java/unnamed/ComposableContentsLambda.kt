/*
 * Turns a list of composable contents into one composable lambda. When the composer agrees to run,
 * each entry in order gets its own reusable virtual node, created on insertion or reused
 * otherwise. The current compound key hash is written to that node, the entry runs inside it with
 * flags 0, and the node is ended before the next entry starts. When the composer declines, the
 * whole group is skipped.
 */
package unnamed

import kotlin.jvm.internal.Lambda

// Emits one reusable UI node per content entry, each holding that entry's content.
class ComposableContentsLambda(private val contents: List<Function2<UiComposer, Int, Unit>>) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        invoke(composer as UiComposer, (changedFlags as Number).toInt())
        return Unit
    }

    fun invoke(composer: UiComposer, changedFlags: Int) {
        // Only the low two bits decide: flags 2 give false, while 0, 1 or 3 give true; bit 0 is
        // passed on separately as force.
        val shouldRun = (changedFlags and 3) != 2
        val force = changedFlags and 1
        val impl = composer as UiComposerImpl
        if (impl.shouldExecute(force, shouldRun)) {
            val items = contents
            val size = items.size
            for (index in 0 until size) {
                val item = items[index]
                val keyHash = impl.compoundKeyHash
                val nodeFactory = UiNode.Companion
                val constructor = nodeFactory.VirtualConstructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                val setKeyHash = nodeFactory.SetCompositeKeyHash
                // The hash is written when the node is new or when the remembered value no longer
                // matches, so an unchanged reused node skips the update.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    NodeUpdates.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                item.invoke(impl, 0)
                impl.end(true)
            }
            return
        }
        impl.skipToGroupEnd()
    }
}
