/*
 * Keeps a pair only when its second string is among availableConversationIds, checked with
 * CollectionUtils3.contains.
 */
package unnamed

class SecondInListPredicate(
    private val availableConversationIds: List<String>,
) : Function1<Pair<String, String>, Boolean> {
    operator override fun invoke(it: Pair<String, String>): Boolean {
        return CollectionUtils3.contains(
            it.second,
            availableConversationIds
        )
    }
}
