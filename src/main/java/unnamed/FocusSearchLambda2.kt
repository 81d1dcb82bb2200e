package unnamed

class FocusSearchLambda2(
    private val generationBeforeSearch: Int,
    private val focusTransactionManager: FocusTransactionManager,
    private val activeNodeBeforeSearch: FocusTargetNode,
    private val thisGenerateAndSearchChildren: FocusTargetNode,
    private val focusedItem: FocusRect,
    private val direction: Int,
    private val onFound: (FocusTargetNode) -> Boolean
) : (BeyondBoundsScope) -> Boolean? {
    override fun invoke(scope: BeyondBoundsScope): Boolean? {
        // Searches only while generationBeforeSearch matches the manager's current generation and the
        // owner's active focus node is still the one captured before the search began.
        if (generationBeforeSearch == focusTransactionManager.generation && activeNodeBeforeSearch === (NodeOwnerLookup.requireOwner(thisGenerateAndSearchChildren).focusOwner as FocusOwnerImpl).activeFocusTargetNode) {
            val found = TwoDimensionalFocusSearch.searchChildren(thisGenerateAndSearchChildren, focusedItem, direction, onFound)
            // null keeps the search going while more content can still be laid out
            return if (found || !scope.hasMoreContent()) found else null
        }
        // Any non-null result ends the search, so this stops without looking at the children.
        return true
    }
}
