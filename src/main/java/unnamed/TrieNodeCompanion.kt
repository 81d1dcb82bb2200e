package unnamed

/** Gives access to the shared empty [TrieNode]. */
class TrieNodeCompanion private constructor() {
    /**
     * Each read delegates to TrieNode.EMPTY and nothing is cached here.
     */
    internal val EMPTY: TrieNode
        get() = TrieNode.EMPTY
}
