/*
 * Binds four values to a prepared statement in parameter order 0 to 3: id, optedId, optedIv, then
 * optedTimestamp.
 */
package unnamed

import app.cash.sqldelight.db.SqlPreparedStatement

public class SqlBindingLambda(
     val optedId: String,
     val optedIv: String,
     val optedTimestamp: Long
):(SqlPreparedStatement)-> Unit{
    /**
     * Always null, so parameter 0 is bound as SQL NULL on every call.
     */
    val id: Long? = null

    override fun invoke(p1: SqlPreparedStatement) {
        p1.bindLong(0, id)
        p1.bindString(1, optedId)
        p1.bindString(2, optedIv)
        p1.bindLong(3, optedTimestamp)
    }
}
