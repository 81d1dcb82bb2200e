/*
 * Runs an ItemsUpdateTask for the given name and values through ThemeUtils.execute with the
 * store's participantDao.
 */
package unnamed

class ItemsUpdateCoroutine(val store: MeetingsClient, val name: String, val values: List<Any?>) : suspend (qv3) -> Unit {

    override suspend fun invoke(scope: qv3){
        ThemeUtils.execute(store.participantDao, ItemsUpdateTask(store, name, values))
    }
}
