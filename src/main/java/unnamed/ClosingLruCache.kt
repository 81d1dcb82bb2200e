/*
 * Closes SqlStatements that LruCache evicts for space; replaced or removed entries stay open.
 */
package unnamed

import android.util.LruCache

class ClosingLruCache(maxSize: Int) : LruCache<Int, SqlStatement>(maxSize) {
	override fun entryRemoved(
		evicted: Boolean,
		key: Int,
		oldValue: SqlStatement,
		newValue: SqlStatement?
	) {
		if (evicted) {
			oldValue.close()
		}
	}
}
