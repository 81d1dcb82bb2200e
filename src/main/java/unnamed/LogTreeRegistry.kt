/*
 * Keeps the planted log trees. plant checks every argument first, then under a lock appends them
 * and rebuilds the volatile forest array as a snapshot for readers.
 */
package unnamed

object LogTreeRegistry {
    val rootTree = MultiLogger()

    val trees = ArrayList<LogTree>()

    @Volatile
    var forest: Array<LogTree> = arrayOf()

    fun plant(vararg trees: LogTree) {
        for (tree in trees){
            requireNotNull(tree) { "trees contained null" }
            require(tree !== rootTree) { "Cannot plant Timber into itself." }
        }
        synchronized(this.trees) {
            this.trees.addAll(trees)
            this.forest = this.trees.toTypedArray()
        }
    }
}
