/*
 * Checks whether any SpotLightMemberEntity row exists for confId, as a query that can be observed.
 * executeExists runs the EXISTS statement with confId bound to its placeholder. The listener
 * methods register and unregister on that table, so changes to it notify watchers.
 */
package unnamed

class isSpotLightMembersAvailable(
    val driver: TemporaryTypeCoercionWarningSuppression2,
    val confId: String,
    mapper: QueryResultMapper,
) : i9c(mapper)
{
    override fun executeExists(mapper: Function1<*, *>): SqlProcess {
        return (driver.sqlDriver as DatabaseDriver).mapQuery(
            1911700742,
            """SELECT EXISTS(SELECT 1 FROM SpotLightMemberEntity WHERE confId = ? LIMIT 1)""",
            mapper,
            1
        ) {
            // Index 0 is the only placeholder, matching the parameter count of 1 passed above.
            bindString(0, this@isSpotLightMembersAvailable.confId)
        }
    }

    override fun addListener(listener: ChannelSink) {
        (driver.sqlDriver as DatabaseDriver).addObserver(arrayOf("SpotLightMemberEntity"), listener)
    }

    override fun removeListener(listener: ChannelSink) {
        (driver.sqlDriver as DatabaseDriver).removeObserver(arrayOf("SpotLightMemberEntity"), listener)
    }

    override fun toString(): String = "SpotLightMemberEntity.sq:isSpotLightMembersAvailable"
}
