/*
 * Adds each table name to a shared set, and the set ignores duplicates.
 */
package unnamed

class TableKeyCollector(
    private val tableKeys: MutableSet<String>
) : (String) -> Unit {
    override operator fun invoke(tableName: String) {
        tableKeys.add(tableName);
    }
}
