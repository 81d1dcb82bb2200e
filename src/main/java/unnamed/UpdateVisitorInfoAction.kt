/*
 * Updates the row of conversations_visitor_info matched by soid and conversation id, changing only
 * the columns whose new value is non-null.
 */
package unnamed

class UpdateVisitorInfoAction(
	val firstName: String?,
	val lastName: String?,
	val salutation: String?,
	val phone: String?,
	val email: String?,
	val soid: Long,
	val conversationId: Long,
) : (SQLiteConnection) -> Unit {
	override fun invoke(_connection: SQLiteConnection) {
		val _sql: String = "UPDATE conversations_visitor_info SET first_name = (CASE WHEN ? IS NOT NULL THEN ? ELSE first_name END), last_name = (CASE WHEN ? IS NOT NULL THEN ? ELSE last_name END), salutation = (CASE WHEN ? IS NOT NULL THEN ? ELSE salutation END), phone = (CASE WHEN ? IS NOT NULL THEN ? ELSE phone END), email = (CASE WHEN ? IS NOT NULL THEN ? ELSE email END) WHERE soid = ? AND conversation_id = ?"
		val _stmt = _connection.prepare(_sql)
		try {
			// Each value is bound twice: once for the IS NOT NULL test and once as the new value.
			// A null phone binds slots 7 and 8 to null, so the CASE keeps the stored phone.
			if (firstName == null) _stmt.bindNull(1) else _stmt.bindText(1, firstName)
			if (firstName == null) _stmt.bindNull(2) else _stmt.bindText(2, firstName)
			if (lastName == null) _stmt.bindNull(3) else _stmt.bindText(3, lastName)
			if (lastName == null) _stmt.bindNull(4) else _stmt.bindText(4, lastName)
			if (salutation == null) _stmt.bindNull(5) else _stmt.bindText(5, salutation)
			if (salutation == null) _stmt.bindNull(6) else _stmt.bindText(6, salutation)
			if (phone == null) _stmt.bindNull(7) else _stmt.bindText(7, phone)
			if (phone == null) _stmt.bindNull(8) else _stmt.bindText(8, phone)
			if (email == null) _stmt.bindNull(9) else _stmt.bindText(9, email)
			if (email == null) _stmt.bindNull(10) else _stmt.bindText(10, email)
			_stmt.bindLong(11, soid)
			_stmt.bindLong(12, conversationId)
			_stmt.step()
		} finally {
			// The statement is closed even if a bind or the step throws.
			_stmt.close()
		}
	}
}
