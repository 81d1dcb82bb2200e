/*
 * Forwards each value downstream only while the owner's state flag is not set; otherwise the value
 * is dropped.
 */
package unnamed

class FilterFlowCollector(
    val downstream: FlowCollector3,
    val owner: IntegerWrapper
) : FlowCollector3 {
    override suspend fun emit(value: Any?) {
        val item = value as ListItemInfo
        if (!owner.state.flag.isSet()) {
            downstream.emit(value = value)
        }
    }
}
