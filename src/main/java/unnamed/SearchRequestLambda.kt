/*
 * Binds the id, both texts, the flag and the long value to statement indices 0 to 4 in that order.
 */
package unnamed

class SearchRequestLambda(
    @JvmField val firstText: String,
    @JvmField val secondText: String,
    @JvmField val flag: Boolean,
    @JvmField val longValue: Long
) : (StatementBinder) -> Unit {

    @JvmField
    val id: Long? = null

    override fun invoke(statement: StatementBinder) {
        // id is initialised to null and never reassigned, so index 0 is always bound from null.
        statement.bindLong(0, id)
        statement.bindString(1, firstText)
        statement.bindString(2, secondText)
        statement.bindBoolean(3, flag)
        statement.bindLong(4, longValue)
    }
}
