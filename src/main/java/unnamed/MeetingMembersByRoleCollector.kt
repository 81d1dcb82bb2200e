package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class MeetingMembersByRoleCollector<K : Any>(private val downstream: FlowCollector<Map<K, List<RtcpMeetingMember>>>) :
    FlowCollector<List<RtcpMeetingMember>> {
    /**
     * The role is cast to K unchecked, so a wrong type fails where the key is used.
     */
    override suspend fun emit(value: List<RtcpMeetingMember>) {
        // members grouped by role, in order of first appearance
        downstream.emit(value.groupBy { it.role as K })
    }
}
