/*
 * Reads column 0 of a cursor as Long, throwing if it is null.
 */
package unnamed

object LongColumnReader : Function1<Cursor, Long> {
    override fun invoke(cursor: Cursor): Long {
        return (cursor as CursorReader).getLong(0)!!
    }
}
