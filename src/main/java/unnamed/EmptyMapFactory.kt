/*
 * Creates a fresh color picker state backed by an empty insertion-ordered map.
 */
package unnamed

object EmptyMapFactory : () -> ColorPickerState {
    override fun invoke(): ColorPickerState = ColorPickerState(linkedMapOf())
}
