/*
 * Draws one entry's content from the factory's current provider, finding the entry by its cached
 * index or else by key. It also registers a key-scoped effect whose disposal clears the cached
 * index.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun SelectedTabContent(
    parent: ContentFactory,
    item: ContentEntry,
) {
    // Latest content
    val provider = parent.content()
    var modelIndex = item.index
    // The cached index is reused only if it is in range and still holds the same key. For example,
    // index 4 with three items falls back to lookup.
    if (modelIndex >= provider.itemCount() || provider.keyAt(modelIndex) != item.key) {
        modelIndex = provider.indexOfKey(item.key)
        // When the key is gone, -1 leaves the cached index untouched and nothing is drawn.
        if (modelIndex != -1) {
            item.index = modelIndex
        }
    }

    if (modelIndex != -1) {
        ComposeNodeHelper.itemContent(provider, parent.selected, modelIndex, item.key)
    }

    // Remembered per item so the effect callback is only rebuilt when the item changes
    val effect = remember(item) {
        { _: EffectScope ->
            object : EffectHandle {
                override fun dispose() {
                    // Resetting to -1 marks the entry as no longer placed when the effect leaves.
                    item.index = -1
                }
            }
        }
    }

    EffectHelpers.disposableEffect(item.key, effect)
}
