/*
 * Reads ItemListState.getItemInfo for snapshotFlow, so the state reads inside are tracked.
 */
package unnamed

internal class StateProviderLambda(
    val `$state`: ItemListState
) : Function0<ItemLayoutInfo?> {
    override fun invoke(): ItemLayoutInfo? {
        return `$state`.getItemInfo()
    }
}
