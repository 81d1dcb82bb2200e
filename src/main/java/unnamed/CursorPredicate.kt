/*
 * Maps a cursor to its boolean at index 0, throwing if null.
 */
package unnamed

object CursorPredicate : Function1<Cursor3, Boolean> {
    override fun invoke(cursor: Cursor3): Boolean {
        return (cursor as CursorReader).readBoolean(0)!!
    }
}
