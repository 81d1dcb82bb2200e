/*
 * Applies new styled text to a text node and then asks the node to refresh its semantics, layout
 * and drawing. On the first call it builds a display state holding the original and new text, plus
 * a layout state taken from the node's current style and line settings. Later calls change state
 * only when the text differs, copying the node's current settings into the existing layout state
 * and dropping cached measurements. The method always returns true.
 */
package unnamed

internal class TextLayoutUpdater(
    private val node: TextState,
) : (StyledText) -> Boolean {
    override fun invoke(it: StyledText): Boolean {
        val layoutCache = node.displayTextState
        if (layoutCache == null) {
            val stringLayoutCache = DisplayTextState(
                node.originalText,
                it,
            )
            val internalText = it
            // The new layout state starts with no placeholders and takes its density from the
            // node's layout node.
            val layoutCacheValue = TextLayoutState(
                internalText,
                node.style,
                node.contextHolder,
                node.minLines,
                node.softWrap,
                node.maxLines,
                node.overflow,
                emptyList(),
            ).also { it.updateDensity(node.requireLayoutNode().density) }
            stringLayoutCache.layoutState = layoutCacheValue
            node.displayTextState = stringLayoutCache
        } else if (it != layoutCache.text) {
            layoutCache.text = it
            // If there is no layout state, only the text is stored.
            layoutCache.layoutState?.apply {
                val internalText = it
                val style = node.style
                val contextHolder = node.contextHolder
                val minLines = node.minLines
                val softWrap = node.softWrap
                val maxLines = node.maxLines
                val overflow = node.overflow
                text = internalText
                val sameLayout = style.hasSameLayoutAttributes(this.style)
                this.style = style
                // cached measurements are only valid for a style with the same layout attributes
                if (!sameLayout) {
                    measuredIntrinsics = null
                    lastLayout = null
                    cachedWidth = -1
                    cachedHeight = -1
                }
                this.contextHolder = contextHolder
                this.minLines = minLines
                this.softWrap = softWrap
                this.maxLines = maxLines
                this.overflow = overflow
                this.placeholders = emptyList()
                // These caches are cleared again without any condition, so every text change
                // forces new measurements whatever the style check found.
                measuredIntrinsics = null
                lastLayout = null
                cachedWidth = -1
                cachedHeight = -1
            }
        }
        // These requests run on every call, even when the text did not change.
        node.refreshSemantics()
        node.requestRemeasure()
        node.requestRedraw()
        return true
    }
}
