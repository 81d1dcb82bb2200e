/*
 * Builds a new ItemsState from the callback the state holds at the moment of each invocation.
 */
package unnamed

class LatestContentStateFactory(private val latestContent: ValueState) : Function0<ItemsState> {
    override fun invoke(): ItemsState = ItemsState(latestContent.getValue() as Function1<Any?, Unit>)
}
