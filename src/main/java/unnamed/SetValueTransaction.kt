/*
 * Inserts a key and value into the transcript DAO under a Long id taken from the owner's
 * dispatcher.
 */
package unnamed

class SetValueTransaction(
    @JvmField val owner: MeetingsClient,
    @JvmField val key:   String,
    @JvmField val value: String
) : (TransactionScope) -> Unit {

    override fun invoke(transaction: TransactionScope) {
        val owner = owner
        // The dispatcher result must be a Number or this cast throws.
        owner.transcriptDao.insertValue((owner.dispatcher.invoke() as Number).toLong(), key, value)
    }

}
