/*
 * Updates the live_visitors row that matches soid and uvid, using ten values captured at
 * construction. On each invoke it prepares the UPDATE on the given connection and binds the eight
 * SET values and then the two key values. It then executes the statement and closes it.
 */
package unnamed

class LiveVisitorUpdate : Function1<z6d, Unit> {
	val details: String
	val department: Long
	/**
	 * Fields from chatId through integrationData may be null. For a null field, only its index is
	 * passed to a separate call.
	 */
	val chatId: String?
	val conversationId: Long?
	val attender: Long?
	val status: Int?
	val crmType: Int?
	val integrationData: String?
	val soid: Long
	val uvid: String
	constructor(
		details: String,
		department: Long,
		chatId: String?,
		conversationId: Long?,
		attender: Long?,
		status: Int?,
		crmType: Int?,
		integrationData: String?,
		soid: Long,
		uvid: String
	) {
		this.details = details
		this.department = department
		this.chatId = chatId
		this.conversationId = conversationId
		this.attender = attender
		this.status = status
		this.crmType = crmType
		this.integrationData = integrationData
		this.soid = soid
		this.uvid = uvid
	}
	override operator fun invoke(_connection: z6d) {
		// Parameter indexes start at 1 and follow the placeholder order: eight SET columns, then
		// soid as 9 and uvid as 10 for the WHERE clause.
		val _stmt: f7d = _connection.F0(
				"UPDATE live_visitors SET details = ?, department = ?, chat_id = ?, conversation_id = ?, attender = ?, status = ?, crm_type = ?, integration_data = ? WHERE soid = ? AND uvid = ?"
			)
		try {
			_stmt.A(1, this@LiveVisitorUpdate.details)
			_stmt.g(2, this@LiveVisitorUpdate.department)
			if (this@LiveVisitorUpdate.chatId == null) {
				_stmt.i(3)
			} else {
				_stmt.A(3, this@LiveVisitorUpdate.chatId)
			}
			if (this@LiveVisitorUpdate.conversationId == null) {
				_stmt.i(4)
			} else {
				_stmt.g(4, this@LiveVisitorUpdate.conversationId)
			}
			if (this@LiveVisitorUpdate.attender == null) {
				_stmt.i(5)
			} else {
				_stmt.g(5, this@LiveVisitorUpdate.attender)
			}
			if (this@LiveVisitorUpdate.status == null) {
				_stmt.i(6)
			} else {
				// Status and crmType are widened to Long before binding, so status 3 is bound as
				// 3L.
				_stmt.g(6, this@LiveVisitorUpdate.status.toLong())
			}
			if (this@LiveVisitorUpdate.crmType == null) {
				_stmt.i(7)
			} else {
				_stmt.g(7, this@LiveVisitorUpdate.crmType.toLong())
			}
			if (this@LiveVisitorUpdate.integrationData == null) {
				_stmt.i(8)
			} else {
				_stmt.A(8, this@LiveVisitorUpdate.integrationData)
			}
			_stmt.g(9, this@LiveVisitorUpdate.soid)
			_stmt.A(10, this@LiveVisitorUpdate.uvid)
			_stmt.C0()
		} finally {
			// Runs even when binding or execution throws, so the prepared statement is always
			// closed.
			_stmt.close()
		}
	}
}
