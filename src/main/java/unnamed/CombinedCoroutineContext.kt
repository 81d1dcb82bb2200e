/*
 * Joins two Modifier2 values into one binary node. Predicate checks stop early, testing left
 * before right. Folding visits every left element before any right element. Combining with a
 * further modifier is handed to StringUtils3.combineModifiers.
 */
package unnamed

class CombinedCoroutineContext(
    val left: Modifier2,
    val right: Modifier2
) : Modifier2 {

    /* Modifier Functions */
    override fun all(predicate: (Modifier2.Element) -> Boolean): Boolean =
        left.all(predicate) && right.all(predicate)

    override fun any(predicate: (Modifier2.Element) -> Boolean): Boolean =
        left.any(predicate) || right.any(predicate)


    /**
     * Left's fold result becomes the starting value for right's fold, so elements are seen in
     * left-to-right order.
     */
    override fun <R> foldIn(initial: R, operation: (R, Modifier2.Element) -> R): R =
        right.foldIn(left.foldIn(initial, operation), operation)


    override infix fun then(other: Modifier2): Modifier2 =
        StringUtils3.combineModifiers(this, other)

    override fun equals(other: Any?): Boolean =
        other is CombinedCoroutineContext && left == other.left && right == other.right

    override fun hashCode(): Int = left.hashCode() + 31 * right.hashCode()
    override fun toString(): String =
        "[" + foldIn("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
