/*
 * Builds a list of keyed items in the order each key first appears, and rejects any key that
 * occurs more than once. Equality and hashing use that list.
 */
package unnamed

class UniqueKeyList(vararg items: KeyedItem) {

    @JvmField val uniqueItems: ArrayList<KeyedItem>
    init {
        val groups: MutableMap<String, MutableList<KeyedItem>> = LinkedHashMap()
        for (item:KeyedItem in items) {
            // Group by key, keeping the order in which keys first appear
            val key = item.key()
            var list: MutableList<KeyedItem>? = groups.get(key)
            if (list == null) {
                list = ArrayList()
                groups.put(key, list)
            }
            list.add(item)
        }

        // Example: keys a, b, a make the a group hold two items, so the loop throws "'a' must be
        // unique." and lists both items; empty input gives an empty list.
        val unique: MutableList<KeyedItem> = ArrayList()
        for ((key:String, value:MutableList<KeyedItem>) in groups) {
            if (value.size != 1) {
                throw IllegalArgumentException("'" + key + "' must be unique. " + "Actual [ [" + value.joinToString() + ']')
            }
            unique.addAll(value)
        }
        uniqueItems = ArrayList(unique)
    }
    /**
     * Equal when the other object is a UniqueKeyList whose items match in the same order.
     */
    override fun equals(other:Any?) : Boolean =
        if (this === other           ) true
        else if (other is UniqueKeyList) uniqueItems == other.uniqueItems
        else false

    override fun hashCode(): Int = uniqueItems.hashCode()
}
