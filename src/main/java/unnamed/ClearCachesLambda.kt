/*
 * Empties the four in-memory caches of the CacheRegistry singleton, then deletes all rows through
 * the database cache DAO. Both casts throw if the lazy value or its repository has another type.
 */
package unnamed

fun clearCaches(): suspend qv3.() -> Unit = {
    val appDatabase = (ResourceDepartmentsKt.resourceSearchLazy.value as CacheRegistryViewModel).articlesRepository as AppDatabase

    val instance = CacheRegistry.Companion.instance
    instance.articleCache.clear()
    instance.searchCache.clear()
    instance.tagCache.clear()
    instance.categoryCache.clear()
    appDatabase.cacheDao().deleteAll()
}
