/*
 * Counts user-type members of one conference, leaving out users who have a waiting request in that
 * conference whose requestType isn't approved_waiting_room. Example: users A, B and C, where B is
 * pending and C is approved_waiting_room, give a count of 2.
 */
package unnamed

class MeetingsMemberCountQuery(
    @JvmField val database: MeetingsMemberQueries,
    confId: String,
    mapper: CountMapper
) : i9c(mapper) {
    @JvmField val confId: String = confId

    override fun a(function: Function1<*, *>): r9c {
        return (database.b as ru).l(-1037320407, "SELECT COUNT(pkId) FROM MeetingsMemberEntity WHERE confId = ? AND viewType = 'user' AND userId NOT IN (SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType != 'approved_waiting_room')", function, 2, QueryBindingLambda(this))
    }

    /**
     * c and d hand the listener over for both tables, since a change in either table can alter the
     * count.
     */
    override fun c(listener: k76) {
        (database.b as ru).a(arrayOf("MeetingsMemberEntity", "WaitingRequestMemberEntity"), listener)
    }

    override fun d(listener: k76) {
        (database.b as ru).x(arrayOf("MeetingsMemberEntity", "WaitingRequestMemberEntity"), listener)
    }

    override fun toString(): String {
        return "MeetingsMemberEntity.sq:getMeetingMembersCount"
    }
}
