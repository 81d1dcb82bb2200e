/*
 * Joins two string lists: a null existingList returns newList itself, otherwise newList's items
 * follow existingList's in the list from CollectionUtils.toArrayList.
 */
package unnamed

object MergeListsFunction : (List<String>?, List<String>) -> List<String> {
    override fun invoke(
        existingList: List<String>?,
        newList: List<String>
    ): List<String> {
        if (existingList != null) {
            val listToBind = CollectionUtils.toArrayList(existingList)
            listToBind.addAll(newList)
            return listToBind
        }
        return newList
    }
}
