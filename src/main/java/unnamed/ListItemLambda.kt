package unnamed

class ListItemLambda(private val list: List<*>) : (Int) -> Any? {
    /**
     * Always returns null. An index outside the list still throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        // the item is read but no value is derived from it
        list[index]
        return null
    }
}
