/*
 * Invoking the action flips the holder's checked value between true and false.
 */
package unnamed

class ToggleAction(private val holder: ToggleHolder) : () -> Unit {
    override fun invoke() {
        toggle()
    }

    fun toggle() {
        holder.checked.value = !holder.checked.value
    }
}
