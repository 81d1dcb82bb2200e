/*
 * Turns a cursor row into a MappedRow by passing column 0 and owner's column mapper to
 * CoercionUtils.
 */
package unnamed

class CursorMapperLambda(val owner: MeetingsMemberQueries) : Function1<Cursor3, MappedRow> {
    override fun invoke(cursor: Cursor3): MappedRow {
        return CoercionUtils.decodeStringAt(cursor, 0, owner.queryListener.columnMapper) as MappedRow
    }
}
