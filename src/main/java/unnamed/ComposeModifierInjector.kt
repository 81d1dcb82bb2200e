/*
 * Applies a modifier to the node being composed and stamps the node with the composition's key
 * hash.
 */
package unnamed

import androidx.compose.ui.CompositionLocalMapInjectionElement

class ComposeModifierInjector(private val modifier: Modifier2) : (SkippableUpdater, Composer, Int) -> Unit {

    override fun invoke(updater: SkippableUpdater, composer: Composer, changed: Int) {
        val compositeKeyHash = (composer as ComposerImpl).currentCompositeKeyHash
        // The empty Modifier2.Companion is used as it is. Any other modifier is first combined
        // with the current composition locals and materialized.
        val modifier = if (modifier !== Modifier2.Companion) {
            composer.materialize(ViewUtils2.combine(CompositionLocalMapInjectionElement(composer.currentCompositionLocalMap), modifier))
        } else modifier
        val updaterComposer = (updater.composer as ComposerImpl).also { it.startReplaceableGroup(509942095) }
        ModifierUpdater.set(updaterComposer, modifier, ComposeNodeFactory.Companion.setModifier)
        ComposeNodeFactory.Companion.also {
            // The hash is written only when the node is being inserted or its stored slot differs,
            // so an unchanged node skips the update.
            if(updaterComposer.inserting || updaterComposer.nextSlot() != compositeKeyHash) {
                StringBuilderUtil.updateCompositeKeyHash(compositeKeyHash, updaterComposer, compositeKeyHash, it.setCompositeKeyHash)
            }
        }
        updaterComposer.endReplaceableGroup(false)
    }
}
