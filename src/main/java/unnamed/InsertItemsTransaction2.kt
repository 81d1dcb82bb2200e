/*
 * Transaction body that calls the settings DAO's insert once per item with the same key and
 * permission; an empty list inserts nothing.
 */
package unnamed

internal class InsertItemsTransaction2(
    private val items: List<String>,
    private val repository: MeetingsClient,
    private val key: String,
    private val entry: MeetingPermission,
) : Function1<TransactionScope, Unit> {

    override fun invoke(scope: TransactionScope) {
        for (item in items) {
            repository.settingsDao.insert(key, item, entry)
        }
    }
}
