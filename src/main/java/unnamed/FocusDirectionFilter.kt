/*
 * Callable that asks each FocusableItem to take focus in one fixed direction.
 */
package unnamed

class FocusDirectionFilter(private val focusDirection: Int) {
    operator fun invoke(focusableItem: FocusableItem): Boolean {
        return focusableItem.requestFocus(focusDirection)
    }
}
