/*
 * Returns the first ListItem unchanged and ignores the second.
 */
package unnamed

object PassThroughLambda : Function2<ListItem, ListItem, ListItem> {
    override fun invoke(p1: ListItem, p2: ListItem) = p1
}
