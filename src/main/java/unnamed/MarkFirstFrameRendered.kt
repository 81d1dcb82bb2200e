/*
 * Each invoke sets the held flag's value to true and never resets it.
 */
package unnamed

class MarkFirstFrameRendered(
    private val isFirstFrameRendered: ika<Boolean>
) : () -> Unit {
    override fun invoke() {
        isFirstFrameRendered.value = true
    }
}
