/*
 * Persistent trie map of composition locals; builder() returns a fresh knb made from this map,
 * with its g set back to this map.
 */
package unnamed

/**
 * Persistent map from composition locals to their value holders.
 */
internal class mnb(
    node: TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>, size: Int
) : pnb<CompositionLocal<Any?>, ValueHolder<Any?>>(node, size),
    nnb {

    override fun builder(): knb {
        return knb(this).also { it.g = this }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val EMPTY: mnb =
            mnb(TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>, 0)
    }
}
