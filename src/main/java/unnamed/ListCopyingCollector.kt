/*
 * Forwards a ListUtils.copyList result downstream for each emitted list, typed as List<Any?>.
 */
package unnamed

public class ListCopyingCollector(
    private val downstream: ValueCollector<List<Any?>>
) : ValueCollector<List<*>> {

    public override suspend fun emit(value: List<*>) {
        val copy: List<Any?> = ListUtils.copyList(value)
        downstream.emit(copy)
    }
}
