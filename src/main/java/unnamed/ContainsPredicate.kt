package unnamed

/**
 * Predicate checking whether the captured collection contains a given element.
 */
class ContainsPredicate(
    private val elements: Collection<Any?>
) : (Any?) -> Boolean {
    /**
     * Membership is decided by the collection's own contains rule.
     */
    override fun invoke(element: Any?): Boolean {
        return elements.contains(element)
    }
}
