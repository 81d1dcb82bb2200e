/*
 * Searches members of the current meeting session with one of four queries and emits the matches
 * into the collector. excludeStage and the presence of a configState choose the query, and each
 * choice has its own row mapper. Each branch wraps the search text as a LIKE pattern, builds the
 * query, scopes it with the IO dispatcher inside runCatching, and emits only when the resulting
 * wrapper is a success. A null sessionId throws before any query is built.
 */
package unnamed

suspend fun MeetingMembersSearch(
    collector: MembersCollector,
    client: MeetingClientImpl,
    searchQuery: String,
    excludeStage: Boolean
) {
    // State, repository and configurations are read once here, so all four branches use the same
    // values.
    val meetingState = client.meetingState
    val repository = client.repository
    val configurations = meetingState.configurations

    // excludeStage selects the stage-excluding pair of queries; within each pair, a non-null
    // configState selects the variant that also drops guests whose member role is none.
    if (excludeStage) {
        if (configurations?.configState != null) {
            // Members excluding stage members and guests whose member role is none
            val sessionId = meetingState.sessionId!!
            // Only the stage-excluding queries take a result limit, which falls back to 7 when
            // maxResults is null.
            val max = meetingState.maxResults ?: 7
            // Search text abc becomes %abc%, so the query matches abc anywhere in the compared
            // text.
            val wrappedQuery = "%$searchQuery%"

            // runCatching covers only building and scoping the query; the sessionId!! above lies
            // outside it, so a null session id throws rather than producing a failed wrapper.
            val wrapper = runCatching {
                val result = StageAndGuestExcludedMembersQuery(
                    meetingDao = repository.meetingDao,
                    sessionId = sessionId,
                    max = max,
                    searchQuery = wrappedQuery,
                    rowMapper = RowMapper2(
                        GuestMemberMapper,
                        repository.meetingDao
                    )
                )
                // The query's scope is created with the IO dispatcher.
                result.asScope().newScopeDefault(
                    CoroutineDispatchers.io
                )
            }.toResultWrapper()

            // A failed wrapper is neither logged nor emitted, so the collector receives nothing
            // for this search.
            if (wrapper.isSuccess) {
                val members = wrapper.data
                val conversations = FlowWrapper(members, 21)
                // Each branch's message names its own query, so the log shows which of the four
                // ran.
                logDebug(5, null, "getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone: members = $conversations")
                collector.emitAll(conversations)
            }
        } else {
            // Members excluding stage members
            val sessionId = meetingState.sessionId!!
            val max = meetingState.maxResults ?: 7
            val wrappedQuery = "%$searchQuery%"

            val wrapper = runCatching {
                // Same steps as the branch above, with a query and mapper that exclude only stage
                // members.
                val result = StageExcludedMembersQuery(
                    meetingDao = repository.meetingDao,
                    sessionId = sessionId,
                    max = max,
                    searchQuery = wrappedQuery,
                    rowMapper = StageExcludedRowMapper(
                        StageExcludedMemberMapper,
                        repository.meetingDao
                    )
                )
                result.asScope().newScopeDefault(
                    CoroutineDispatchers.io
                )
            }.toResultWrapper()

            if (wrapper.isSuccess) {
                val members = wrapper.data
                val conversations = FlowWrapper(members, 20)
                logDebug(5, null, "getMeetingMembersExcludingStageMembers: members = $conversations")
                collector.emitAll(conversations)
            }
        }
    } else {
        // These two branches pass no limit, so maxResults is not read here.
        if (configurations?.configState != null) {
            // Members excluding guests whose member role is none
            val sessionId = meetingState.sessionId!!
            val wrappedQuery = "%$searchQuery%"

            val wrapper = runCatching {
                val result = CategoryExcludedMembersQuery(
                    meetingDao = repository.meetingDao,
                    sessionId = sessionId,
                    searchQuery = wrappedQuery,
                    rowMapper = GuestExcludedMapperAdapter(MemberDtoMapper, repository.meetingDao)
                )
                result.asScope().newScopeDefault(
                    CoroutineDispatchers.io
                )
            }.toResultWrapper()

            if (wrapper.isSuccess) {
                val members = wrapper.data
                val conversations = FlowWrapper(members, 18)
                logDebug(5, null, "getMeetingMembersExcludingGuestsWithMemberRoleNone: members = $conversations")
                collector.emitAll(conversations)
            }
        } else {
            // All members
            val sessionId = meetingState.sessionId!!
            val wrappedQuery = "%$searchQuery%"

            val wrapper = runCatching {
                // No exclusions apply here; only the session and the search pattern restrict the
                // results.
                val result = AllMembersMembersQuery(
                    meetingDao = repository.meetingDao,
                    sessionId = sessionId,
                    searchQuery = wrappedQuery,
                    rowMapper = AllMembersMapperAdapter(RoleMemberMapper, repository.meetingDao)
                )
                result.asScope().newScopeDefault(
                    CoroutineDispatchers.io
                )
            }.toResultWrapper()

            // As in the other branches, a failure ends the call without emitting anything.
            if (wrapper.isSuccess) {
                val members = wrapper.data
                val conversations = FlowWrapper(members, 22)
                logDebug(5, null, "getMeetingMembers: members = $conversations")
                collector.emitAll(conversations)
            }
        }
    }
}
