package unnamed


// Runs one of several posted actions, selected by [type], on [target] with [argument].
class TaskRunnable4(
                             val type: Int,
                             val target: Any?,
                             val argument: Any?) :
    Runnable {
    /**
     * Each branch casts target and argument to the types it expects, so a mismatched pair throws
     * ClassCastException when run.
     */
    override fun run() {
        when(type) {
            else -> {
                // The target list replaces the adapter items. If it holds every current item, it
                // is treated as an append and only a range insert is reported.
                val newItems = target as List<Any?>
                val adapter = argument as PagedVisitorHistoryAdapter

                val collection: Collection<Any?> = newItems
                val items = adapter.items
                if (collection.containsAll(items)) {
                    val inserted = newItems.minus(items).size
                    val size = items.size
                    items.clear()
                    items.addAll(collection)
                    adapter.notifyItemRangeInserted(size, inserted)
                    // Only the first null carried over is removed and reported as its own removal.
                    if (items.contains(null)) {
                        val indexOf = items.indexOf(null)
                        items.remove(null)
                        adapter.notifyItemRemoved(indexOf)
                    }
                } else {
                    items.clear()
                    items.addAll(collection)
                    // Otherwise the whole list is replaced and redrawn with notifyDataSetChanged.
                    adapter.notifyDataSetChanged()
                }
                // A trailing null is added while loading has not ended, so the list ends with a
                // null until COMPLETED.
                if (adapter.loadMoreState != LoadMoreStates.COMPLETED) {
                    items.add(null)
                }

            }
        }
    }
}
