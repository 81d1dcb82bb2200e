/*
 * Runs one of two actions on connection c, chosen by kind: kind 0 passes items to the owner's
 * visitor cache, and any other kind deletes the visitor row for each non-null item.
 */
package unnamed

class ConnectionActionLambda(val owner: VisitorListDaoImpl, val items: List<*>?, val kind: Int) : (z6d) -> Unit {

    override fun invoke(c: z6d) {
        if (kind == 0) {
            owner.visitorCache.insert(c, items)
        } else if (items != null) {
            val sql = "DELETE FROM `vh_visitors` WHERE `id` = ?"
            val st = c.F0(sql)
            st.use {
                for (item in items) {
                    if (item != null) {
                        owner.queryLimiter.bind(it, item)
                        it.C0()
                        // The reset lets the same statement be bound again for the next id.
                        it.reset()
                        AnalyticsLogger.log(c)
                    }
                }
            }
        }
    }

}
