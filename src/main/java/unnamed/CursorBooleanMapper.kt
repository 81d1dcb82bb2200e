/*
 * Reads column 0 of a cursor row as a Boolean, throwing NullPointerException when it is null.
 */
package unnamed

object CursorBooleanMapper : (Cursor3) -> Boolean {
    override fun invoke(cursor: Cursor3): Boolean {
        return cursor.readBoolean(0)!!
    }
}
