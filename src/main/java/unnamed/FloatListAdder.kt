/*
 * Adds the action's value to the list when it is non-null, and returns whether a value was added.
 */
package unnamed

internal class FloatListAdder(private val action: () -> Float?) : (MutableList<Float>) -> Boolean {
    override fun invoke(list: MutableList<Float>): Boolean {
        val value = action()
        if (value == null) {
            return false
        } else {
            list.add(value)
            return true
        }
    }
}
