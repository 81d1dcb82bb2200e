package unnamed

import androidx.room.RoomDatabase
abstract class EntityDeletionOrUpdateAdapter(
    database: RoomDatabase,
) : SharedSqliteStatement(database) {

    /**
     * The variant argument is ignored.
     */
    constructor(database: RoomDatabase, variant: Int) : this(database)

    /**
     * Deletes the given entity from the database and returns number of deleted rows.
     *
     * @param entity The entity to be deleted from the database.
     * @return The count of affected rows.
     */
    fun handle(entity: Any?): Int {
        // The statement is always released in finally, even if bind or getPriority throws.
        val stmt = this.acquire()
        try {
            this.bind(statement = stmt, entity = entity)
            // The returned count is whatever getPriority reports for the bound statement.
            return stmt.getPriority()
        } finally {
            this.release(stmt)
        }
    }

    /**
     * Binds the entity into the statement.
     */
    abstract fun bind(statement: TimedTask2, entity: Any?)

    /**
     * Deletes or updates multiple entities from the database and returns total number of changed
     * rows.
     *
     * @param entities The list of entities to be deleted from the database.
     * @return The number of affected rows.
     */
    fun handleMultiple(entities: Iterable<Any?>): Int {
        val stmt = this.acquire()
        var total = 0
        try {
            // One statement is reused and each bind replaces the previous binding; an empty input
            // returns 0 without binding anything.
            for (entity in entities) {
                this.bind(statement = stmt, entity = entity)
                total += stmt.getPriority()
            }
        } finally {
            this.release(stmt)
        }
        return total
    }

    /**
     * Deletes or updates multiple entities from the database and returns total changed rows
     * count.
     *
     * @param entities The list of entities to be deleted from the database.
     * @return The number of affected rows.
     */
    fun handleMultiple(entities: Array<Any?>): Int {
        // This overload behaves the same as the Iterable version, with one shared statement and an
        // Int running total.
        val stmt = this.acquire()
        var total = 0
        try {
            for (entity in entities) {
                this.bind(statement = stmt, entity = entity)
                total += stmt.getPriority()
            }
        } finally {
            this.release(stmt)
        }
        return total
    }
}
