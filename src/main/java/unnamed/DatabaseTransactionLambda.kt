/*
 * Transaction body that saves one key, value and permission payload through the client's queries
 * whenever the transaction invokes it.
 */
package unnamed

class DatabaseTransactionLambda(
	private val database: MeetingsClient,
	private val key: String,
	private val value: String,
	private val payload: MeetingPermission
) : Function1<TransactionScope, Unit> {
	override fun invoke(transaction: TransactionScope) {
		database.queries.save(key, value, payload)
	}
}
