/*
 * Adds a value to the store's current bucket while holding the store's lock. If the bucket has no
 * value container yet, one is created and registered first.
 */
package unnamed

private class SynchronizedInsertLambda(private val owner: SlotStore) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val store = owner
        synchronized(store.lock) {
            // Throws if no bucket is current or if the bucket has no key.
            val bucket = store.currentBucket!!
            val key = bucket.key!!
            val index = bucket.index
            var values: gja<Any?>? = bucket.values
            if (values == null) {
                values = gja()
                bucket.values = values
                bucket.bucketMap.put(key, values)
            }
            bucket.addValue(value, index, key, values)
        }
    }
}
