/*
 * A traversal predicate that records in the shared BooleanRef whether a scrollable element has
 * been found and returns the negation of that flag.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ScrollableContainerCheck(private val hasScrollable: Ref.BooleanRef) : Function1<TraversableElement, Boolean> {
    override fun invoke(otherLayoutCoordinates: TraversableElement): Boolean {
        var scrollable = true
        // Once the flag is true it stays true. Until then, each visited element is cast to
        // ScrollableContainer and its enabled value decides the flag.
        if (!hasScrollable.element) {
            if (!(otherLayoutCoordinates as ScrollableContainer).enabled) {
                scrollable = false
            }
        }
        hasScrollable.element = scrollable
        return !hasScrollable.element
    }
}
