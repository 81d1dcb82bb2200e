/*
 * Returns the shared LayoutSegmentIterator, creating it and storing it in sharedInstance on first
 * access, then reusing it.
 */
package unnamed

object LineTextSegmentIteratorProvider {

    val instance: LayoutSegmentIterator
        get() {
            if (LayoutSegmentIterator.sharedInstance == null) {
                LayoutSegmentIterator.sharedInstance = LayoutSegmentIterator()
            }
            return LayoutSegmentIterator.sharedInstance as LayoutSegmentIterator
        }

}
