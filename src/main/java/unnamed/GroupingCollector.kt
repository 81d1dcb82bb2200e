/*
 * Groups a list of meeting members by role and sends the resulting map on to the downstream
 * collector.
 */
package unnamed

class GroupingCollector(val downstream: FlowCollector3) : FlowCollector3 {
    override suspend fun emit(value: Any?) {
        val members = value as List<RtcpMeetingMember>
        val grouped = LinkedHashMap<GroupKey, ArrayList<Any?>>()

        // LinkedHashMap keeps roles in the order they first appear, so members A1, B1, A2 become
        // {A: [A1, A2], B: [B1]}. An empty list emits an empty map.
        for (element in members) {
            val key = element.role
            val group = grouped[key] ?: ArrayList<Any?>().also { grouped[key] = it }
            group.add(element)
        }

        downstream.emit(grouped)
    }
}
